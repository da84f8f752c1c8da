/*
 * Checked exception for a signed message that fails verification at any step.
 */
package de.o33.license.v2.exception;

public class TamperedLicenseException extends Exception {

    public TamperedLicenseException() {
        super("The license signature does not verify.");
    }
}
