/*
 * Applies the battery saver level picked from a popup menu. It updates the fragment's summary
 * text, stores the level under battery_saver_level and then refreshes the battery saver plugin.
 */
package com.cynetor.kernel.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

class BatterySaverMenuListener implements PopupMenu.OnMenuItemClickListener {
    final BatterySaverClickListener owner;

    BatterySaverMenuListener(BatterySaverClickListener listener) {
        this.owner = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each menu id maps to one level: battery_5 to 5, battery_10 to 10, battery_15 to 15,
        // battery_20 to 20, battery_25 to 25, and never to 0.
        switch (item.getItemId()) {
            case R.id.battery_10:
                owner.fragment.batterySaverSummary.setText(R.string.battery_10);
                // commit writes synchronously, so the stored level is already in place when
                // updateBatterySaverPlugin reads preferences below.
                App.prefs.edit().putInt("battery_saver_level", 10).commit();
                break;
            case R.id.battery_15:
                owner.fragment.batterySaverSummary.setText(R.string.battery_15);
                App.prefs.edit().putInt("battery_saver_level", 15).commit();
                break;
            case R.id.battery_20:
                owner.fragment.batterySaverSummary.setText(R.string.battery_20);
                App.prefs.edit().putInt("battery_saver_level", 20).commit();
                break;
            case R.id.battery_25:
                owner.fragment.batterySaverSummary.setText(R.string.battery_25);
                App.prefs.edit().putInt("battery_saver_level", 25).commit();
                break;
            case R.id.battery_5:
                owner.fragment.batterySaverSummary.setText(R.string.battery_5);
                App.prefs.edit().putInt("battery_saver_level", 5).commit();
                break;
            case R.id.never:
                owner.fragment.batterySaverSummary.setText(R.string.never);
                // Zero stands for never in the stored level.
                App.prefs.edit().putInt("battery_saver_level", 0).commit();
                break;
        }

        // Runs for every item, including an id that matched no case. In that case the summary and
        // the stored level stay as they were, but the plugin is still refreshed. Returning true
        // marks the menu click as handled.
        App.updateBatterySaverPlugin();
        return true;
    }
}
