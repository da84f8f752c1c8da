/*
 * Checked exception for a failed webhook call or a non-2xx answer.
 */
package de.o33.license.v2.exception;

public class FetchLicenseException extends Exception {

    public FetchLicenseException() {
        super("No updated license could be fetched.");
    }
}
