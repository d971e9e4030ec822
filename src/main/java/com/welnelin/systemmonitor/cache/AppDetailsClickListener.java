/*
 * Opens the system settings page for one app, using item.label as the package name in a "package"
 * URI.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppDetailsClickListener implements View.OnClickListener {

    final TopAppsAdapter host;
    final AppEntry item;
    
    AppDetailsClickListener(TopAppsAdapter host, AppEntry item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Without a label no URI can be built, so the tap is ignored.
        if (item.label != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", item.label, null);
            intent.setData(uri);
            // NEW_TASK allows the settings activity to be started from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.context.startActivity(intent);
        }
    }
    
}
