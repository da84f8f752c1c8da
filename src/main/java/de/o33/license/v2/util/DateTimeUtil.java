/*
 * Reads today's date from the system clock in the default time zone; each getInstance call makes a
 * fresh object.
 */
package de.o33.license.v2.util;

import java.time.LocalDate;

public class DateTimeUtil implements IDateTimeUtil {

    public static DateTimeUtil getInstance() {
        return new DateTimeUtil();
    }

    @Override
    public LocalDate getToday() {
        return LocalDate.now();
    }
}
