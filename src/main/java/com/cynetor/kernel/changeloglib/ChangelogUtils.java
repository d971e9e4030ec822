/*
 * Gates the changelog on a known, supported device and a live network connection.
 */
package com.cynetor.kernel.changeloglib;

import android.content.Context;

import com.cynetor.kernel.application.App;

public class ChangelogUtils {

    /**
     * A changelog can be shown when the server publishes one for this device and the network is
     * up.
     */
    public static boolean hasChangelog(Context context) {
        // The null test comes first so an unset App.device short-circuits before isSupported is
        // called.
        return App.device != null && App.device.isSupported() && NetworkUtil.isConnected(context);
    }
}
