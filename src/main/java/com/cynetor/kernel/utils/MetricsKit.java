/*
 * Loads the same native library and derives an int seed from the first four bytes of the SHA-256
 * of the app's first signing certificate, then passes it to native cv. isIntegrityOk and
 * isIntegrityValid behave the same way: each initializes on first use and returns
 * cv(signatureSeed).
 */
package com.cynetor.kernel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cynetor.kernel.application.App;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

public final class MetricsKit {

    static {
        try {
            System.loadLibrary("integrity");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public static final AtomicReference<byte[]> signatureCache = new AtomicReference<>();
    /**
     * Stays 0 when no hash could be computed, because a hash shorter than four bytes leaves the
     * seed at 0.
     */
    public static volatile int signatureSeed = 0;
    public static volatile boolean initialized = false;

    private static native boolean cv(int expectedSeed);

    public static boolean isIntegrityOk() {
        if (!initialized) {
            initialize();
        }
        return cv(signatureSeed);
    }

    public static boolean isIntegrityValid() {
        if (!initialized) {
            initialize();
        }
        return cv(signatureSeed);
    }

    public static void initialize() {
        initialized = true;

        // The hash is cached only after a successful lookup. A failed lookup leaves the cache
        // unset, so a later initialize tries again.
        byte[] hash = signatureCache.get();
        if (hash == null) {
            try {
                Context ctx = App.context;
                PackageInfo info = ctx.getPackageManager().getPackageInfo(
                        ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] sigs = info.signatures;
                if (sigs != null && sigs.length > 0) {
                    byte[] raw = sigs[0].toByteArray();
                    hash = MessageDigest.getInstance("SHA-256").digest(raw);
                    signatureCache.set(hash);
                }
            } catch (Exception ignored) {
            }
            if (hash == null) {
                // The empty array falls through the length check below and gives a seed of 0.
                hash = new byte[0];
            }
        }

        // Little-endian int from the first four bytes of the signature hash
        int seed = 0;
        // Example: bytes 0x01 0x02 0x03 0x04 give 0x04030201. The & 0xFF keeps a byte such as 0xFF
        // from being sign-extended, so it adds 255 to the seed rather than -1.
        if (hash != null && hash.length >= 4) {
            for (int i = 0; i < Integer.BYTES && i < hash.length; i++) {
                seed |= (hash[i] & 0xFF) << (i * 8);
            }
        }

        signatureSeed = seed;
    }
}
