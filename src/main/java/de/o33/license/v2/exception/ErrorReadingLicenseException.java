/*
 * Checked exception for a license file that cannot be read.
 */
package de.o33.license.v2.exception;

public class ErrorReadingLicenseException extends Exception {

    public ErrorReadingLicenseException() {
        super("The license file could not be read.");
    }
}
