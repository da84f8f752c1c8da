/*
 * Checked exception for bytes that do not parse as a PGP message.
 */
package de.o33.license.v2.exception;

public class FileIsNotPGPException extends Exception {

    public FileIsNotPGPException() {
        super("The license file is no PGP message.");
    }
}
