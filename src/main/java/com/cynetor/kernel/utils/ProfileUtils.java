/*
 * Manages CPU tuning profiles stored as shared-preferences files, whose keys are sysfs paths and
 * whose values are what to write there. listProfiles finds them by filtering the app's
 * shared_prefs directory, and getAutomationKeys turns their names into prefixed keys. applyProfile
 * strips that prefix and writes each stored value through App.device, CpuUtils or a root shell. A
 * separate per-app_profiles directory holds the files read by readProfile. validateProfileName
 * guards new names against clashes with the three built-in profiles.
 */
package com.cynetor.kernel.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProfileUtils {
    /**
     * Directory where Android keeps this app's SharedPreferences files; each profile is one XML
     * file in it.
     */
    public static final File sharedPrefsDir =
            new File(App.context.getApplicationInfo().dataDir, "shared_prefs");
    public static final File profilesDir =
            new File(App.context.getApplicationInfo().dataDir, "per-app_profiles");

    public static List getAllProfiles() {
        return listProfiles(true);
    }

    /**
     * Returns the built-in names first, but only when withDefaults is set and App.loaded is true.
     * It then returns one name per matching file with .xml removed, so gaming.xml becomes gaming.
     * File order is whatever listFiles returns.
     */
    public static List listProfiles(boolean withDefaults) {
        List profiles = new ArrayList<>();
        if (App.loaded && withDefaults) {
            profiles.add(App.getResString(R.string.power_saving_title));
            profiles.add(App.getResString(R.string.balance_title));
            profiles.add(App.getResString(R.string.performance_title));
        }
        // listFiles returns null when the directory is missing or unreadable; then only the
        // built-in names, if any, are returned.
        File[] files = sharedPrefsDir.listFiles();
        if (files == null) {
            return profiles;
        }
        // Every preferences file that is not one of the app's or its libraries' own is a profile
        for (int i = 0;
             i < files.length;
             i++) {
            String name = files[i].getName();
            if (!name.equals("com.android.vending.licensing.ServerManagedPolicy.xml")
                    && !name.equals("showcaseview.xml")
                    && !name.equals("default.xml")
                    && !name.equals(App.context.getPackageName() + "_preferences.xml")
                    && !name.equals("PREF_UNIQUE_ID.xml")
                    && !name.equals("com.crashlytics.prefs.xml")
                    && !name.equals("GAMEHELPER_SHARED_PREFS.xml")
                    && !name.equals(".com.a.a.a.c")
                    && !name.equals("com.crashlytics.android.internal.D.xml")
                    && !name.equals("misc_prefs.xml")
                    && !name.equals("system_default_values.xml")
                    && !name.equals("com.b.a.a.c.xml")
                    && !name.equals("app_rate_prefs.xml")
                    && !name.equals("time_in_state.xml")
                    && !name.equals("TwitterAdvertisingInfoPreferences.xml")
                    && !name.equals("io.fabric.sdk.android:fabric:io.fabric.sdk.android.Onboarding.xml")
                    && !name.equals("com.crashlytics.sdk.android:answers:com.crashlytics.android.answers.Answers.xml")
                    && !name.equals("io.fabric.sdk.android:fabric:e.a.a.a.u.xml")
                    && !name.equals("com.crashlytics.sdk.android:answers:settings.xml")) {
                profiles.add(name.replaceAll("\\.xml$", ""));
            }
        }
        return profiles;
    }

    /**
     * Each stored profile name gets the automation prefix, so gaming becomes
     * com.example.kernel.AUTOMATION.gaming. These are the keys applyProfile accepts.
     */
    public static String[] getAutomationKeys() {
        String[] keys;
        try {
            List profiles = listProfiles(false);
            keys = new String[profiles.size()];
            keys = (String[]) profiles.toArray(keys);
            for (int i = 0; i < keys.length; i++) {
                keys[i] = String.format("%s%s", "com.example.kernel.AUTOMATION.", keys[i]);
            }
        } catch (NullPointerException e) {
            keys = new String[0];
        }
        return keys;
    }

    public static void applyProfile(String key) {
        // Removes the automation prefix to get the preferences file name.
        String profile = org.apache.commons.lang3.StringUtils.substringAfter(key, "com.example.kernel.AUTOMATION.");
        App.log(key);
        // MODE_MULTI_PROCESS makes Android reload the file, so edits made in another process are
        // seen.
        SharedPreferences preference = App.context.getSharedPreferences(profile, Context.MODE_MULTI_PROCESS);

        // All stored values must be strings; any other type fails with ClassCastException when
        // read below.
        Map<String, String> appliedOnBoot = (Map<String, String>) preference.getAll();
        for (Map.Entry<String, String> entry : appliedOnBoot.entrySet()) {
            key = entry.getKey();
            String value = entry.getValue();
            // Frequency keys go through App.device. The target is 1 for the high-cluster CPU's
            // path, 0 for any other path, and -1 when the device is not initialized. If
            // CpuCluster.getHighClusterCpu() returns 4, the cpu4 cpuinfo_max_freq key gets target
            // 1.
            if (key.contains("max_freq")) {
                if (App.device.isInitialized()) {
                    if (key.equals(String.format(Locale.US,
                            "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                            CpuCluster.getHighClusterCpu()))) {
                        App.device.setMaxFrequency(value, 1);
                        continue;
                    }
                    App.device.setMaxFrequency(value, 0);
                    continue;
                }
                App.device.setMaxFrequency(value, -1);
            } else if (key.contains("min_freq")) {
                if (App.device.isInitialized()) {
                    if (key.equals(String.format(Locale.US,
                            "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq",
                            CpuCluster.getHighClusterCpu()))) {
                        App.device.setMinFrequency(value, 1);
                        continue;
                    }
                    App.device.setMinFrequency(value, 0);
                    continue;
                }
                App.device.setMinFrequency(value, -1);
            } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
                CpuUtils.setGovernor(value);
            } else {
                // Any other key is written by running R.string.echo, formatted with the path and
                // value, in the root shell.
                ShellUtils.runCommands(App.context.getString(R.string.echo, key, value));
            }
        }
    }

    /**
     * Without usage-stats support there is nothing to grant, so true is returned. Otherwise the
     * app-op mode for this app's uid must be MODE_ALLOWED.
     */
    public static boolean hasUsageStatsAccess() {
        if (DeviceUtils.supportsUsageStats()) {
            AppOpsManager appOps = (AppOpsManager) App.context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), App.context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        return true;
    }

    /**
     * Returns "NULL" when per-app_profiles is missing and cannot be created. Returns an empty
     * string when no file has exactly this name. Otherwise returns the file's contents as read by
     * FileUtils.readFileOrDefault.
     */
    public static String readProfile(String name) {
        String content;
        if (!profilesDir.exists() && !profilesDir.mkdirs()) {
            content = "NULL";
        } else {
            File[] files = profilesDir.listFiles();
            content = "";
            for (File file : files) {
                if (file.getName().equals(name)) {
                    content = FileUtils.readFileOrDefault(file.getAbsolutePath());
                }
            }
        }
        return content;
    }

    /**
     * Compares against the localized built-in names, so the result depends on the current locale.
     */
    public static boolean isDefaultProfile(String profile) {
        return profile.equals(App.getResString(R.string.power_saving_title))
                || profile.equals(App.getResString(R.string.balance_title))
                || profile.equals(App.getResString(R.string.performance_title));
    }

    /**
     * Checks run in order and stop at the first failure, which shows its Snackbar on root. The
     * order is whitespace, more than 15 characters, a path or path-list separator, empty, then a
     * built-in name. An empty name passes the first three checks and is caught by the fourth.
     */
    public static boolean validateProfileName(String name, View root) {
        if (org.apache.commons.lang3.StringUtils.containsWhitespace(name)) {
            Snackbar.make(root, App.getResString(R.string.profile_whitespace_warning), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (name.length() > 15) {
            Snackbar.make(root, App.getResString(R.string.profile_length_warning), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (name.contains(File.pathSeparator) || name.contains(File.separator)) {
            Snackbar.make(root, App.getResString(R.string.profile_separator_warning), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            Snackbar.make(root, App.getResString(R.string.profile_empty_warning), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (isDefaultProfile(name)) {
            Snackbar.make(root, App.getResString(R.string.profile_default_exists_warning), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
