// Stand-in for the PBX host API.
package de.vertico.starface.module.core.model;

public enum VariableType {
    BOOLEAN, DATE_TIME, FILE_RESOURCE, LIST, NUMBER, STARFACE_ACCOUNT, STARFACE_GROUP, STRING
}
