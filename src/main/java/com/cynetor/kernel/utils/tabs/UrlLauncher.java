package com.cynetor.kernel.utils.tabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.a.a_2;

public class UrlLauncher {

    // Opens the uri in a custom tab when a suitable browser package is found, otherwise with a plain VIEW intent
    public static void openUrl(Activity activity, a_2 customTabsIntent, Uri uri) {
        // With no matching browser package, a plain VIEW intent lets the system pick any handler
        // for the uri.
        String pack = BrowserPackageFinder.findPackageName(activity);

        if (pack != null) {
            customTabsIntent.a.setPackage(pack);
            customTabsIntent.a(activity, uri);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

}
