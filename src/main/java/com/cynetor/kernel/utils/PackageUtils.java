/*
 * Checks whether a package is installed by scanning every installed application's package name. It
 * returns true on the first exact, case-sensitive match.
 */
package com.cynetor.kernel.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cynetor.kernel.application.App;

import java.util.List;

public class PackageUtils {
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = App.context.getPackageManager();
        List<ApplicationInfo> applicationInfos = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : applicationInfos) {
            if (packageInfo.packageName.equals(packagename)) {
                return true;
            }
        }
        return false;
    }
}
