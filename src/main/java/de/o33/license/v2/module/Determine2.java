/*
 * Checks a module's license file and, on success, publishes an encoded maximum-user value; on
 * failure it logs the reasons and disables the running module instance. execute delegates to
 * handleLicense, which resolves the file resource and lets LicenseFileBO judge it. A valid license
 * sets the outputs, and a license whose only fault is its version is sent through UpdateLicenseBO
 * before execute runs again on the same instance. Any other invalid license has its causes
 * printed. The success field is shared between these steps and is what execute reads to decide on
 * deactivation.
 */
package de.o33.license.v2.module;

import de.o33.license.v2.bo.CallboardLicenseStringBO;
import de.o33.license.v2.bo.LicenseFileBO;
import de.o33.license.v2.bo.update.UpdateLicenseBO;
import de.o33.license.v2.exception.AutoUpdateFailedException;
import de.o33.license.v2.exception.ErrorParsingLicenseException;
import de.o33.license.v2.exception.ErrorReadingLicenseException;
import de.o33.license.v2.exception.FetchLicenseException;
import de.o33.license.v2.exception.FileIsNotPGPException;
import de.o33.license.v2.exception.InvalidPublicKeyException;
import de.o33.license.v2.exception.LicensePersistenceException;
import de.o33.license.v2.exception.MissingLicenseFileException;
import de.o33.license.v2.exception.ReplaceLicenseException;
import de.o33.license.v2.exception.TamperedLicenseException;
import de.o33.license.v2.util.DateTimeUtil;
import de.o33.license.v2.util.IDateTimeUtil;
import de.vertico.starface.module.core.ModuleRegistry;
import de.vertico.starface.module.core.model.ModuleInstance;
import de.vertico.starface.module.core.model.ModuleInstanceProject;
import de.vertico.starface.module.core.model.VariableType;
import de.vertico.starface.module.core.model.Visibility;
import de.vertico.starface.module.core.runtime.IBaseExecutable;
import de.vertico.starface.module.core.runtime.IRuntimeEnvironment;
import de.vertico.starface.module.core.runtime.annotations.Function;
import de.vertico.starface.module.core.runtime.annotations.InputVar;
import de.vertico.starface.module.core.runtime.annotations.OutputVar;

import java.io.File;
import java.net.URISyntaxException;

import org.apache.commons.logging.Log;

@Function(visibility = Visibility.Private)
public class Determine2 implements IBaseExecutable {

    /**
     * Each execute call starts its error text from this prefix, so the logged message carries it
     * even when no exception adds a detail line.
     */
    private static final String ERROR_MSG = "There is an issue with your license:\n";

    /**
     * Name of a module file resource, resolved through findResourceFile; if nothing is found,
     * handleLicense throws MissingLicenseFileException.
     */
    @InputVar(type = VariableType.FILE_RESOURCE)
    public String license;

    /**
     * Passed unchanged to LicenseFileBO together with groupId and the resolved path.
     */
    @InputVar(type = VariableType.STRING)
    public String productNumberVarName;

    @InputVar(type = VariableType.STARFACE_GROUP)
    public Integer groupId;

    /**
     * Used only on the update path, where it is handed to UpdateLicenseBO.
     */
    @InputVar(type = VariableType.STRING)
    public String webhookUrl = "http://license.example:8000/hooks/create-muv-license-webhook";

    /**
     * Stays false unless a license is judged valid; because the re-entered execute sets it on this
     * same instance, the outer call sees the inner result.
     */
    @OutputVar(type = VariableType.BOOLEAN)
    public boolean success = false;

    /**
     * Remains empty unless the license is valid.
     */
    @OutputVar(type = VariableType.STRING)
    public String encMaxAllowedUsers = "";

    @Override
    public void execute(IRuntimeEnvironment context) {
        final Log log = context.getLog();
        StringBuilder sb = new StringBuilder(ERROR_MSG);
        try {
            // A fresh DateTimeUtil instance is passed so handleLicense can take another
            // IDateTimeUtil.
            this.handleLicense(context, DateTimeUtil.getInstance());
        } catch (MissingLicenseFileException | AutoUpdateFailedException | ErrorReadingLicenseException |
                 ErrorParsingLicenseException | TamperedLicenseException | InvalidPublicKeyException |
                 FileIsNotPGPException | LicensePersistenceException | FetchLicenseException | ReplaceLicenseException e) {
            // Each known license exception adds its own message between dashes, on a new line.
            sb.append("\n - ").append(e.getMessage()).append(" - \n");
        } catch (Exception e) {
            // Everything else, including URISyntaxException from handleLicense, adds only a
            // generic line.
            sb.append("\n - Error in module.\n");
        }
        // This also runs when no exception occurred but the license was invalid, so invalid
        // licenses always end in a log entry and deactivation.
        if (!this.success) {
            log.error(sb.toString());
            this.deactivate(context);
        }
    }

    void handleLicense(IRuntimeEnvironment context, IDateTimeUtil dateTimeUtil)
            throws LicensePersistenceException, ErrorReadingLicenseException, TamperedLicenseException,
            ErrorParsingLicenseException, FileIsNotPGPException, InvalidPublicKeyException, FetchLicenseException,
            ReplaceLicenseException, AutoUpdateFailedException, URISyntaxException, MissingLicenseFileException {

        File path = context.findResourceFile(this.license);
        if (path != null) {
            LicenseFileBO licenseFileBO = new LicenseFileBO(context, path.getPath(), this.groupId, this.productNumberVarName, dateTimeUtil);
            // On a valid license, both outputs are set and no other branch runs.
            if (licenseFileBO.isValid()) {
                this.success = true;
                this.encMaxAllowedUsers = new CallboardLicenseStringBO().getMaxAllowedUsersAsEncodedString(licenseFileBO);
            } else if (licenseFileBO.isOnlyInvalidVersion()) {
                UpdateLicenseBO updateLicenseBO = new UpdateLicenseBO(context, licenseFileBO.getLicenseDTO(), this.webhookUrl);
                updateLicenseBO.execute();
                this.execute(context);
            } else {
                // Other invalid licenses just print their causes; success stays false and execute
                // deactivates the module.
                licenseFileBO.printInvalidCauses();
            }
        } else {
            throw new MissingLicenseFileException();
        }
    }

    /**
     * Disables this module instance through the ModuleRegistry, working on an editable copy: it is
     * marked inactive, then stored after a 100 ms pause. Any exception is swallowed, so a failed
     * deactivation never escapes execute.
     */
    private void deactivate(IRuntimeEnvironment context) {
        try {
            ModuleInstance thisInstance = context.getInvocationInfo().getModuleInstance();
            ModuleRegistry moduleRegistry = context.provider().fetch(ModuleRegistry.class);
            // An instance that is already disabled is left untouched.
            if (!thisInstance.getDisabled()) {
                ModuleInstanceProject editableInstance = moduleRegistry.getInstance4Edit(thisInstance.getId());
                moduleRegistry.activateModuleInstance(editableInstance, false);
                Thread.sleep(100);
                moduleRegistry.updateModuleInstance(editableInstance);
            }
        } catch (Exception ignored) {
        }
    }
}
