/*
 * Source of today's date for LicenseFileBO's expiry check, passed in through its constructor.
 */
package de.o33.license.v2.util;

import java.time.LocalDate;

public interface IDateTimeUtil {

    LocalDate getToday();
}
