package de.o33.license.v2.bo;

import java.time.LocalDate;
import java.util.*;

/** The fields of a license file, and its path. */
public class LicenseDTO {

    public final String path;
    public final String productNumber;
    public final int version;
    public final LocalDate validUntil;
    public final int maxAllowedUsers;

    /** Throws a RuntimeException for a field that is missing or malformed. */
    public LicenseDTO(String path, Properties fields) {
        this.path = path;
        // Only productNumber needs this check; parseInt and LocalDate.parse already throw on a
        // missing, null value.
        this.productNumber = Objects.requireNonNull(fields.getProperty("productNumber"));
        this.version = Integer.parseInt(fields.getProperty("version"));
        // Expects ISO year-month-day text; any other form throws DateTimeParseException.
        this.validUntil = LocalDate.parse(fields.getProperty("validUntil"));
        this.maxAllowedUsers = Integer.parseInt(fields.getProperty("maxAllowedUsers"));
    }
}
