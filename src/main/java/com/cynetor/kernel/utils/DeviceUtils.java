package com.cynetor.kernel.utils;

import android.os.Build;

public class DeviceUtils {

    public static boolean supportsUsageStats() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsRipple() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
