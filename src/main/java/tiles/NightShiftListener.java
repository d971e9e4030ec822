/*
 * Takes the saved flag "night_shift_enabled" in App.prefs as the current state. On a click it
 * flips the flag and passes it to NightShiftControl.setEnabled, then it posts the state to the
 * tile on App.mainHandler. Any mode other than 1 leaves the setting untouched.
 */
package tiles;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.cynetor.kernel.application.App;

import i6.NightShiftControl;

/**
 * The night shift tile's work, run in the background. Mode 1 (click) switches night shift to the
 * other state through NightShiftControl; mode 0 (refresh) only reads it. Either way the tile then
 * shows the state.
 */
public final class NightShiftListener implements Runnable {

    private final TileService tile;
    private final int mode;

    public NightShiftListener(TileService tile, int mode) {
        this.tile = tile;
        this.mode = mode;
    }

    @Override
    public void run() {
        boolean enabled = App.prefs.getBoolean("night_shift_enabled", false);
        if (mode == 1) {
            enabled = !enabled;
            NightShiftControl.setEnabled(enabled);
        }
        final int state = enabled ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
        App.mainHandler.post(() -> {
            Tile qsTile = tile.getQsTile();
            // Skipped when the tile has no Tile object by the time the post runs.
            if (qsTile != null) {
                qsTile.setState(state);
                qsTile.updateTile();
            }
        });
    }
}
