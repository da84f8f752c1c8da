package de.o33.license.v2.bo;

import java.util.Base64;

public class CallboardLicenseStringBO {

    /** Base64 of the decimal text of the license's maximum of allowed users. */
    public String getMaxAllowedUsersAsEncodedString(LicenseFileBO licenseFileBO) {
        // Example: a maximum of 25 gives "MjU=", the Base64 of the text "25".
        return Base64.getEncoder().encodeToString(String.valueOf(licenseFileBO.getLicenseDTO().maxAllowedUsers).getBytes());
    }
}
