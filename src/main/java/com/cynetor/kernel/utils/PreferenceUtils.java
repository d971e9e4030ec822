/*
 * Reads a string from App.prefs, returning defaultValue when the key is absent.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

public class PreferenceUtils {
    public static String getPref(String key, String defaultValue) {
        return App.prefs.getString(key, defaultValue);
    }
}
