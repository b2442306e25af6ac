package com.apple.netcar.driver;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.CodeSigner;
import java.security.cert.CertificateEncodingException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The device's part (registered in robolectric.properties): the package manager reads the signers of an archive
 * (getPackageArchiveInfo with GET_SIGNATURES) as a device does. Robolectric parses the archive but can't read its
 * signatures: the zip natives behind Android's v1 (JAR) verifier are missing, and its v2 verifier needs a libcore-only
 * buffer. Here the JDK's own JAR verifier reads the v1 signature: each signer's certificate, and no archive at all
 * when an entry is unsigned or does not match its digest.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class DevicePackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        PackageInfo info;
        // Robolectric's archive reader keeps what it first read at a path, so an archive rewritten there (the next
        // download) is parsed from a copy of its own
        try {
            File copy = File.createTempFile("archive", ".apk");
            Files.copy(Paths.get(path), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            info = super.getPackageArchiveInfo(copy.getPath(), flags & ~PackageManager.GET_SIGNATURES);
            copy.delete();
        } catch (IOException e) {
            return null;
        }
        if (info == null || (flags & PackageManager.GET_SIGNATURES) == 0) {
            return info;
        }
        Set<Signature> signers = new LinkedHashSet<>();
        try (JarFile jar = new JarFile(path, true)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    in.transferTo(OutputStream.nullOutputStream()); // checks the entry against its signed digest
                }
                if (entry.getCodeSigners() == null) {
                    return null;
                }
                for (CodeSigner signer : entry.getCodeSigners()) {
                    signers.add(new Signature(signer.getSignerCertPath().getCertificates().get(0).getEncoded()));
                }
            }
        } catch (IOException | SecurityException | CertificateEncodingException e) {
            return null;
        }
        info.signatures = signers.toArray(new Signature[0]);
        return info;
    }
}
