/*
 * Static helpers that work through App.context. The version name and code of this package come
 * back as an empty string and 0 when the lookup fails. openUrl opens a URL in whatever app handles
 * it.
 */
package com.cynetor.kernel.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cynetor.kernel.application.App;

public class AppInfoUtils {

    private static PackageInfo getPackageInfo() {
        try {
            return App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because App.context is not an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
