/*
 * Click handler for BatteryFragment's plus button; it calls scrollBackward on the battery history
 * chart.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class ZoomInListener implements View.OnClickListener {
    final BatteryFragment fragment;

    ZoomInListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.batteryHistoryView.scrollBackward();
    }
}
