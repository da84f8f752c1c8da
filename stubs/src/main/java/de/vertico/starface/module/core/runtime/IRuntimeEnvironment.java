// Stand-in for the PBX host API.
package de.vertico.starface.module.core.runtime;

import java.io.File;

import org.apache.commons.logging.Log;

public interface IRuntimeEnvironment {

    Log getLog();

    ComponentProvider provider();

    File findResourceFile(String name);

    InvocationInfo getInvocationInfo();
}
