/*
 * Picks the package of a browser that can host Custom Tabs. It resolves a plain web link to find
 * the default handler and every browser. It keeps the browsers that also expose a Custom Tabs
 * connection service, and prefers the default among those.
 */
package com.cynetor.kernel.utils.tabs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

public class BrowserPackageFinder {

    /**
     * A browser that offers Custom Tabs: the default one if it does, else the first that does, or
     * null when none does.
     */
    public static String findPackageName(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        String defaultPackage = null;
        // With no default browser chosen, this may resolve to the system chooser. That package is
        // then not among the supporting ones, so the result falls through to the first supporter.
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        if (defaultInfo != null && defaultInfo.activityInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
        }

        List<String> supporting = new ArrayList<>();
        List<ResolveInfo> browsers = pm.queryIntentActivities(viewIntent, 0);
        if (browsers != null) {
            for (ResolveInfo info : browsers) {
                // A browser counts as supporting when a service for the Custom Tabs connection
                // action resolves inside its own package.
                Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    supporting.add(info.activityInfo.packageName);
                }
            }
        }

        if (supporting.isEmpty()) {
            return null;
        }
        if (defaultPackage != null && supporting.contains(defaultPackage)) {
            return defaultPackage;
        }
        return supporting.get(0);
    }
}
