// Stand-in for the PBX host API.
package de.vertico.starface.module.core;

import de.vertico.starface.module.core.model.*;

import java.util.*;

public class ModuleRegistry {

    private final Map<String, ModuleInstance> instances = new HashMap<>();

    public ModuleRegistry(ModuleInstance instance) {
        this.instances.put(instance.getId(), instance);
    }

    public ModuleInstance getInstance(String id) {
        return this.instances.get(id);
    }

    public ModuleInstanceProject getInstance4Edit(String id) {
        return new ModuleInstanceProject(this.instances.get(id));
    }

    public void activateModuleInstance(ModuleInstanceProject instance, boolean active) {
        instance.setDisabled(!active);
    }

    public void updateModuleInstance(ModuleInstanceProject instance) {
        this.instances.put(instance.getId(), instance);
    }
}
