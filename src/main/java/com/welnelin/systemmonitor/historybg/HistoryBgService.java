/*
 * Background service that records CPU, memory, disk and network samples into static lists while it
 * runs in the foreground. Each monitor callback appends to its list and notifies the fragments
 * registered in the matching listener list. Alarms set by addSchedule start the service at a
 * schedule's start. At the schedule's end they deliver a finish intent: the history is saved under
 * the schedule name, the service stops if no other schedule covers the current time, and a
 * completion notification is posted. Schedules exist as empty files whose names encode name, start
 * and end, and later code parses those names back.
 */
package com.welnelin.systemmonitor.historybg;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.welnelin.systemmonitor.R;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.sampler.CpuMonitor;
import com.welnelin.systemmonitor.sampler.DiskMonitor;
import com.welnelin.systemmonitor.sampler.NetworkMonitor;
import com.welnelin.systemmonitor.sampler.ProcessMemoryMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public class HistoryBgService extends Service {

    /**
     * Each callback reads the matching monitor field of this service, so those fields must be set
     * before samples arrive.
     */
    private SampleListener cpuListener = new CpuUpdateCallback(this);
    private SampleListener memListener = new MemUpdateCallback(this);
    private SampleListener diskListener = new DiskUpdateCallback(this);
    private SampleListener netListener = new NetUpdateCallback(this);
    CpuMonitor cpuMonitor;
    ProcessMemoryMonitor memMonitor;
    DiskMonitor diskMonitor;
    NetworkMonitor netMonitor;
    private Notification foregroundNotification;

    /**
     * These are static so that fragments, dialogs and callbacks reach them directly; onBind
     * returns null, so there is no binding.
     */
    public static List<HistoryEntry> cpuHistory;
    public static List<MemSample> memHistory;
    public static List<DiskSample> diskHistory;
    public static List<NetSample> netHistory;
    public static HistoryData historyData;
    private NotificationCompat.Builder notificationBuilder;
    public static List<HistoryListener> fragmentListeners;
    public static List<HistoryListener> memListeners;
    public static List<HistoryListener> diskListeners;
    public static List<HistoryListener> netListeners;

    /**
     * The value is in milliseconds. It stays 5000 until onCreate reads the preference, and gap
     * filling divides by it.
     */
    public static long updateInterval = 5000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The notification is removed first, then each monitor is asked to stop.
        stopForeground(true);
        stopMonitors();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The preference holds seconds, with a default of 5. For example, a stored 10 becomes
        // 10000 ms. This must be set before startMonitors, which passes it to every monitor.
        updateInterval = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt(getString(R.string.history_bg_update_interval_key), 5) * 1000;
        // Each onCreate gives fresh, empty lists. Fragments can register only once these exist.
        fragmentListeners = new LinkedList<HistoryListener>();
        memListeners = new LinkedList<HistoryListener>();
        diskListeners = new LinkedList<HistoryListener>();
        netListeners = new LinkedList<HistoryListener>();
        cpuHistory = new LinkedList<HistoryEntry>();
        memHistory = new LinkedList<MemSample>();
        diskHistory = new LinkedList<DiskSample>();
        netHistory = new LinkedList<NetSample>();

        // historyData wraps these same list objects, so saving it writes whatever the lists hold
        // at that moment.
        historyData = new HistoryData(cpuHistory, memHistory, diskHistory, netHistory);

        // Monitors start only after the lists exist, because their callbacks append to them at
        // once.
        startMonitors();

        Intent notifyIntent = new Intent(getApplicationContext(), HistoryBgActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.history_bg_service_is_running))
                .setContentText(getString(R.string.history_bg_service_see_progress))
                .setTicker(getString(R.string.history_bg_service_is_running))
                .setSmallIcon(R.drawable.ic_stat_iconstatus)
                .setAutoCancel(false)
                .setWhen(0L)
                .setOngoing(true)
                .setContentIntent(pIntent);

        foregroundNotification = notificationBuilder.build();
        // A foreground service with an ongoing notification; tapping it opens HistoryBgActivity.
        startForeground(9920, foregroundNotification);
    }

    private void startMonitors() {
        cpuMonitor = new CpuMonitor(updateInterval, true, cpuListener, true);
        memMonitor = new ProcessMemoryMonitor(updateInterval, true, memListener, getApplicationContext(), true);
        diskMonitor = new DiskMonitor(updateInterval, true, diskListener, true);
        netMonitor = new NetworkMonitor(updateInterval, true, netListener, true);
    }

    private void stopMonitors() {
        cpuMonitor.requestStop();
        memMonitor.requestStop();
        diskMonitor.requestStop();
        netMonitor.requestStop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start alarm carries no extras, and a sticky restart can pass null. In both cases
        // onCreate has already done the work, and only the finish path runs here.
        if (intent != null && intent.getBooleanExtra("EXTRA_FINISH", false)) {
            String scheduleName = intent.getStringExtra("SCHEDULE_NAME");
            appendHistory(getApplicationContext(), scheduleName);

            // The schedule that just ended no longer has the current time inside its window, so
            // the service stops only if some other schedule is active.
            if (hasNoActiveSchedule(getApplicationContext()))
                stopSelf();

            Intent notifyIntent = new Intent(getApplicationContext(), HistoryBgActivity.class);
            notifyIntent.putExtra("SEE_ONLY", scheduleName);
            // The finish time cast to int serves as the request code. That keeps each schedule's
            // completion PendingIntent, with its SEE_ONLY extra, separate; the default is 1.
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), (int) intent.getLongExtra("EXTRA_FINISH_TIME", 1), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Names have the form "\"name\"START-END". For example, "\"Night\"1000-2000" gives
            // Night: the text between the first character and the last quote.
            String displayName = scheduleName.substring(1, scheduleName.lastIndexOf('"'));
            // The shared builder is changed here. The completion notification can be swiped away,
            // unlike the ongoing one.
            notificationBuilder.setTicker(displayName + " " + getString(R.string.history_bg_service_is_finished)).setContentTitle(displayName + " " + getString(R.string.history_bg_service_is_finished)).setContentIntent(pIntent).setOngoing(false).setAutoCancel(true);
            Notification not = notificationBuilder.build();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The schedule name is the tag, so each finished schedule gets its own notification
            // instead of replacing the last one.
            mNotificationManager.notify(scheduleName, 12, not);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the intent can be null above.
        return START_STICKY;
    }

    public static void appendHistory(Context c, String scheduleName) {
        // Holds the lock of each list that a sampling callback appends to, so no sample lands
        // while the gap is filled and the lists are written.
        synchronized (cpuHistory) {
        // The locks are always taken in the order cpu, mem, disk, net. Any other code that holds
        // several of them must use the same order.
        synchronized (memHistory) {
        synchronized (diskHistory) {
        synchronized (netHistory) {
        if (cpuHistory.size() >= 1) {
            long lastTime = cpuHistory.get(cpuHistory.size() - 1).timestamp;
            long currTime = GregorianCalendar.getInstance().getTimeInMillis();
            // Example: with a 5000 ms interval and the last CPU entry 12000 ms ago, diff is 2 and
            // changed is true. One filler is added at +5000 to the CPU, disk and network lists.
            long diff = (currTime - lastTime) / updateInterval;
            boolean changed = diff > 1;

            // Fill the gap since the last sample with empty entries.
            for (int i = 1; i < diff; i++) {
                lastTime += updateInterval;
                HistoryEntry h = new HistoryEntry(lastTime);
                cpuHistory.add(h);
                diskHistory.add(new DiskSample(lastTime, updateInterval));
                netHistory.add(new NetSample(lastTime, updateInterval));
            }

            // Memory gets a single entry that repeats the last values at the current time.
            // memHistory must hold at least one sample at this point.
            if (changed) {
                MemSample prev = memHistory.get(memHistory.size() - 1);
                memHistory.add(new MemSample(prev.total, prev.free, prev.used, prev.usedPercent, currTime));
            }
        }
        // The file goes into the "history" directory, named after the schedule, so it can later be
        // opened as a saved history.
        BatteryService.writeObjectInDir(c, "history", scheduleName, historyData);
        }
        }
        }
        }
    }

    /**
     * Creates the schedule file "\"name\"START-END" and sets the alarms that start the service at
     * start and finish the schedule at end. The PendingIntents are the ones cancelAlarms matches.
     */
    public static void addSchedule(long start, long end, String name, Context context) {
        // Only the file's name matters. hasNoActiveSchedule parses start and end back out of it.
        File scheduleFile = new File(context.getDir("schedules", Context.MODE_PRIVATE), "\"" + name + "\"" + start + "-" + end);
        try {
            scheduleFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The start alarm's intent has no extras. Its request code is start cast to int, keeping
        // its low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getService(context, (int) start, new Intent(context, HistoryBgService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent i = new Intent(context, HistoryBgService.class);
        i.putExtra("EXTRA_FINISH", true);
        i.putExtra("SCHEDULE_NAME", scheduleFile.getName());
        i.putExtra("EXTRA_FINISH_TIME", end);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and intent.
        PendingIntent pendingIntent2 = PendingIntent.getService(context, (int) end, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, start, pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, end, pendingIntent2);
    }

    /**
     * Rebuilds the two PendingIntents with the same request codes that addSchedule used and
     * cancels both alarms. Extras are not part of PendingIntent matching, so the finish intent
     * matches without SCHEDULE_NAME. The schedule file itself is left in place.
     */
    public static void cancelAlarms(long scheduleId, long durationId, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, (int) scheduleId, new Intent(context, HistoryBgService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent i = new Intent(context, HistoryBgService.class);
        i.putExtra("EXTRA_FINISH", true);
        PendingIntent pendingIntent2 = PendingIntent.getService(context, (int) durationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        alarmManager.cancel(pendingIntent2);
    }

    /**
     * Returns false as soon as any schedule file's window strictly contains the current time. It
     * returns true when none does or when the folder is empty.
     */
    public static boolean hasNoActiveSchedule(Context c) {
        File histFolder = c.getDir("schedules", Context.MODE_PRIVATE);
        Date currDate = new Date();
        for (File f : histFolder.listFiles()) {
            String path = f.getName();
            // For "\"Night\"1000-2000", start is the text between the last quote and the last
            // hyphen (1000), and end is the text after the last hyphen (2000).
            Long startTime = Long.parseLong(path.substring(f.getName().lastIndexOf('"') + 1, path.lastIndexOf('-')));
            Date startDate = new Date(startTime);
            Long endTime = Long.parseLong(path.substring(path.lastIndexOf('-') + 1));
            Date endDate = new Date(endTime);
            // Both comparisons are strict, so a schedule counts as inactive exactly at its start
            // or end.
            if (startDate.before(currDate) && endDate.after(currDate))
                return false;
        }
        return true;
    }
}
