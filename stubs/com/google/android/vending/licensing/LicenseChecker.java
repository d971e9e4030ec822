// Stand-in for the licence library's LicenseChecker (Google's licence library is not served by any registry here): there is no licence server here, so every check answers dontAllow(NOT_LICENSED) on the main thread.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean disposed;

    public LicenseChecker(Context context) {
        this.context = context;
    }

    /**
     * The policy and key are ignored; the library's checker uses them to verify and cache the
     * server's answer.
     */
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        this(context);
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        mainHandler.post(() -> {
            if (!disposed) {
                callback.dontAllow(Policy.NOT_LICENSED);
            }
        });
    }

    public void dispose() {
        disposed = true;
    }
}
