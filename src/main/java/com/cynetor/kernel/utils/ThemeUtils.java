/*
 * Picks light or dark styles from the app_theme preference; any stored value other than "light"
 * means dark, and a missing one means light. setTheme takes effect only when called before the
 * activity's views are created.
 */
package com.cynetor.kernel.utils;

import android.app.Activity;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class ThemeUtils {

    public static boolean isDarkTheme() {
        return !App.prefs.getString("app_theme", "light").equals("light");
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(isDarkTheme() ? R.style.Theme_Kernel_Dark : R.style.Theme_Kernel_Light);
    }

    public static void applyTranslucentTheme(Activity activity) {
        activity.setTheme(isDarkTheme() ? R.style.Theme_Kernel_Dark_Translucent
                : R.style.Theme_Kernel_Light_Translucent);
    }
}
