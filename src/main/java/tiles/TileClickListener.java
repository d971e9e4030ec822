/*
 * Reads hbm through App.device's colors object. On mode 0 it writes the flipped value to the hbm
 * file with runEcho, then it posts the state to the tile on App.mainHandler. A device with no
 * colors object gets an unavailable tile, and nothing is written.
 */
package tiles;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;

/**
 * The high brightness mode tile's work, run in the background. Mode 0 (click) switches the
 * panel's hbm file to the other state through the root shell; mode 1 (refresh) only reads it.
 * Either way the tile then shows the state: active when hbm is "1".
 */
public final class TileClickListener implements Runnable {

    private final TileService tile;
    private final int mode;

    public TileClickListener(TileService tile, int mode) {
        this.tile = tile;
        this.mode = mode;
    }

    @Override
    public void run() {
        AbstractColors colors = App.device.getColorsInstance();
        // Any value other than "1", including null, counts as off, so a click from that state
        // writes "1".
        boolean enabled = colors != null && "1".equals(colors.getHbm());
        if (mode == 0 && colors != null) {
            enabled = !enabled;
            colors.runEcho(enabled ? "1" : "0", colors.getHbmFile().getAbsolutePath());
        }
        final int state = colors == null ? Tile.STATE_UNAVAILABLE
                : enabled ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
        App.mainHandler.post(() -> {
            Tile qsTile = tile.getQsTile();
            if (qsTile != null) {
                qsTile.setState(state);
                qsTile.updateTile();
            }
        });
    }
}
