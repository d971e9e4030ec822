/*
 * Static helper; the version check keeps Window.setStatusBarColor, which does not exist before API
 * 21, from being called on older releases, where the call does nothing.
 */
package com.cynetor.kernel.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Window colours of a screen.
 */
public class ActivityThemer {

    /**
     * Colours the status bar; it has its own colour only from API 21.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
