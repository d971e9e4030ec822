/*
 * A quick-settings tile that starts or stops the overlay monitor. On a tap it first checks that
 * the app may draw overlays. If not, it sends the user to the system overlay-permission screen;
 * otherwise it runs the PerfMonTileStartListener and PerfMonTileStopListener pair in mode 1.
 * Starting to listen runs the same pair in mode 0.
 */
package com.cynetor.kernel.quicktiles;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.service.quicksettings.TileService;

import com.cynetor.kernel.utils.CacheKit;

import java.lang.reflect.Field;

import coroutines.CoroutineScopes;

import tiles.PerfMonTileStartListener;
import tiles.PerfMonTileStopListener;

public class PerfMonTile extends TileService {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onClick() {

        if (!CacheKit.checkIntegrity()) {
            return;
        }

        if (!Settings.canDrawOverlays(this)) {
            try {
                // The action string is read by reflection from the Settings constant.
                // FLAG_ACTIVITY_NEW_TASK is needed because a service, not an activity, starts the
                // screen. The package: URI opens the screen for this app.
                Field manifestField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent myIntent = new Intent(manifestField.get(null).toString());
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(myIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here means the monitor is never started on the same tap in which the
            // permission was missing.
            return;
        }

        CoroutineScopes.runAsync(new PerfMonTileStartListener(this, 1), new PerfMonTileStopListener(this, 1));
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();

        CoroutineScopes.runAsync(new PerfMonTileStartListener(this, 0), new PerfMonTileStopListener(this, 0));
    }
}
