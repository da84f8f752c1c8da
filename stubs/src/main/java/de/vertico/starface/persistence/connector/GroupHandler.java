// Stand-in for the PBX host API.
package de.vertico.starface.persistence.connector;

import de.vertico.starface.persistence.databean.core.Group;

import java.util.*;

public class GroupHandler {

    private final List<String[]> rows;

    public GroupHandler(List<String[]> rows) {
        this.rows = rows;
    }

    public List<?> getQueueGroups() {
        return this.rows.stream().filter(w -> w[0].equals("group") && w[2].equals("true"))
                .map(w -> new Group(Integer.parseInt(w[1]))).toList();
    }

    public List<Integer> getGroupMemberIds(int groupId) {
        return this.rows.stream().filter(w -> w[0].equals("group") && w[1].equals(String.valueOf(groupId)))
                .flatMap(w -> Arrays.stream(w, 3, w.length)).map(Integer::valueOf).toList();
    }
}
