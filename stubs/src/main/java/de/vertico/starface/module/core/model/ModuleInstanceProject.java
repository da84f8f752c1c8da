// Stand-in for the PBX host API.
package de.vertico.starface.module.core.model;

/** An editable copy, stored by the registry. */
public class ModuleInstanceProject extends ModuleInstance {

    public ModuleInstanceProject(ModuleInstance instance) {
        super(instance.getId(), instance.variables);
        this.setDisabled(instance.getDisabled());
    }
}
