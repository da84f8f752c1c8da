/*
 * Checked exception whose message reports that the license file was not found.
 */
package de.o33.license.v2.exception;

public class MissingLicenseFileException extends Exception {

    public MissingLicenseFileException() {
        super("The license file could not be found.");
    }
}
