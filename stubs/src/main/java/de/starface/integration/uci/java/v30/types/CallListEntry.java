// Stand-in for the PBX host API.
package de.starface.integration.uci.java.v30.types;

import de.starface.integration.uci.java.v30.values.*;

import java.util.Date;

/** An entry from its fields as text, in the order of the getters. */
public class CallListEntry {

    private final String[] fields;

    public CallListEntry(String... fields) {
        this.fields = fields;
    }

    public String getId() {
        return this.fields[0];
    }

    public Date getStartTime() {
        return new Date(Long.parseLong(this.fields[1]));
    }

    public String getCallerNumber() {
        return this.fields[2];
    }

    public String getCalledNumber() {
        return this.fields[3];
    }

    public String getCallDescription() {
        return this.fields[4];
    }

    public int getDuration() {
        return Integer.parseInt(this.fields[5]);
    }

    public boolean isGroupCall() {
        return Boolean.parseBoolean(this.fields[6]);
    }

    public String getGroupId() {
        return this.fields[7];
    }

    public CallListEntryDirection getDirection() {
        return CallListEntryDirection.valueOf(this.fields[8]);
    }

    public CallListEntryResult getResult() {
        return CallListEntryResult.valueOf(this.fields[9]);
    }
}
