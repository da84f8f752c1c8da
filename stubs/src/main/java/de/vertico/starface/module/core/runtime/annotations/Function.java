// Stand-in for the PBX host API.
package de.vertico.starface.module.core.runtime.annotations;

import de.vertico.starface.module.core.model.Visibility;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Function {

    Visibility visibility() default Visibility.Public;

    String name() default "";

    String description() default "";
}
