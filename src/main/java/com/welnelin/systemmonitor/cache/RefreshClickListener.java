/*
 * Click handler that makes the owning BatteryFragment2 redraw its batteryHistoryView, reading that
 * view from the owner at click time.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BatteryFragment2 owner;

    RefreshClickListener(BatteryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.batteryHistoryView.refresh();
    }
}
