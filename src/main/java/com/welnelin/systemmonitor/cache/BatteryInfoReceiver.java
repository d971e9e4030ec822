/*
 * Broadcast receiver that makes its BatteryFragment2 owner refresh its battery data, then passes
 * the owner's getBatteryQuartileLine value to the owner's callback.
 */
package com.welnelin.systemmonitor.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryInfoReceiver extends BroadcastReceiver {
    final BatteryFragment2 owner;

    BatteryInfoReceiver(BatteryFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        this.owner.refreshBatteryInfo();
        // When no callback is set, the broadcast only triggers the refresh.
        if (owner.callback != null) {
            owner.callback.onPercentChanged(owner.getBatteryQuartileLine());
        }
    }
}
