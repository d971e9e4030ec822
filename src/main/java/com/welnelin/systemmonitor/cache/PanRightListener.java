/*
 * Click handler for BatteryFragment's forward button; it calls shiftLeft on the battery history
 * chart.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class PanRightListener implements View.OnClickListener {
    final BatteryFragment fragment;

    PanRightListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.batteryHistoryView.shiftLeft();
    }
}
