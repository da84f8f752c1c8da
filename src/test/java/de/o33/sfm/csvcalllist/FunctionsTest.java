/*
 * Runs each function class through a HostExample built from inline host-data rows, in the format
 * the stub host documents, and compares the output fields the class sets.
 */
package de.o33.sfm.csvcalllist;

import example.HostExample;

import java.nio.file.Path;
import java.util.*;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FunctionsTest {

    /**
     * Account 1 is the only PERSON account and group 7 the only queue group; account 1 owns calls
     * a and b, and account 2 owns call c.
     */
    private final HostExample host = new HostExample(List.of("account 1 PERSON", "account 2 SYSTEM", "group 7 true",
            "group 8 false", "call 1 a 5 030 101 Sales 42 false 7 INBOUND ANSWERED",
            "call 1 b 6 1 2 x 0 true 7 OUTBOUND NOT_ANSWERED", "call 2 c 7 1 2 x 1 false 7 INBOUND ANSWERED"), Path.of(""));

    @Test
    void getAllUsers() throws Exception {
        assertEquals(List.of(1), ((GetAllUsers) host.run(GetAllUsers.class)).users);
    }

    @Test
    void getAllQueues() throws Exception {
        assertEquals(List.of(7), ((GetAllQueues) host.run(GetAllQueues.class)).queues);
    }

    @Test
    void getCallList() throws Exception {
        // Every value is the text of its host-data column, so 030 keeps its leading zero, and
        // INBOUND and ANSWERED become incoming and answered true.
        assertEquals(Map.of("id", "a", "startTime", "5", "callerNumber", "030", "calledNumber", "101", "callDescription", "Sales",
                "duration", "42", "groupCall", "false", "groupId", "7", "incoming", "true", "answered", "true"),
                ((GetCallList) host.run(GetCallList.class, "accountId=1")).objList.get(0));
    }

    @Test
    void dateTimeToString() throws Exception {
        // The default time zone is used: this instant is in 2023-11 in every zone.
        assertEquals("2023-11", ((DateTimeToString) host.run(DateTimeToString.class, "date=1700000000000", "pattern=yyyy-MM")).timeString);
    }

    @Test
    void rulesTheFunctionsRestOn() throws Exception {
        // The outbound, unanswered entry is neither incoming nor answered; account 2's entry is left out.
        assertEquals(List.of("true true", "false false"), ((GetCallList) host.run(GetCallList.class, "accountId=1")).objList
                .stream().map(entry -> entry.get("incoming") + " " + entry.get("answered")).toList());
        // assertThrows also passes for subclasses of IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> host.run(DateTimeToString.class, "date=0", "pattern=q"));
    }
}
