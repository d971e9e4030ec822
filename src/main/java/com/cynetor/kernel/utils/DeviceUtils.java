/*
 * API level and power state checks; both support checks test the same level, Lollipop (API 21).
 */
package com.cynetor.kernel.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.cynetor.kernel.application.App;

public class DeviceUtils {

    public static boolean supportsUsageStats() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsRipple() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** True while the screen is on (the device is interactive). */
    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) App.context.getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20 and replaces the older isScreenOn; without a
        // PowerManager the screen counts as off.
        return powerManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                ? powerManager.isInteractive() : powerManager.isScreenOn());
    }
}
