/*
 * Broadcast receiver that redraws its BatteryStatsFragment owner's figures by calling updateStats
 * on every broadcast; the fragment registers it only while resumed.
 */
package com.welnelin.systemmonitor.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryUpdateReceiver extends BroadcastReceiver {
    final BatteryStatsFragment owner;

    BatteryUpdateReceiver(BatteryStatsFragment owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        this.owner.updateStats();
    }
}
