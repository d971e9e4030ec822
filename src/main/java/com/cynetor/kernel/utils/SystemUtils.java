package com.cynetor.kernel.utils;

import android.content.Context;
import android.os.PowerManager;

import com.cynetor.kernel.application.App;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** True while the system battery saver is on. */
    public static boolean isLowPowerMode() {
        PowerManager powerManager = (PowerManager) App.context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
