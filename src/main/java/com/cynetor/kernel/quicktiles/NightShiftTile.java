/*
 * A quick-settings tile that runs a NightShiftListener bound to this tile on background tasks:
 * mode 0 with TaskCode 12 when the tile starts listening, and mode 1 with TaskCode 13 on a tap.
 */
package com.cynetor.kernel.quicktiles;

import android.service.quicksettings.TileService;

import com.cynetor.kernel.utils.CacheKit;

import tasks.TaskCode;

import coroutines.CoroutineScopes;

import tiles.NightShiftListener;

public class NightShiftTile extends TileService {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onClick() {
        super.onClick();

        // A failed integrity check drops the tap, but the refresh on listening is not gated by it.
        if (!CacheKit.checkIntegrity()) {
            return;
        }

        CoroutineScopes.runAsync(new TaskCode(13), new NightShiftListener(this, 1));
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();

        CoroutineScopes.runAsync(new TaskCode(12), new NightShiftListener(this, 0));
    }
}
