/*
 * Builds a new PopupMenu anchored to the clicked view on every click, inflates the battery_saver
 * menu and hands item choices to a BatterySaverMenuListener that holds this listener.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.cynetor.kernel.R;

/**
 * Opens the battery saver level menu under the clicked row.
 */
class BatterySaverClickListener implements View.OnClickListener {
    final PerformanceProfiles fragment;

    BatterySaverClickListener(PerformanceProfiles performanceProfiles) {
        this.fragment = performanceProfiles;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.inflate(R.menu.battery_saver);
        popupMenu.setOnMenuItemClickListener(new BatterySaverMenuListener(this));
        popupMenu.show();
    }
}
