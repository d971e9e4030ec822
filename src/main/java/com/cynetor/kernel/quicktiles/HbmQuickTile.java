/*
 * A quick-settings tile that passes all of its work to background tasks through
 * CoroutineScopes.runAsync, each time with a TileClickListener bound to this tile: mode 0 on a
 * tap, mode 1 when the tile starts listening.
 */
package com.cynetor.kernel.quicktiles;

import android.service.quicksettings.TileService;

import com.cynetor.kernel.utils.CacheKit;

import tasks.TaskCode;

import coroutines.CoroutineScopes;

import tiles.TileClickListener;

public class HbmQuickTile extends TileService {

    public static final int REQUEST_CODE = 0;

    @Override
    public final void onClick() {
        super.onClick();

        // A failed integrity check drops the tap. The refresh in onStartListening has no such
        // check.
        if (!CacheKit.checkIntegrity()) {
            return;
        }

        CoroutineScopes.runAsync(new TaskCode(7), new TileClickListener(this, 0));
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();

        CoroutineScopes.runAsync(new TaskCode(8), new TileClickListener(this, 1));
    }
}
