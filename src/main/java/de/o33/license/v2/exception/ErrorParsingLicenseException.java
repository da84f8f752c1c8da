/*
 * Checked exception for license fields that fail to load or parse.
 */
package de.o33.license.v2.exception;

public class ErrorParsingLicenseException extends Exception {

    public ErrorParsingLicenseException() {
        super("A license field is missing or malformed.");
    }
}
