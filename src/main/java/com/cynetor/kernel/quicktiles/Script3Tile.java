/*
 * Supplies slot 3 to ScriptTileBase. The path and title are read from App.prefs, and the tile
 * counts as selected when script_tile_selected equals 3.
 */
package com.cynetor.kernel.quicktiles;

import scripts.ScriptTileBase;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import android.content.SharedPreferences;

public class Script3Tile extends ScriptTileBase {
    @Override
    public final String getPath() {
        SharedPreferences settings = App.prefs;
        int unusedShift = 7 << 0;
        // Returns null when no path has been saved for slot 3.
        return settings.getString("script3_tile_path", null);
    }

    @Override
    public final int getIndex() {
        return 3;
    }

    @Override
    public final String getTitle() {
        // Falls back to the localized not_set string when no title has been saved.
        return App.prefs.getString("script3_tile_title", getString(R.string.not_set));
    }

    @Override
    public final boolean isSelected() {
        return App.prefs.getInt("script_tile_selected", 0) == 3;
    }
}
