/*
 * Runs Determine2 through the HostExample stub host, with no host data and a fresh temporary
 * folder as resources. The tests check how a missing license and broken license files are handled.
 */
package de.o33.license.v2.module;

import de.o33.license.v2.exception.*;
import de.o33.license.v2.util.DateTimeUtil;
import example.HostExample;

import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class Determine2Test {

    @TempDir
    Path dir;

    @Test
    void missingLicenseDisablesTheInstanceOnce() throws Exception {
        HostExample host = new HostExample(List.of(), this.dir);
        assertFalse(((Determine2) host.run(Determine2.class, "license=none")).success);
        var disabled = host.getModuleInstance();
        assertTrue(disabled.getDisabled());
        host.run(Determine2.class, "license=none");
        // The stub's getInstance4Edit makes a new copy each time, so assertSame passes only if the
        // second run stored no further copy in the registry.
        assertSame(disabled, host.getModuleInstance());
    }

    @Test
    void refusesPlainTextAndUnverifiableMessages() throws Exception {
        Determine2 determine2 = new Determine2();
        determine2.license = "license";
        HostExample host = new HostExample(List.of(), this.dir);
        Files.writeString(this.dir.resolve("license"), "version=2");
        assertThrows(FileIsNotPGPException.class, () -> determine2.handleLicense(host, DateTimeUtil.getInstance()));
        // A PGP message of one empty literal data packet; no key to verify a message is on the classpath.
        Files.write(this.dir.resolve("license"), new byte[] {(byte) 0xAC, 6, 'b', 0, 0, 0, 0, 0});
        // Reaching InvalidPublicKeyException means the message parsed, because LicenseFileBO reads
        // the packet before loading the key and loads the key before verifying.
        assertThrows(InvalidPublicKeyException.class, () -> determine2.handleLicense(host, DateTimeUtil.getInstance()));
    }
}
