/*
 * Switches CPU and sysfs settings per foreground app. A single-thread scheduler runs
 * ForegroundAppPoller every two seconds; the poller fills the shared static currentApp and hands
 * it on, and applyProfile acts on that kind of state. A profile is a file in per-app_profiles
 * named after the package. Its text is either one of three built-in profile titles or the name of
 * a SharedPreferences file of sysfs path to value entries. Applying a profile records the live
 * values in system_default_values and the profile and package in misc_prefs. When an unprofiled
 * app comes to the front, those records drive the restore and are then removed.
 */
package com.cynetor.kernel.services;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.ShellUtils;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PerAppProfilesService extends Service {

    /**
     * Null until the first onStartCommand and again after onDestroy; the null check keeps repeated
     * start commands from scheduling a second poller.
     */
    private ScheduledExecutorService scheduler = null;

    /**
     * Static so the poller and callbacks reach them through the service; set in onCreate and
     * cleared in onDestroy.
     */
    static PowerManager powerManager;
    static BoostedAppState currentApp;

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onCreate() {
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        currentApp = new BoostedAppState(this);
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        if (!App.pluginManager.d(this))
            App.pluginManager.a((Object) this);

        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // An initial delay of 0 polls at once, then every 2 seconds on one thread, so polls
            // never overlap.
            scheduler.scheduleAtFixedRate(new ForegroundAppPoller(this), 0, 2, TimeUnit.SECONDS);
        }

        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with a null scheduler and so schedules a fresh poller.
        return START_STICKY;
    }

    @b.a.a.c_2(a = 1)
    public void applyProfile(BoostedAppState b) {
        // The directory sits beside, not inside, files/, e.g. <data
        // dir>/per-app_profiles/com.example.game.xml.
        String base = App.context.getFilesDir().getParentFile().getPath() + "/per-app_profiles/";
        File profiles = new File(base);
        File[] files = profiles.listFiles();

        String file = null;
        boolean existsInProfiles = false;
        // listFiles returns null when the directory is missing or unreadable; then nothing is
        // applied or restored.
        if (files == null) return;
        // The first file whose name, minus one trailing .xml, equals the package wins, and its
        // whole text becomes the profile name in file. If reading fails, file stays null, yet the
        // app still counts as profiled.
        for (File child : files) {
            String fileName = child.getName();
            // strip only the trailing extension, package names may contain "xml" themselves
            String packageName = fileName.endsWith(".xml")
                    ? fileName.substring(0, fileName.length() - ".xml".length()) : fileName;
            if (packageName.equals(b.packageName)) {
                try {
                    file = FileUtils.readFileToString(child);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                existsInProfiles = true;
                break;
            }
        }

        // nothing to do when a profiled app is already boosted or nothing is boosted for an unprofiled app
        if (existsInProfiles) {
            if (b.boosted) return;
        } else {
            if (!b.boosted) return;
        }

        // Reached only for a profiled app with no boost stored (apply) or an unprofiled app with
        // one stored (restore). While boosted_app is set, a switch straight to another profiled
        // app returns above, so its profile waits until an unprofiled app has triggered a restore.
        if (existsInProfiles) {
            if (isKnownProfile(file)) {
                // remember the current performance profile, then wait until the shell is idle
                RootShell.getInstance().shell.a("getprop fku.perf.profile", 0, new ProfileLoadCallback(this));
                while (!RootShell.getInstance().shell.c())
                    continue;
                sendProfileBroadcast(file);

            } else {
                // Otherwise the profile text names a SharedPreferences file whose keys are sysfs
                // paths and whose values are the settings to write.
                SharedPreferences savedModes = getSharedPreferences(file, MODE_MULTI_PROCESS);
                Set<? extends Map.Entry<String, ?>> prefs = savedModes.getAll().entrySet();

                for (Map.Entry<String, ?> entry : prefs) {
                    String key = entry.getKey();
                    String value = (String) entry.getValue();
                    // The command built from R.string.cat uses the scaling_ path, e.g.
                    // .../cpu0/cpufreq/cpuinfo_max_freq becomes .../cpu0/cpufreq/scaling_max_freq.
                    // The callback still gets the original key, so the restore below matches on
                    // cpuinfo_ paths.
                    key = StringUtils.replace(key, "cpuinfo_max", "scaling_max");
                    key = StringUtils.replace(key, "cpuinfo_min", "scaling_min");

                    // Each entry gets its own SysfsApplyCallback, which stores the command's
                    // output as the default and then writes the profile value.
                    RootShell.getInstance().shell.a(getString(R.string.cat, key), 0, new SysfsApplyCallback(this, entry.getKey(), value));
                }
            }
            // These records let the restore branch know which kind of profile to undo; the poller
            // reads boosted_app to set the boost flag.
            saveMiscPref("profile_applied", file);
            saveMiscPref("boosted_app", b.packageName);

            // Toasts are on by default; they are posted to the main handler because this runs on
            // the scheduler's background thread.
            if (App.prefs.getBoolean("per_app_profiles_toast", true))
                App.mainHandler.post(new ProfileAppliedToast(this, file));

        } else {
            file = loadMiscPref("profile_applied");
            // A built-in profile is undone by broadcasting the title ProfileLoadCallback saved; a
            // sysfs profile is undone by writing back every value saved in system_default_values.
            if (isKnownProfile(file)) {
                sendProfileBroadcast(loadMiscPref("saved_profile"));
            } else {
                SharedPreferences savedModes = getSharedPreferences("system_default_values", MODE_MULTI_PROCESS);
                Set<? extends Map.Entry<String, ?>> prefs = savedModes.getAll().entrySet();

                // the frequency setters take a cluster selector: 1 or 0 for one of two clusters, -1 for every CPU
                for (Map.Entry<String, ?> entry : prefs) {
                    String key = entry.getKey();
                    String value = (String) entry.getValue();

                    // For example, if CpuCluster.getHighClusterCpu() returns 4,
                    // .../cpu4/cpufreq/cpuinfo_max_freq selects 1 and
                    // .../cpu0/cpufreq/cpuinfo_max_freq selects 0. Any key containing max_freq
                    // takes this path.
                    if (key.contains("max_freq")) {
                        if (App.device.isInitialized()) {
                            if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq", CpuCluster.getHighClusterCpu()))) {
                                App.device.setMaxFrequency(value, 1);
                            } else {
                                App.device.setMaxFrequency(value, 0);
                            }
                        } else {
                            App.device.setMaxFrequency(value, -1);
                        }

                    } else if (key.contains("min_freq")) {
                        if (App.device.isInitialized()) {
                            if (key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq", CpuCluster.getHighClusterCpu())))
                                App.device.setMinFrequency(value, 1);
                            else
                                App.device.setMinFrequency(value, 0);

                        } else {
                            App.device.setMinFrequency(value, -1);
                        }

                    } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                        CpuUtils.setGovernor(value);

                    } else {
                        // Any other key is written by running R.string.echo formatted with the
                        // path and value.
                        ShellUtils.runCommands(getString(R.string.echo, key, value));
                    }
                }
                // Cleared only after every value is written back, so the next applied profile
                // records fresh defaults.
                getSharedPreferences("system_default_values", MODE_MULTI_PROCESS).edit().clear().commit();
            }
            // With these keys gone, the next poll reports no boost, so a profiled app gets its
            // profile applied again.
            removeMiscPref("saved_profile");
            removeMiscPref("profile_applied");
            removeMiscPref("boosted_app");


            if (App.prefs.getBoolean("per_app_profiles_toast", true))
                App.mainHandler.post(new ProfileDisabledToast(this));
        }
    }

    /**
     * Any title other than power saving or balance, the performance title included, sends the
     * performance action.
     */
    private void sendProfileBroadcast(String file) {
        if (file.equals(getString(R.string.power_saving_title))) {
            sendBroadcast(new Intent(App.context.getString(R.string.perf_profile_power_saving)));
        } else if (file.equals(getString(R.string.balance_title))) {
            sendBroadcast(new Intent(App.context.getString(R.string.perf_profile_balance)));
        } else {
            sendBroadcast(new Intent(App.context.getString(R.string.perf_profile_performance)));
        }
    }

    /**
     * commit writes synchronously, so the next poll's loadMiscPref already sees the value.
     */
    final void saveMiscPref(String key, String val) {
        SharedPreferences.Editor miscPrefsEditor
                = getSharedPreferences("misc_prefs", MODE_MULTI_PROCESS).edit();
        miscPrefsEditor.putString(key, val).commit();
    }

    /**
     * Returns null when the key is absent; the poller reads a null boosted_app as nothing boosted,
     * and isKnownProfile treats null as unknown.
     */
    final String loadMiscPref(String key) {
        return getSharedPreferences("misc_prefs", MODE_MULTI_PROCESS).getString(key, null);
    }

    private void removeMiscPref(String key) {
        SharedPreferences.Editor miscPrefsEditor
                = getSharedPreferences("misc_prefs", MODE_MULTI_PROCESS).edit();
        miscPrefsEditor.remove(key).commit();
    }

    /**
     * Called from SysfsApplyCallback with the value read before the profile's value is written,
     * keyed by the original cpuinfo_ path.
     */
    final void saveDefaultPref(String key, String val) {
        SharedPreferences.Editor defaultSysfsValuesEditor
                = getSharedPreferences("system_default_values", MODE_MULTI_PROCESS).edit();
        defaultSysfsValuesEditor.putString(key, val).commit();
    }

    /**
     * Exact match against the three string-resource titles, so a trailing newline in a profile
     * file makes it count as a sysfs profile instead.
     */
    private boolean isKnownProfile(String profilename) {
        return profilename != null && (profilename.equals(getString(R.string.power_saving_title))
                || profilename.equals(getString(R.string.balance_title))
                || profilename.equals(getString(R.string.performance_title)));
    }

    /**
     * From Lollipop on, returns the package that just moved to the foreground, "" when nothing
     * changed or the checks fail, or null when no usage stats fall in the window.
     */
    private String queryForegroundPackage() {
        String foregroundPackage;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Before Lollipop the first running task is taken as the top one, and its top
            // activity's package is returned without the change filtering below.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(5);
            ActivityManager.RunningTaskInfo currentTask = runningTasks.get(0);
            foregroundPackage = currentTask.topActivity.getPackageName();

        } else {
            UsageStatsManager usm = (UsageStatsManager) App.context.getSystemService(Context.USAGE_STATS_SERVICE);
            long currentTime = System.currentTimeMillis();
            // Stats whose intervals overlap the last 5 seconds (5000 ms).
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, currentTime - 1000 * 5, currentTime);
            // Sort the stats by the last time used
            if (stats != null) {
                // Keyed by last-used time, so lastKey gives the most recent app; of two apps with
                // the same time, the one seen later is kept.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : stats) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (mySortedMap.isEmpty()) {
                    return null;
                }
                foregroundPackage = mySortedMap.get(mySortedMap.lastKey()).getPackageName();

            } else {
                foregroundPackage = "";
            }

            // Walks every event of the last 100 seconds (100000 ms) into one reused Event, so
            // afterwards it holds the newest event.
            UsageEvents usageEvents = usm.queryEvents(currentTime - 1000 * 100, currentTime);
            UsageEvents.Event event = new UsageEvents.Event();
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
            }

            // Kept only if it differs from currentApp and the newest event is a MOVE_TO_FOREGROUND
            // for the same package. For example, a game already current yields "", which the
            // poller ignores.
            if ((currentApp.packageName != null && currentApp.packageName.equals(foregroundPackage))
                    || !foregroundPackage.equals(event.getPackageName())
                    || event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND)
            {
                foregroundPackage = "";
            }

            App.log(foregroundPackage);
        }

        return foregroundPackage;
    }

    final String getForegroundPackage() {
        return queryForegroundPackage();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running poll and cancels later ones; nulling the field lets a
        // new start command build a fresh scheduler.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }

        if (App.pluginManager.d(this))
            App.pluginManager.b(this);

        powerManager = null;
        currentApp = null;

        super.onDestroy();
    }
}
