/*
 * Supplies slot 1 to ScriptTileBase. The script path and title are read from App.prefs, with a
 * null path and the not_set string as defaults. The tile counts as selected only when
 * script_tile_selected equals 1.
 */
package com.cynetor.kernel.quicktiles;

import scripts.ScriptTileBase;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class Script1Tile extends ScriptTileBase {
    @Override
    public final String getPath() {
        return App.prefs.getString("script1_tile_path", null);
    }

    @Override
    public final int getIndex() {
        return 1;
    }

    @Override
    public final String getTitle() {
        return App.prefs.getString("script1_tile_title", getString(R.string.not_set));
    }

    @Override
    public final boolean isSelected() {
        return App.prefs.getInt("script_tile_selected", 0) == 1;
    }
}
