/*
 * POSTs the current license's fields as a URL-encoded form to the webhook. When the answer is a
 * new, non-empty body, it overwrites the license file at the DTO's path with that body. Each
 * failure stage has its own exception: a bad URL, a failed or non-2xx request, no change, or file
 * access.
 */
package de.o33.license.v2.bo.update;

import de.o33.license.v2.bo.LicenseDTO;
import de.o33.license.v2.exception.*;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;

import java.io.IOException;
import java.net.*;
import java.net.http.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Arrays;

/** Writes an updated license from the webhook over the license file. */
public class UpdateLicenseBO {

    private final IRuntimeEnvironment context;
    private final LicenseDTO licenseDTO;
    private final String webhookUrl;

    public UpdateLicenseBO(IRuntimeEnvironment context, LicenseDTO licenseDTO, String webhookUrl) {
        this.context = context;
        this.licenseDTO = licenseDTO;
        this.webhookUrl = webhookUrl;
    }

    public void execute() throws URISyntaxException, FetchLicenseException, AutoUpdateFailedException, ReplaceLicenseException {
        // Only productNumber is URL-encoded; the other values are appended as their toString text.
        String form = "productNumber=" + URLEncoder.encode(this.licenseDTO.productNumber, StandardCharsets.UTF_8)
                + "&version=" + this.licenseDTO.version + "&validUntil=" + this.licenseDTO.validUntil
                + "&maxAllowedUsers=" + this.licenseDTO.maxAllowedUsers;
        HttpResponse<byte[]> response;
        try {
            response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(new URI(this.webhookUrl))
                    .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form))
                    .build(), HttpResponse.BodyHandlers.ofByteArray());
        } catch (IOException | InterruptedException e) {
            throw new FetchLicenseException();
        }
        // Integer division keeps the hundreds digit, so 204 passes, while 301 or 404 gives
        // FetchLicenseException.
        if (response.statusCode() / 100 != 2) {
            throw new FetchLicenseException();
        }
        Path path = Path.of(this.licenseDTO.path);
        try {
            // An empty body, or one byte-equal to the current file, brings nothing new. That
            // exception is not an IOException, so it passes this catch unchanged, while a failed
            // read of the current file becomes ReplaceLicenseException.
            if (response.body().length == 0 || Arrays.equals(response.body(), Files.readAllBytes(path))) {
                throw new AutoUpdateFailedException();
            }
            Files.write(path, response.body());
        } catch (IOException e) {
            throw new ReplaceLicenseException();
        }
        this.context.getLog().info("The license file was updated.");
    }
}
