/*
 * Fetches a call list for one account from the CallListBusinessObject, applying time, direction,
 * result, group, ordering and paging restrictions taken from the inputs. It then converts each
 * returned entry into a map of string fields and appends it to the output list. Numeric and
 * boolean values are stored in their String.valueOf form, and the start time is stored as epoch
 * milliseconds.
 */
package de.o33.sfm.csvcalllist;

import de.starface.bo.CallListBusinessObject;
import de.starface.integration.uci.java.v30.types.CallList;
import de.starface.integration.uci.java.v30.types.CallListEntry;
import de.starface.integration.uci.java.v30.values.CallListEntryDirection;
import de.starface.integration.uci.java.v30.values.CallListEntryProperties;
import de.starface.integration.uci.java.v30.values.CallListEntryResult;
import de.starface.integration.uci.java.v30.values.OrderDirection;
import de.vertico.starface.module.core.model.VariableType;
import de.vertico.starface.module.core.model.Visibility;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.InputVar;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Function(name = "GetCallList", visibility = Visibility.Private)
public class GetCallList implements IBaseExecutable {

    @InputVar(type = VariableType.STARFACE_ACCOUNT)
    public long accountId = -1;

    @InputVar(type = VariableType.DATE_TIME)
    public long startBefore = 0;

    @InputVar(type = VariableType.DATE_TIME)
    public long startAfter = 0;

    @InputVar
    public CallListEntryDirection directionRestriction = CallListEntryDirection.BOTH;

    @InputVar
    public CallListEntryResult resultRestriction = CallListEntryResult.BOTH;

    @InputVar(type = VariableType.STRING)
    public String groupRestriction;

    @InputVar
    public CallListEntryProperties orderProperty = CallListEntryProperties.startTime;

    @InputVar
    public OrderDirection orderDirection = OrderDirection.ASCENDING;

    @InputVar(type = VariableType.NUMBER)
    public int countOffset = 0;

    @InputVar(type = VariableType.NUMBER)
    public int countLimit = 0;

    @InputVar(type = VariableType.BOOLEAN)
    public boolean withPstnPrefix = false;

    /**
     * Each map has the keys id, startTime, callerNumber, calledNumber, callDescription, duration,
     * groupCall, groupId, incoming and answered.
     */
    @OutputVar(label = "Object List", type = VariableType.LIST)
    public List<Map<String, String>> objList = new LinkedList<>();

    public void execute(IRuntimeEnvironment context) throws Exception {
        CallListBusinessObject callListBo = context.provider().fetch(CallListBusinessObject.class);
        // Arguments go in the order the business object expects: the cast account, the two dates,
        // the restrictions, ordering, paging and the prefix flag, followed by three fixed false
        // flags.
        CallList uciCallList = callListBo.getCallList((int) this.accountId,
                new Date(this.startBefore),
                new Date(this.startAfter),
                this.directionRestriction,
                this.resultRestriction,
                this.groupRestriction,
                this.orderProperty,
                this.orderDirection,
                this.countOffset,
                this.countLimit,
                this.withPstnPrefix,
                false,
                false,
                false);

        for (CallListEntry uciCallInfo : uciCallList.getEntries()) {
            Map<String, String> entry = new HashMap<>();
            entry.put("id", uciCallInfo.getId());
            // getTime gives epoch milliseconds, so a call starting one second after the epoch is
            // stored as "1000".
            entry.put("startTime", String.valueOf(uciCallInfo.getStartTime().getTime()));
            entry.put("callerNumber", uciCallInfo.getCallerNumber());
            entry.put("calledNumber", uciCallInfo.getCalledNumber());
            entry.put("callDescription", uciCallInfo.getCallDescription());
            entry.put("duration", String.valueOf(uciCallInfo.getDuration()));
            entry.put("groupCall", String.valueOf(uciCallInfo.isGroupCall()));
            // Stored as the entry returns it; HashMap accepts a null value here.
            entry.put("groupId", uciCallInfo.getGroupId());
            // The constant is the receiver of equals, so a null direction or result yields "false"
            // rather than an exception; only INBOUND counts as incoming and only ANSWERED as
            // answered.
            entry.put("incoming", String.valueOf(CallListEntryDirection.INBOUND.equals(uciCallInfo.getDirection())));
            entry.put("answered", String.valueOf(CallListEntryResult.ANSWERED.equals(uciCallInfo.getResult())));

            this.objList.add(entry);
        }
    }
}
