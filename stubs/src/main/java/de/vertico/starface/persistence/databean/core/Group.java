// Stand-in for the PBX host API.
package de.vertico.starface.persistence.databean.core;

public class Group {

    private final int id;

    public Group(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
