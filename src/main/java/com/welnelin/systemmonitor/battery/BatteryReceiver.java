/*
 * Hands each received broadcast to a new BatteryUpdateThread together with the owning service, so
 * onReceive returns at once and the file work runs off the receiving thread.
 */
package com.welnelin.systemmonitor.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryReceiver extends BroadcastReceiver {

	public BatteryReceiver(BatteryService service) {
		this.service = service;
	}

	final BatteryService service;

	@Override
	public void onReceive(Context context, Intent intent) {
		new BatteryUpdateThread(service, context, intent).start();
	}
}
