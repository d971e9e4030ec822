/*
 * Click handler for BatteryFragment's minus button; it calls scrollForward on the battery history
 * chart.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class ZoomOutListener implements View.OnClickListener {
    final BatteryFragment fragment;

    ZoomOutListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.batteryHistoryView.scrollForward();
    }
}
