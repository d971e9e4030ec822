/*
 * Passes every broadcast it receives to BatteryFragment.updateBatteryStats; the fragment registers
 * it for the battery update action in onResume.
 */
package com.welnelin.systemmonitor.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final BatteryFragment fragment;

    BatteryReceiver(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        fragment.updateBatteryStats();
    }
}
