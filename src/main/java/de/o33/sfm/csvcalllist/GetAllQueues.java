/*
 * Collects the IDs of all queue groups known to the GroupHandler into an output list.
 */
package de.o33.sfm.csvcalllist;

import de.vertico.starface.module.core.model.Visibility;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;
import de.vertico.starface.persistence.connector.GroupHandler;
import de.vertico.starface.persistence.databean.core.Group;

import java.util.LinkedList;
import java.util.List;

@Function(visibility = Visibility.Private)
public class GetAllQueues implements IBaseExecutable {

    /**
     * IDs are appended, so the list holds its earlier contents plus one entry per queue group, in
     * the handler's order.
     */
    @OutputVar
    public List<Integer> queues = new LinkedList<>();

    @Override
    public void execute(IRuntimeEnvironment context) {
        GroupHandler gh = context.provider().fetch(GroupHandler.class);
        // The handler's collection is iterated as plain objects, and each element is cast to
        // Group; an element of any other type throws ClassCastException.
        for (Object o : gh.getQueueGroups()) {
            Group g = (Group) o;
            this.queues.add(g.getId());
        }
    }
}
