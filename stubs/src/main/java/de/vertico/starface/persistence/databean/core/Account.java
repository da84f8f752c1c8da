// Stand-in for the PBX host API.
package de.vertico.starface.persistence.databean.core;

public class Account {

    private final int id;

    public Account(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
