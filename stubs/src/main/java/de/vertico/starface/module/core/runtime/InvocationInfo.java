// Stand-in for the PBX host API.
package de.vertico.starface.module.core.runtime;

import de.vertico.starface.module.core.model.ModuleInstance;

public interface InvocationInfo {

    ModuleInstance getModuleInstance();
}
