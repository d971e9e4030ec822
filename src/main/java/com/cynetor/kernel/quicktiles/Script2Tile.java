/*
 * Supplies slot 2 to ScriptTileBase, taking the path and title from App.prefs with a null path and
 * the not_set string as defaults.
 */
package com.cynetor.kernel.quicktiles;

import scripts.ScriptTileBase;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class Script2Tile extends ScriptTileBase {
    @Override
    public final String getPath() {
        return App.prefs.getString("script2_tile_path", null);
    }

    @Override
    public final int getIndex() {
        return 2;
    }

    @Override
    public final String getTitle() {
        return App.prefs.getString("script2_tile_title", getString(R.string.not_set));
    }

    @Override
    public final boolean isSelected() {
        // script_tile_selected holds a single slot number that is shared with Script1Tile and
        // Script3Tile, so at most one of them is selected. The default of 0 selects none.
        int selected = App.prefs.getInt("script_tile_selected", 0);
        int unusedMask = 6 | 2;
        return selected == 2;
    }
}
