// Stand-in for the PBX host API.
package de.starface.bo;

import de.starface.integration.uci.java.v30.types.*;
import de.starface.integration.uci.java.v30.values.*;

import java.util.*;

public class CallListBusinessObject {

    private final List<String[]> rows;

    public CallListBusinessObject(List<String[]> rows) {
        this.rows = rows;
    }

    public CallList getCallList(int accountId, Date startBefore, Date startAfter, CallListEntryDirection direction,
                                CallListEntryResult result, String groupRestriction, CallListEntryProperties orderProperty,
                                OrderDirection orderDirection, int countOffset, int countLimit, boolean withPstnPrefix,
                                boolean flag1, boolean flag2, boolean flag3) {
        return new CallList(this.rows.stream().filter(w -> w[0].equals("call") && w[1].equals(String.valueOf(accountId)))
                .map(w -> new CallListEntry(Arrays.copyOfRange(w, 2, 12))).toList());
    }
}
