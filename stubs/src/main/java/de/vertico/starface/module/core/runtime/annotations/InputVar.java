// Stand-in for the PBX host API.
package de.vertico.starface.module.core.runtime.annotations;

import de.vertico.starface.module.core.model.VariableType;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface InputVar {

    String label() default "";

    VariableType type() default VariableType.STRING;
}
