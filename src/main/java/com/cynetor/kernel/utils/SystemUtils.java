/*
 * Power state and file checksum helpers.
 */
package com.cynetor.kernel.utils;

import android.content.Context;
import android.os.PowerManager;

import com.cynetor.kernel.application.App;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** True while the system battery saver is on. */
    public static boolean isLowPowerMode() {
        PowerManager powerManager = (PowerManager) App.context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as battery saver off.
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /** The file's MD5 in md5sum's form, "<hex>  <path>", or "" when it cannot be read. */
    public static String md5sum(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // The file is read in 8 KB blocks, so memory use stays fixed even for large images.
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Lower-case hex, two digits per byte and 32 for MD5, then two spaces and the
                // path, so the text can be compared with a line printed by md5sum.
                hex.append(String.format("%02x", b));
            }
            return hex + "  " + path;
        } catch (Exception e) {
            return "";
        }
    }
}
