/*
 * Checked exception for a bundled public key that is absent or unreadable.
 */
package de.o33.license.v2.exception;

public class InvalidPublicKeyException extends Exception {

    public InvalidPublicKeyException() {
        super("The public key is missing or unreadable.");
    }
}
