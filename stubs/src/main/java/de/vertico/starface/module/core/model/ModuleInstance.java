// Stand-in for the PBX host API.
package de.vertico.starface.module.core.model;

import java.util.Map;

public class ModuleInstance {

    private final String id;
    final Map<String, String> variables;
    private boolean disabled;

    public ModuleInstance(String id, Map<String, String> variables) {
        this.id = id;
        this.variables = variables;
    }

    public String getId() {
        return this.id;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getVariableValue(String name) {
        return this.variables.get(name);
    }
}
