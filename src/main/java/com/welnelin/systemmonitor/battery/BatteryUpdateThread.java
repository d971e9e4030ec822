/*
 * Processes one broadcast for the battery service on its own thread. A battery change or a clear
 * request becomes a new BatteryInfo, and unchanged readings stop early. Otherwise the level and
 * temperature histories are appended, trimmed to the configured hours and saved; a one-step
 * duration is recorded with BatteryEstimator; and the timeline is rebuilt and broadcast. Update
 * requests only rebuild the timeline, and info requests only rebroadcast. Several threads can run
 * at once and share BatteryService's static fields.
 */
package com.welnelin.systemmonitor.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Iterator;
import java.util.LinkedList;

class BatteryUpdateThread extends Thread {
	public BatteryUpdateThread(BatteryService service, Context context, Intent intent) {
		this.service = service;
		this.context = context;
		this.intent = intent;
	}

	final BatteryService service;

	private Context context;
	private Intent intent;

	/**
	 * Milliseconds between the previous and current reading, and the signed level change; both are
	 * set only when the mode held.
	 */
	private long elapsed;
	private int levelDelta;

	@Override
	public void run() {
		boolean clear = intent.getBooleanExtra("clear", false);
		if(clear || intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

			// Clearing wipes memory and saved histories, then takes the current sticky battery
			// intent, so the rest of the method runs as a first reading.
			if(clear) {
				BatteryService.previousBatteryInfo = null;
				BatteryService.currentBatteryInfo = null;
				BatteryService.batteryHistory.clear();
				BatteryService.predictions.clear();
				BatteryService.temperatureHistory.clear();

				BatteryService.saveBatteryHistory(context);
				BatteryService.saveTemperatureHistory(context);
				BatteryService.savePredictions(context);
				intent = service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			}

			BatteryInfo info = new BatteryInfo();
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

			info.charging = charging;
			info.level = (int)(((float)intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float)intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100);
			info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			info.timestamp = System.currentTimeMillis();

			boolean pluggedChargingPending = false;

			if(BatteryService.currentBatteryInfo != null) {
				// A level drop while charging marks the reading, so no duration is recorded for
				// it.
				pluggedChargingPending = info.level < BatteryService.currentBatteryInfo.level && info.charging;
				// A reading with the same level and mode as the current one ends the thread
				// without saving or rebuilding.
				if(!(BatteryService.currentBatteryInfo.level - info.level == 0 && BatteryService.currentBatteryInfo.charging == info.charging)) {
					BatteryService.previousBatteryInfo = BatteryService.currentBatteryInfo;
				}
				else
					return;

			}
			BatteryService.currentBatteryInfo = info;

			if(BatteryService.batteryHistory == null)
				BatteryService.batteryHistory = BatteryService.loadBatteryHistory(context);
			if(BatteryService.temperatureHistory == null)
				BatteryService.temperatureHistory = BatteryService.loadTemperatureHistory(context);

			int histSize = BatteryService.getHistorySize(context);

			synchronized (BatteryService.batteryHistory) {
				// Level history gains a point only when the level moved or on the first reading; a
				// mode flip alone adds nothing here.
				if(BatteryService.previousBatteryInfo == null || (BatteryService.previousBatteryInfo != null && Math.abs(BatteryService.currentBatteryInfo.level - BatteryService.previousBatteryInfo.level) != 0)) {
					BatteryService.batteryHistory.add(new TimeValue(BatteryService.currentBatteryInfo.timestamp, BatteryService.currentBatteryInfo.level));

					try {
						Iterator<TimeValue> iter = BatteryService.batteryHistory.iterator();
						while(iter.hasNext()) {
							TimeValue tv = iter.next();
							// Entries are oldest first, so trimming stops at the first one inside
							// the window; 48 hours is 172800000 ms.
							if(BatteryService.currentBatteryInfo.timestamp - tv.timestamp > histSize * 3600l * 1000l )
								iter.remove();
							else
								break;
						}
					} catch (ClassCastException e) {
						// Elements that are not TimeValue, as in an incompatible saved list, cause
						// the history to be replaced by a fresh list holding only the current
						// point.
						BatteryService.batteryHistory = new LinkedList<TimeValue>();
						BatteryService.batteryHistory.add(new TimeValue(BatteryService.currentBatteryInfo.timestamp, BatteryService.currentBatteryInfo.level));
					}
				}
			}

			synchronized (BatteryService.temperatureHistory) {
				// Temperature is recorded for every accepted reading, including mode flips at the
				// same level.
				BatteryService.temperatureHistory.add(new TimeValue(BatteryService.currentBatteryInfo.timestamp, BatteryService.currentBatteryInfo.temperature));

				Iterator<TimeValue> iter = BatteryService.temperatureHistory.iterator();
				while(iter.hasNext()) {
					TimeValue tv = iter.next();
					if(BatteryService.currentBatteryInfo.timestamp - tv.timestamp > histSize * 3600l * 1000l )
						iter.remove();
					else
						break;
				}
			}



			BatteryService.saveCurrentInfo(context);
			BatteryService.saveTemperatureHistory(context);
			BatteryService.saveBatteryHistory(context);

			boolean statusUnchanged = BatteryService.previousBatteryInfo != null && BatteryService.currentBatteryInfo.charging == BatteryService.previousBatteryInfo.charging && !pluggedChargingPending;
			// if still charging or discharging
			if(statusUnchanged) {
				elapsed = System.currentTimeMillis() - BatteryService.previousBatteryInfo.timestamp;
				levelDelta = BatteryService.currentBatteryInfo.level - BatteryService.previousBatteryInfo.level;

				// if it increased/decreased by 1
				if( (BatteryService.currentBatteryInfo.charging && levelDelta == 1) || (!BatteryService.currentBatteryInfo.charging && levelDelta == -1) ) {
					// Only single steps in the expected direction are recorded, filed under the
					// new level; for example, discharging from 57 to 56 after four minutes records
					// 240000 ms for level 56.
					BatteryEstimator.recordDuration(context, BatteryService.currentBatteryInfo.charging, BatteryService.currentBatteryInfo.level, elapsed, Math.abs(levelDelta));
				}
			}

			// On the first reading or a mode flip, the duration window is dropped and -1 is saved
			// as the last duration.
			if(BatteryService.previousBatteryInfo == null || BatteryService.previousBatteryInfo.charging != BatteryService.currentBatteryInfo.charging) {
				BatteryEstimator.recentDurations = null;
				BatteryEstimator.saveLastFive(service.getApplicationContext());
			}

			// build timeline
			if(BatteryService.currentBatteryInfo != null) {
				BatteryService.predictions = BatteryEstimator.buildTimeline(context, BatteryService.currentBatteryInfo.charging, BatteryService.currentBatteryInfo.level);
				BatteryService.savePredictions(context);
				service.broadcastUpdate(context);
			}
		}
		else if(intent.getAction().equals("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST")) {
			// Rebuilds from the stored current reading without taking a new one.
			BatteryService.predictions = BatteryEstimator.buildTimeline(context, BatteryService.currentBatteryInfo.charging, BatteryService.currentBatteryInfo.level);
			BatteryService.savePredictions(context);
			service.broadcastUpdate(context);
		}
		else if(BatteryService.currentBatteryInfo != null && intent.getAction().equals("com.welnelin.systemmonitor.battery.ACTION_INFO_REQUEST")) {
			service.broadcastUpdate(context);
		}
	}
}
