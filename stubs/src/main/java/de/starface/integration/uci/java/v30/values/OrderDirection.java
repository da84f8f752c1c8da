// Stand-in for the PBX host API.
package de.starface.integration.uci.java.v30.values;

public enum OrderDirection {
    ASCENDING
}
