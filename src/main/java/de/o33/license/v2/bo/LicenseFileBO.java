/*
 * Loads a license file, checks its PGP signature against a public key bundled as a classpath
 * resource, and parses the signed key=value text into a LicenseDTO. The constructor throws for
 * anything that stops the license from being read: an unreadable file, non-PGP data, a missing
 * key, a failed signature or bad fields. Product, expiry, group-size and version mismatches are
 * not thrown but recorded as text in invalidCauses. Callers then ask isValid or
 * isOnlyInvalidVersion and may log the causes; nothing changes after construction.
 */
package de.o33.license.v2.bo;

import de.o33.license.v2.exception.*;
import de.o33.license.v2.util.IDateTimeUtil;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.persistence.connector.GroupHandler;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bouncycastle.openpgp.*;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.*;

/** A license file: a signed PGP message of key=value lines. */
public class LicenseFileBO {

    /** The license version that this library reads. */
    static final int VERSION = 2;

    private final IRuntimeEnvironment context;
    private final LicenseDTO licenseDTO;
    /**
     * One message per failed business check, in the order the checks run; an empty list means the
     * license is valid.
     */
    private final List<String> invalidCauses = new ArrayList<>();

    public LicenseFileBO(IRuntimeEnvironment context, String path, Integer groupId, String productNumberVarName,
                         IDateTimeUtil dateTimeUtil) throws ErrorReadingLicenseException, FileIsNotPGPException,
            InvalidPublicKeyException, TamperedLicenseException, ErrorParsingLicenseException {
        this.context = context;
        byte[] file;
        try {
            file = Files.readAllBytes(Path.of(path));
        } catch (IOException e) {
            throw new ErrorReadingLicenseException();
        }
        Properties fields = new Properties();
        try {
            // The exceptions of verifiedContent are checked types outside this catch, so they pass
            // through unchanged; only an IOException from loading or a RuntimeException from
            // LicenseDTO, such as NumberFormatException for version=two, becomes
            // ErrorParsingLicenseException.
            fields.load(new ByteArrayInputStream(verifiedContent(file)));
            this.licenseDTO = new LicenseDTO(path, fields);
        } catch (IOException | RuntimeException e) {
            throw new ErrorParsingLicenseException();
        }

        // If this returns null, it never equals the license's number, so it counts as another
        // product.
        String productNumber = context.getInvocationInfo().getModuleInstance().getVariableValue(productNumberVarName);
        if (!this.licenseDTO.productNumber.equals(productNumber)) {
            this.invalidCauses.add("The license is for another product.");
        }
        // The license stays valid through its validUntil day and counts as expired only from the
        // next day on.
        if (this.licenseDTO.validUntil.isBefore(dateTimeUtil.getToday())) {
            this.invalidCauses.add("The license has expired.");
        }
        int members = context.provider().fetch(GroupHandler.class).getGroupMemberIds(groupId).size();
        // Equal counts are allowed: with maxAllowedUsers 5, five members pass and six add a cause.
        if (members > this.licenseDTO.maxAllowedUsers) {
            this.invalidCauses.add("The group has more members than the license allows.");
        }
        if (this.licenseDTO.version != VERSION) {
            this.invalidCauses.add("The license has another version.");
        }
    }

    /** The signed content, once its signature verifies against the maker's public key. */
    private static byte[] verifiedContent(byte[] file)
            throws FileIsNotPGPException, InvalidPublicKeyException, TamperedLicenseException {
        PGPObjectFactory factory;
        Object message;
        try {
            factory = new BcPGPObjectFactory(PGPUtil.getDecoderStream(new ByteArrayInputStream(file)));
            // An empty stream gives a null first object, which requireNonNull turns into
            // FileIsNotPGPException.
            message = Objects.requireNonNull(factory.nextObject());
        } catch (IOException | RuntimeException e) {
            throw new FileIsNotPGPException();
        }
        PGPPublicKeyRingCollection publicKeys;
        // The maker's public key; it is not part of this source.
        try (InputStream in = LicenseFileBO.class.getResourceAsStream("/de/o33/license/v2/public-key.asc")) {
            // A missing resource gives a null stream, which is reported as
            // InvalidPublicKeyException, the same as an unreadable key.
            publicKeys = new PGPPublicKeyRingCollection(PGPUtil.getDecoderStream(Objects.requireNonNull(in)),
                    new BcKeyFingerprintCalculator());
        } catch (IOException | PGPException | RuntimeException e) {
            throw new InvalidPublicKeyException();
        }
        // A message that is not signed by one of these keys fails on its way here.
        try {
            // A compressed message is unwrapped once. The one-pass signature list, the literal
            // data and the signature list are then read from the inner factory, in that order.
            if (message instanceof PGPCompressedData compressed) {
                factory = new BcPGPObjectFactory(compressed.getDataStream());
                message = factory.nextObject();
            }
            PGPOnePassSignature onePass = ((PGPOnePassSignatureList) message).get(0);
            byte[] content = ((PGPLiteralData) factory.nextObject()).getInputStream().readAllBytes();
            // The key is chosen by the key ID in the one-pass header. An unknown ID fails
            // requireNonNull and ends as TamperedLicenseException, as does a cast to an unexpected
            // packet type.
            onePass.init(new BcPGPContentVerifierBuilderProvider(), Objects.requireNonNull(publicKeys.getPublicKey(onePass.getKeyID())));
            onePass.update(content);
            // A false result leaves the try without returning and reaches the throw below.
            if (onePass.verify(((PGPSignatureList) factory.nextObject()).get(0))) {
                return content;
            }
        } catch (IOException | PGPException | RuntimeException e) {
            // refused below
        }
        throw new TamperedLicenseException();
    }

    public boolean isValid() {
        return this.invalidCauses.isEmpty();
    }

    public boolean isOnlyInvalidVersion() {
        // The version check adds exactly one cause, so a single cause plus a version mismatch
        // means every other check passed.
        return this.invalidCauses.size() == 1 && this.licenseDTO.version != VERSION;
    }

    public LicenseDTO getLicenseDTO() {
        return this.licenseDTO;
    }

    public void printInvalidCauses() {
        this.invalidCauses.forEach(this.context.getLog()::warn);
    }
}
