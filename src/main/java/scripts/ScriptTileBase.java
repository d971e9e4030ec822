/*
 * A subclass supplies the script path, index, title and selection flag; this class turns them into
 * the tile's label and state whenever the tile starts listening and after each click. A click with
 * no path does nothing. Otherwise the script runs, the index is saved, and the tile is redrawn so
 * that the new selection shows.
 */
package scripts;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

/**
 * A quick settings tile that runs a chosen shell script. The tile shows the script's title; it is
 * unavailable until a script is chosen, and active while it is the selected script tile. A click
 * runs the script through the root shell and makes this tile the selected one
 * ("script_tile_selected" holds its index).
 */
public abstract class ScriptTileBase extends TileService {

    public abstract String getPath();

    public abstract int getIndex();

    public abstract String getTitle();

    public abstract boolean isSelected();

    @Override
    public void onStartListening() {
        super.onStartListening();
        updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();
        String path = getPath();
        if (path == null) {
            return;
        }
        ShellUtils.runCommands("sh " + path);
        App.prefs.edit().putInt("script_tile_selected", getIndex()).apply();
        updateTile();
    }

    private void updateTile() {
        Tile tile = getQsTile();
        // getQsTile can give null while the tile isn't bound, and then nothing is drawn.
        if (tile == null) {
            return;
        }
        tile.setLabel(getTitle());
        // A missing path wins over selection: a tile with no script is unavailable even when its
        // index is the saved one.
        tile.setState(getPath() == null ? Tile.STATE_UNAVAILABLE
                : isSelected() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }
}
