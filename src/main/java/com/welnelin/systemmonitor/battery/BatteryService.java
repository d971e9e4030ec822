/*
 * Runs as a sticky background service that listens for battery changes and request broadcasts. It
 * holds the shared static state that the update thread fills: histories, current and previous
 * readings, and the predicted timeline. It also provides the package's persistence:
 * Java-serialized objects stored by name in the app files directory or in named app directories,
 * and raw byte files. Each file access happens under both the class lock and an exclusive file
 * lock. Setting the strategy and clearing estimator data both broadcast ACTION_UPDATE_REQUEST, so
 * the receiver rebuilds the timeline.
 */
package com.welnelin.systemmonitor.battery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import com.welnelin.systemmonitor.widget.BatteryWidgetProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.List;

public class BatteryService extends Service {

	/**
	 * Level readings as TimeValue, oldest first; loaded lazily by the update thread, which also
	 * locks on this list while appending and trimming.
	 */
	public static List batteryHistory;
	public static List temperatureHistory;

	public static BatteryInfo currentBatteryInfo;
	public static BatteryInfo previousBatteryInfo;

	/**
	 * Latest timeline from BatteryEstimator.buildTimeline, persisted after each rebuild.
	 */
	public static List predictions;

	// =========================

	private final static String BATT_HIST_SIZE_FILE = "BATT_HIST_SIZE_FILE";

	private final static String PREDICTION_ARRAY = "PREDICTION_ARRAY";

	private final static String TEMPERATURE_HISTORY_FILE = "TEMPERATURE_HISTORY_FILE";
	private final static String CURRENT_BATTERY_INFO = "CURRENT_BATTERY_INFO";
	private final static String BATTERY_HISTORY_FILE = "BATTERY_HISTORY_FILE";

	/**
	 * History window in hours, 48 when nothing is stored; the default is written back on the first
	 * read.
	 */
	static Integer getHistorySize(Context context) {
		Object tmp = readNamedObject(context, BATT_HIST_SIZE_FILE);
		if(tmp == null) {
			writeNamedObject(context, BATT_HIST_SIZE_FILE, 48);
			return 48;
		}
		else
			return (Integer)tmp;
	}

	public static void setHistorySize(Context context, int size) {
		writeNamedObject(context, BATT_HIST_SIZE_FILE, size);
	}

	public static void saveCurrentInfo(Context context) {
		writeNamedObject(context, CURRENT_BATTERY_INFO, currentBatteryInfo);
	}

	public static BatteryInfo getCurrentInfo(Context context) {
		return (BatteryInfo) readNamedObject(context, CURRENT_BATTERY_INFO);
	}

	public static void saveBatteryHistory(Context context)
	{
		writeNamedObject(context, BATTERY_HISTORY_FILE, batteryHistory);
	}

	@SuppressWarnings("unchecked")
	public static List<TimeValue> loadBatteryHistory(Context context) {
		Object tmp = readNamedObject(context, BATTERY_HISTORY_FILE);
		if(tmp == null)
			return new LinkedList<TimeValue>();
		else
			return (List<TimeValue>) tmp;
	}

	@SuppressWarnings("unchecked")
	public static List<TimeValue> loadTemperatureHistory(Context context) {
		Object tmp = readNamedObject(context, TEMPERATURE_HISTORY_FILE);
		if(tmp == null)
			return new LinkedList<TimeValue>();
		else
			return (List<TimeValue>) tmp;
	}

	public static void saveTemperatureHistory(Context context) {
		try {
			writeNamedObject(context, TEMPERATURE_HISTORY_FILE, temperatureHistory);
		}
		catch(ConcurrentModificationException e) {
			// history changed while being written; skip this save
		}
	}

	public static void savePredictions(Context context) {
		writeNamedObject(context, PREDICTION_ARRAY, predictions);
	}

	@SuppressWarnings("unchecked")
	public static List<TimeValue> loadPredictions(Context context) {
		return (List<TimeValue>) readNamedObject(context, PREDICTION_ARRAY);
	}

	private final static String STRATEGY_FILE = "STRATEGY_FILE";

	public static void setStrategy(int strategy, Context context) {
		writeNamedObject(context, STRATEGY_FILE, strategy);
		Intent i = new Intent("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST");
		context.sendBroadcast(i);
	}

	/**
	 * Returns 0 when no strategy is stored, after persisting 0 through setStrategy, which also
	 * broadcasts an update request.
	 */
	public static Integer getStrategy(Context context) {
		Object tmp = readNamedObject(context, STRATEGY_FILE);
		if(tmp == null)
			setStrategy(0, context);
		return tmp == null ? 0 : (Integer)tmp;
	}

	public static void clearEstimatorData(Context context) {
		BatteryEstimator.clearChargingFiles(context);
		Intent i = new Intent("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST");
		context.sendBroadcast(i);
	}

	public static void clearEstimates(Context context, boolean charging) {
		BatteryEstimator.clearHistoryFor(context, charging);
		Intent i = new Intent("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST");
		context.sendBroadcast(i);
	}

	/**
	 * Asks the receiver to wipe histories, predictions and readings; the clear extra makes the
	 * update thread reset before taking a fresh reading.
	 */
	public static void requestClear(Context context) {
		Intent i = new Intent("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST");
		i.putExtra("clear", true);
		context.sendBroadcast(i);
	}

	// =========================

	public static void writeNamedObject(Context context, String fileName, Object o) {
		writeObjectToFile(context, context.getFileStreamPath(fileName), o);
	}

	/**
	 * Serializes the whole object into memory while holding its monitor, so code that mutates the
	 * same list under that monitor cannot change it mid-write. It then writes the bytes from
	 * offset zero under an exclusive file lock. Mode rws creates a missing file and syncs content
	 * and metadata on each write. An IOException is printed and the write is dropped.
	 */
	public static synchronized void writeObjectToFile(Context context, File file, Object objectToWrite) {
	    try {

	    	synchronized (objectToWrite) {
	    		ByteArrayOutputStream baosarr = new ByteArrayOutputStream();
	    		ObjectOutput outarr = new ObjectOutputStream(baosarr);
	        	outarr.writeObject(objectToWrite);
	        	byte[] arr;
		        arr = baosarr.toByteArray();
	        	outarr.close();
	        	baosarr.close();

	    		RandomAccessFile raf = new RandomAccessFile(file, "rws");
	    		FileLock fl = raf.getChannel().lock();

	    		raf.write(arr);

	    		fl.release();
	    		raf.close();
	    	}
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Returns the whole file as bytes, or null on IOException. Opening in rws mode creates a
	 * missing file, so an absent file reads as an empty array.
	 */
	public static synchronized byte[] readBytes(Context context, String dir, String fileName) {
		File file = new File(context.getDir(dir, Context.MODE_PRIVATE), fileName);

		byte[] arr = null;

		try {
			RandomAccessFile raf = new RandomAccessFile(file, "rws");
			FileLock fl = raf.getChannel().lock();
			arr = new byte[(int)raf.length()];
			raf.read(arr);
			fl.release();
			raf.close();
		} catch (IOException e) {
			e.printStackTrace();
			arr = null;
		}

		return arr;
	}

	public static synchronized void writeBytes(Context context, String dir, String fileName, byte[] arr) {
		File file = new File(context.getDir(dir, Context.MODE_PRIVATE), fileName);
		try {
			synchronized(arr) {
				RandomAccessFile raf = new RandomAccessFile(file, "rws");
				FileLock fl = raf.getChannel().lock();

				raf.write(arr);

				fl.release();
				raf.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Object readObjectInDir(Context context, String dir, String fileName) {
		return readObjectFromFile(context, new File(context.getDir(dir, Context.MODE_PRIVATE), fileName));
	}

	public static Object readNamedObject(Context context, String fileName) {
		return readObjectFromFile(context, context.getFileStreamPath(fileName));
	}

	/**
	 * Reads the file under the same locks and deserializes one object. An empty or newly created
	 * file makes ObjectInputStream fail, as does an unknown class; both return null, which callers
	 * such as getHistorySize treat as nothing stored.
	 */
	public static synchronized Object readObjectFromFile(Context context, File file) {
		Object object = null;

		byte[] bytes = null;

		try {
			RandomAccessFile raf = new RandomAccessFile(file, "rws");
			FileLock fl = raf.getChannel().lock();
			bytes = new byte[(int) raf.length()];
			raf.read(bytes);
			fl.release();
			raf.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			ObjectInput in = new ObjectInputStream(bais);
			object = in.readObject();
			bais.close();
			in.close();
		} catch (IOException | ClassNotFoundException e) {
			object = null;
		}

		return object;
	}

	public static void writeObjectInDir(Context context, String dir, String fileName, Object objectToWrite) {
		writeObjectToFile(context, new File(context.getDir(dir, Context.MODE_PRIVATE), fileName), objectToWrite);
	}

	// =====================

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// When the app's task is removed, schedules a one-shot alarm five seconds later that
		// starts this service again.
		AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent restartServiceIntent = new Intent(getApplicationContext(), BatteryService.class);
		PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 0, restartServiceIntent, 0);
		alarmService.set(AlarmManager.RTC, System.currentTimeMillis() + 5000, restartServicePendingIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The receiver is static and created once, so repeated start commands do not register it
		// again; one receiver serves battery changes and both request actions.
		if(receiver == null) {
			receiver = new BatteryReceiver(this);
			registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			registerReceiver(receiver, new IntentFilter("com.welnelin.systemmonitor.battery.ACTION_INFO_REQUEST"));
			registerReceiver(receiver, new IntentFilter("com.welnelin.systemmonitor.battery.ACTION_UPDATE_REQUEST"));
		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	private static BatteryReceiver receiver;

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		unregisterReceiver(receiver);
		// Resetting to null lets a later onStartCommand register a new receiver.
		receiver = null;
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	/**
	 * Notifies listeners that new info is available, then sends the widget provider an update
	 * broadcast listing all of its current widget ids.
	 */
	final void broadcastUpdate(Context context) {
		Intent i = new Intent();
		i.setAction("com.welnelin.systemmonitor.battery.ACTION_BATTERY_INFO_UPDATE");
		context.sendBroadcast(i);

		//update widget
		Intent widgetIntent = new Intent(context, BatteryWidgetProvider.class);
		ComponentName cn = new ComponentName(context, BatteryWidgetProvider.class);
		widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(cn));
		context.sendBroadcast(widgetIntent);
	}

	public static BatteryInfo readBatteryInfo(Context context) {
		// Registering a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
		// keeping a subscription.
		Intent batteryChange = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		BatteryInfo info = new BatteryInfo();
		int status = batteryChange.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// A full battery counts as charging.
		boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

		info.charging = charging;
		// Percent is level over scale times 100, truncated; for example, level 45 on scale 50
		// gives 90.
		info.level = (int)(((float)batteryChange.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float)batteryChange.getIntExtra(BatteryManager.EXTRA_SCALE, -1)) * 100);
		info.temperature = batteryChange.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
		info.timestamp = System.currentTimeMillis();

		return info;
	}
}
