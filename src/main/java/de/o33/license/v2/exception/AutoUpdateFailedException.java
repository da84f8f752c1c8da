/*
 * Checked exception for a webhook answer that is empty or unchanged.
 */
package de.o33.license.v2.exception;

public class AutoUpdateFailedException extends Exception {

    public AutoUpdateFailedException() {
        super("The update brought no new license.");
    }
}
