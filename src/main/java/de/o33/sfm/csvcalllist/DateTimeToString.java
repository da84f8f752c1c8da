/*
 * Formats a date-time input, given in milliseconds, into text using a caller-supplied
 * SimpleDateFormat pattern. Month and day names follow the JVM's default locale, and times use its
 * default time zone.
 */
package de.o33.sfm.csvcalllist;

import de.vertico.starface.module.core.model.VariableType;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.InputVar;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;

import java.text.SimpleDateFormat;
import java.util.Locale;

@Function
public class DateTimeToString implements IBaseExecutable {

    @InputVar(label = "DateTime", type = VariableType.DATE_TIME)
    public Long date;

    @InputVar(label = "Pattern", type = VariableType.STRING)
    public String pattern;

    @OutputVar(label = "TimeString", type = VariableType.STRING)
    public String timeString;

    @Override
    public void execute(IRuntimeEnvironment context) throws Exception {
        // An invalid pattern makes the constructor throw IllegalArgumentException, which leaves
        // execute uncaught.
        SimpleDateFormat sdf = new SimpleDateFormat(this.pattern, Locale.getDefault());
        // DateFormat treats a Number argument as milliseconds since the epoch, so the Long is
        // formatted directly without building a Date.
        this.timeString = sdf.format(this.date);

    }
}
