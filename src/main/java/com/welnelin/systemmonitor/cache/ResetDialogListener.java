/*
 * Turns the reset dialog's chosen item into a BatteryService call, using the context of the owning
 * BatteryStatsFragment.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

import com.welnelin.systemmonitor.battery.BatteryService;

class ResetDialogListener implements DialogInterface.OnClickListener {
    final BatteryStatsFragment owner;

    ResetDialogListener(BatteryStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0 clears charging estimates, 1 clears discharging estimates and 2 clears all estimator
        // data; any other value does nothing, and nothing is redrawn here.
        switch (which) {
            case 0:
                BatteryService.clearEstimates(this.owner.context, true);
                break;
            case 1:
                BatteryService.clearEstimates(this.owner.context, false);
                break;
            case 2:
                BatteryService.clearEstimatorData(this.owner.context);
                break;
        }
    }
}
