package com.cynetor.kernel.utils.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class UrlLauncher {

    // Opens the uri in a custom tab when a suitable browser package is found, otherwise with a plain VIEW intent
    public static void openUrl(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        // With no matching browser package, a plain VIEW intent lets the system pick any handler
        // for the uri.
        String pack = BrowserPackageFinder.findPackageName(activity);

        if (pack != null) {
            customTabsIntent.intent.setPackage(pack);
            customTabsIntent.launchUrl(activity, uri);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

}
