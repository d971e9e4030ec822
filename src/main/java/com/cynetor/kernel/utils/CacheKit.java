/*
 * Loads the native "integrity" library and wraps its calls around a lazily cached SHA-256 of the
 * app's first signing certificate. initialize computes that hash once under a lock.
 * runDecodedScript takes bytes from native ec, XORs them with the hash, or keeps them unchanged
 * when the hash is empty, and hands the UTF-8 text to d_2. checkIntegrity records the first native
 * qv value and then compares each later value against it.
 */
package com.cynetor.kernel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import b8.d_2;

import com.cynetor.kernel.application.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheKit {

    static {
        // UnsatisfiedLinkError is swallowed here, so a missing library only shows up later, when
        // one of the native methods is called.
        try {
            System.loadLibrary("integrity");
        } catch (UnsatisfiedLinkError e) {
        }
    }

    public static final AtomicReference<byte[]> signatureCache = new AtomicReference<>();
    /**
     * 0 means no value is recorded yet. If qv itself returns 0, the first call records 0 and
     * returns true, and the next call sees 0 again, records again and returns true once more.
     */
    public static final AtomicInteger expectedQv = new AtomicInteger(0);
    public static final Object lock = new Object();
    /**
     * volatile so the unlocked checks in initialize and runDecodedScript see a write that another
     * thread made under the lock.
     */
    public static volatile boolean initialized = false;

    private static native byte[] ec(String scriptId, String timestamp, int xorKey);

    private static native byte[] ecb(String[] decodedBlocks);

    private static native byte[] ot(int seed);

    private static native boolean vt(byte[] hashBytes, byte[] keyB, int type);

    private static native int qv();

    public static void runDecodedScript(String scriptId, String timestamp, int xorKey) {
        if (!initialized) {
            initialize();
        }
        String out = null;
        try {
            byte[] buf = ec(scriptId, timestamp, xorKey);
            if (buf != null && buf.length != 0) {
                byte[] sig = getSignatureHash();
                // An empty hash means the signature lookup failed. The native bytes are then read
                // as UTF-8 unchanged.
                if (sig.length == 0) {
                    out = new String(buf, StandardCharsets.UTF_8);
                } else {
                    byte[] decoded = new byte[buf.length];
                    for (int i = 0; i < buf.length; i++) {
                        // The key repeats every sig.length bytes, which is 32 for SHA-256. For
                        // example, index 32 uses sig[0] again and index 33 uses sig[1].
                        decoded[i] = (byte) (buf[i] ^ sig[i % sig.length]);
                    }
                    out = new String(decoded, StandardCharsets.UTF_8);
                }
            }
        } catch (Exception ex) {
        }
        // A null or empty result returns here without reaching d_2. This includes any exception
        // thrown by ec or by decoding, since those leave out null.
        if (out == null || out.isEmpty()) {
            return;
        }
        d_2.a(out).Z();
    }

    public static byte[] getSignatureHash() {
        byte[] cached = signatureCache.get();
        // Only a successful hash is cached. A failure returns a new empty array without caching
        // it, so the next call tries the lookup again.
        if (cached != null) {
            return cached;
        }
        byte[] empty = new byte[0];
        try {
            Context ctx = App.context;
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] sigs = info.signatures;
            if (sigs != null && sigs.length > 0) {
                // Only the first signature is hashed; any other signatures are ignored.
                byte[] raw = sigs[0].toByteArray();
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
                signatureCache.set(hash);
                return hash;
            }
        } catch (Exception ex) {
        }
        return empty;
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        // Double-checked: a second thread that was waiting on the lock returns here once the first
        // thread has set initialized.
        synchronized (lock) {
            if (initialized) {
                return;
            }
            getSignatureHash();
            initialized = true;
        }
    }

    public static boolean checkIntegrity() {
        initialize();

        // The native value is queried on every call. Only the first nonzero value is stored.
        int currentQv = qv();
        AtomicInteger qv = expectedQv;
        if (qv.get() == 0) {
            // First call — record and allow
            qv.set(currentQv);
            return true;
        }

        return currentQv == qv.get();
    }

}
