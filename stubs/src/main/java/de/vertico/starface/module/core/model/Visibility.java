// Stand-in for the PBX host API.
package de.vertico.starface.module.core.model;

public enum Visibility {
    Public, Private
}
