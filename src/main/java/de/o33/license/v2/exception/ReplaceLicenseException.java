/*
 * Checked exception for a failure to read or overwrite the license file.
 */
package de.o33.license.v2.exception;

public class ReplaceLicenseException extends Exception {

    public ReplaceLicenseException() {
        super("The license file could not be replaced.");
    }
}
