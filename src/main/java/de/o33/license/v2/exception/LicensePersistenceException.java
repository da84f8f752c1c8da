/*
 * Checked exception whose message reports that a license could not be stored.
 */
package de.o33.license.v2.exception;

public class LicensePersistenceException extends Exception {

    public LicensePersistenceException() {
        super("The license could not be stored.");
    }
}
