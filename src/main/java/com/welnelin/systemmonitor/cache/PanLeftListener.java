/*
 * Click handler for BatteryFragment's back button; it calls shiftRight on the battery history
 * chart.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class PanLeftListener implements View.OnClickListener {
    final BatteryFragment fragment;

    PanLeftListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.batteryHistoryView.shiftRight();
    }
}
