// Stand-in for the PBX host API.
package de.vertico.starface.module.core.runtime;

public interface ComponentProvider {

    <T> T fetch(Class<T> type);
}
