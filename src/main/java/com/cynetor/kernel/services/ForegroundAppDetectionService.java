/*
 * Switches system settings per foreground app, running shell commands as root while an
 * accessibility service watches window changes. Window-state events are handed to background
 * tasks, and onForegroundChanged decides when to switch profiles. On a real switch it first
 * replays the saved defaults through restoreDefaults if a profile was active, then reads the new
 * app's profile file and, if it has content, marks a profile active and calls applyProfile.
 * applyProfile stores each setting's current value in the "system_default_values" preferences
 * before changing it, and restoreDefaults writes those values back and then clears the store, so
 * each apply must be followed by one restore. State is shared through the static profileState
 * (foreground package, active flag, time of the last switch) and the rootShell session, which
 * getSession reopens on demand.
 */
package com.cynetor.kernel.services;

import a4.SamplerBuilder;

import a5.DelayedTask;

import a8.ShellHelper;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.app.e0_2;
import androidx.fragment.app.e_2;

import b3.ScreenConfig;

import b8.RootShell;

import bb.CpuPathResolver;

import c0.ReceiverRegistrar;

import c8.ShellExecutor;
import c8.ShellCommand;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.ToastRunnable;
import com.cynetor.kernel.providers.PrefsProvider;
import com.cynetor.kernel.utils.CacheKit;
import com.cynetor.kernel.utils.MetricsKit;

import j3.CpuInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import k3.ZramDevice;

import l3.BackgroundExecutor;
import l3.CoroutineScopes;
import l3.SysFileUtils;

import n3.ProfileState;

import o3.SharedPrefsEditor;

import q.ArrayMap;

import q0.CpuTopology;

import q3.ProfileEntry;
import q3.ProfileTask;

import q5.ResolutionTable;

import q9.SystemUtils;

import s.StringUtils;

import s3.BrightnessUtils;

import va.FileUtils;

/**
 * Runs as an accessibility service so it receives window events from every app; onCreate turns the
 * service off again when CacheKit reports it is not available.
 */
public class ForegroundAppDetectionService extends AccessibilityService {

    /**
     * Static, so it outlives a single service instance; it stays null until getState builds it,
     * and onDestroy sets it back to null so the next instance starts with no profile marked
     * active.
     */
    public static ProfileState profileState;
    /**
     * Registered for the SCREEN_ON and SCREEN_OFF actions in onCreate and unregistered in
     * onDestroy.
     */
    public final e0_2 screenReceiver = new e0_2(2, this);
    /**
     * Volatile so a session opened or cleared on one thread is seen by others; getSession replaces
     * it when it is null or no longer alive, and onDestroy closes it and sets it to null.
     */
    public volatile ShellExecutor rootShell;

    /**
     * Read the profile for that app
     * @param appName is the app that we are in
     * @return an xml string with all the settings
     */
    public static String readProfile(String appName) {
        // The parent of the files directory is the app's data directory, so profiles live in a
        // per-app_profiles folder beside files.
        final File directory = new File(App.context.getFilesDir().getParentFile().getPath() +
                "/per-app_profiles/");
        // listFiles returns null when the folder is missing or unreadable; the method then falls
        // through and returns "", the same as having no profile.
        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // replaceAll treats ".xml" as a regular expression, so any character followed by
                // xml is removed from the name; "com.game.xml" becomes "com.game" and is compared
                // with the package name.
                if (file.getName().replaceAll(".xml", "").equals(appName)) {
                    try {
                        // The first file whose name matches wins; a read error returns "", which
                        // the caller treats as no profile, so nothing is applied.
                        return FileUtils.readText(file, Charset.defaultCharset());
                    } catch (IOException e) {
                        return "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the state lazily with an empty app name, the profile flag off and lastActionMs at 0,
     * so the first call to onForegroundChanged always passes its 100 ms check.
     */
    public static ProfileState getState() {
        if (profileState == null) {
            ProfileState state = new ProfileState();
            state.appName = "";
            state.profileActive = false;
            state.lastActionMs = 0L;
            profileState = state;
        }
        return profileState;
    }

    /**
     * Maps a scaling_max_freq path to one cluster and writes the value to that cluster's
     * representative core. A path matching the big cluster's first-core node selects
     * getBigClusterCore, one matching the prime cluster's node selects getPrimeClusterCore, and
     * any other path falls back to the little cluster's core, so the number in the incoming path
     * is not the core written to.
     */
    public static void setCpuMaxFreq(String path, String value) {
        int cpuIndex = CpuInfo.getInstance().getLittleClusterCore();
        if (ShellHelper.pathEquals("/sys/devices/system/cpu/cpu", CpuTopology.getBigClusterStart(),
                "/cpufreq/scaling_max_freq", path)) {
            cpuIndex = CpuInfo.getInstance().getBigClusterCore();
        } else if (ShellHelper.pathEquals("/sys/devices/system/cpu/cpu", CpuTopology.getPrimeClusterStart(),
                "/cpufreq/scaling_max_freq", path)) {
            cpuIndex = CpuInfo.getInstance().getPrimeClusterCore();
        }
        int i = cpuIndex;
        // The chosen core is passed to prepareCore before its node is written.
        SystemUtils.prepareCore(i);
        String maxFreqActualPath = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_max_freq";
        CacheKit.write(maxFreqActualPath, value, 1);
    }

    /**
     * Same cluster mapping as setCpuMaxFreq, applied to scaling_min_freq paths; non-matching paths
     * go to the little cluster's core.
     */
    public static void setCpuMinFreq(String path, String value) {
        int cpuIndex = CpuInfo.getInstance().getLittleClusterCore();
        if (ShellHelper.pathEquals("/sys/devices/system/cpu/cpu", CpuTopology.getBigClusterStart(),
                "/cpufreq/scaling_min_freq", path)) {
            cpuIndex = CpuInfo.getInstance().getBigClusterCore();
        } else if (ShellHelper.pathEquals("/sys/devices/system/cpu/cpu", CpuTopology.getPrimeClusterStart(),
                "/cpufreq/scaling_min_freq", path)) {
            cpuIndex = CpuInfo.getInstance().getPrimeClusterCore();
        }
        int i = cpuIndex;
        SystemUtils.prepareCore(i);
        String minFreqActualPath = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_min_freq";
        CacheKit.write(minFreqActualPath, value, 1);
    }

    /**
     * Note the argument order is (value, key), the reverse of saveDefaultString. commit writes
     * synchronously, so the stored default exists before the caller changes the setting it belongs
     * to.
     */
    public static void saveDefaultInt(int value, String key) {
        SharedPrefsEditor defEditor =
                (SharedPrefsEditor) PrefsProvider.getPreferences(
                        App.context, "system_default_values")
                        .edit();
        defEditor.putInt(key, value);
        defEditor.commit();
    }

    /**
     * Stores a text default under the given key; restoreDefaults later reads every entry of this
     * store back as the value to restore.
     */
    public static void saveDefaultString(String key, String value) {
        SharedPrefsEditor defEditor =
                (SharedPrefsEditor) PrefsProvider.getPreferences(
                        App.context, "system_default_values")
                        .edit();
        defEditor.putString(key, value);
        defEditor.commit();
    }

    /**
     * Applies every entry of the preferences store named by appProfile. Each setting that is going
     * to change has its current value saved first through the save helpers, which is what lets
     * restoreDefaults undo it. Entries that already match the target are skipped without saving
     * anything, so they are also left alone on restore.
     */
    public final void applyProfile(final String appProfile) {
        // Nothing is read or changed while MetricsKit reports it is disabled.
        if (!MetricsKit.isEnabled()) {
            return;
        }
        try {
            // The cast relies on getAll returning an ArrayMap; any other map type throws
            // ClassCastException, which the outer catch prints.
            ArrayMap<String, Object> profiles = (ArrayMap<String, Object>)
                    PrefsProvider.getPreferences(
                            App.context, appProfile).getAll();
            // Display size and density are applied before the loop; the loop skips both keys.
            if (profiles.get("wm size %s") != null) {
                setLocationProvidersDisplaySize(profiles);
            }
            if (profiles.get("wm density %d") != null) {
                applyDisplayDensity(profiles);
            }
            // Frequency limits are collected here and written after the loop, so all max limits go
            // out before any min limits regardless of the map's iteration order.
            final ArrayList<ProfileEntry> maxFreqsProfile = new ArrayList<>();
            final ArrayList<ProfileEntry> minFreqsProfile = new ArrayList<>();
            for (Map.Entry<String, Object> entry : profiles.entrySet()) {
                String key = entry.getKey();
                if (key.equals("settings put system accelerometer_rotation %s")) {
                    // Numeric profile values are stored as Long; the double cast unboxes and
                    // narrows them, and a value of another type throws and ends the whole apply.
                    int rotValue = (int) (long) entry.getValue();
                    if (rotValue == 2) {//autorotation
                        continue;
                    }

                    //autorotation is OFF

                    int autoRotate;

                    // A missing rotation setting counts as 0 (rotation locked).
                    try {
                        autoRotate = Settings.System.getInt(App.context.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION);
                    } catch (Settings.SettingNotFoundException e) {
                        autoRotate = 0;
                    }

                    // Already at the target: nothing is saved, so restoreDefaults will not touch
                    // rotation for this profile.
                    if (rotValue == autoRotate) {
                        continue;
                    }

                    int defAutoRotate;

                    // Reads the same setting again to get the value saved as the default before
                    // the change.
                    try {
                        defAutoRotate = Settings.System.getInt(App.context.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION);
                    } catch (Settings.SettingNotFoundException e) {
                        defAutoRotate = 0;
                    }
                    saveDefaultInt(defAutoRotate, key);
                    ShellExecutor session = (ShellExecutor) getSession();
                    ShellCommand shell = new ShellCommand(session);
                    // The key doubles as the command template; a target of 0 gives "settings put
                    // system accelerometer_rotation 0".
                    shell.add(String.format(key, String.valueOf(rotValue)));
                    shell.exec();
                    continue;
                }
                if (key.equals("svc wifi %s")) {
                    setWifiState(key, (long) entry.getValue());
                    continue;
                }
                if (key.equals("settings put global low_power %s")) {
                    // 2 means leave battery saver as it is; otherwise 1 asks for it on and any
                    // other value for it off, and the command runs only when that differs from
                    // PowerManager's current state.
                    int savingMode = (int) (long) entry.getValue();
                    if (savingMode != 2) {//autopowermode
                        if ((savingMode == 1) != ((PowerManager)
                                App.context.getSystemService(Context.POWER_SERVICE))
                                .isPowerSaveMode()) {
                            boolean defaultPowerMode = ((PowerManager) App.context.getSystemService(Context.POWER_SERVICE)).isPowerSaveMode();
                            SharedPrefsEditor editor =
                                    (SharedPrefsEditor) PrefsProvider.getPreferences(
                                            App.context, "system_default_values")
                                            .edit();
                            // Saved as a boolean, which restoreDefaults turns back into "1" or
                            // "0".
                            editor.putBoolean(key, defaultPowerMode);
                            editor.commit();
                            ShellExecutor session = (ShellExecutor) getSession();
                            ShellCommand shell = new ShellCommand(session);
                            // The integer is formatted into the key, so 1 gives "settings put
                            // global low_power 1".
                            shell.add(String.format(key, savingMode));
                            shell.exec();
                        }
                    }
                    continue;
                }
                if (key.equals("settings put secure location_providers_allowed %s")) {
                    setLocationProviders(key, (long) entry.getValue());
                    continue;
                }
                if (key.equals("/sys/class/leds/lcd-backlight/max_brightness")) {
                    this.setBrightness((long) entry.getValue());
                    continue;
                }
                // Size and density were handled before the loop, and non-text values have no
                // handler below, so both are skipped.
                if (key.equals("wm size %s") || key.equals("wm density %d")
                        || !(entry.getValue() instanceof String)) {
                    continue;
                }
                // What remains are file-path keys with text values, trimmed before comparison and
                // writing.
                String value = ((String) entry.getValue()).trim();
                // cpuinfo limits are read and saved through the matching scaling node
                String path;
                CpuPathResolver resolver = CpuPathResolver.instance;
                // For example ".../cpu0/cpufreq/cpuinfo_max_freq" becomes
                // ".../cpu0/cpufreq/scaling_max_freq"; every other key is used unchanged as the
                // path.
                if (key.contains("cpuinfo_max")) {
                    path = resolver.replace(key, "cpuinfo_max", "scaling_max");
                } else if (key.contains("cpuinfo_min")) {
                    path = resolver.replace(key, "cpuinfo_min", "scaling_min");
                } else {
                    path = key;
                }
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = new ShellCommand(session);
                // The current content is read through the root shell; when it already equals the
                // target, nothing is saved or written for this key.
                shell.add("cat " + path);
                String originalValue = CpuTopology.join(null, shell.exec()
                        .getOut());
                if (value.equals(originalValue)) {
                    continue;
                }
                // For the offline key the defaults are the per-core online nodes rather than the
                // offline file's text; only readings of exactly "0" or "1" are saved, so cores
                // whose node is missing or unreadable are left out.
                if (key.equals("/sys/devices/system/cpu/offline")) {
                    for (int i = 0; i < CpuInfo.getInstance().getCoreCount(); i++) {
                        String name = String.format(Locale.US,
                                "/sys/devices/system/cpu/cpu%d/online", i);
                        String online = SysFileUtils.read(name);
                        if (online.equals("0") || online.equals("1")) {
                            saveDefaultString(name, online);
                        }
                    }
                } else if (key.equals(CpuInfo.getInstance().getScreenConfig().getFile()
                        .getAbsolutePath())) {
                    saveDefaultString(path, CpuInfo.getInstance().getScreenConfig()
                            .isEnabled() ? "1" : "0");
                } else {
                    // Saved under path, so for a cpuinfo key the restore later writes the scaling
                    // node that was read, not the cpuinfo node.
                    saveDefaultString(path, originalValue);
                }

                // Keys are sorted by substring in this order; a cpu key containing max_freq goes
                // to the max list even if it also matches a later test. Frequency entries carry
                // path, while the governor and the other branches write to key.
                if (key.contains("max_freq") && key.contains("cpu")) {
                    maxFreqsProfile.add(new ProfileEntry(path, value));
                } else if (key.contains("min_freq") && key.contains("cpu")) {
                    minFreqsProfile.add(new ProfileEntry(path, value));
                } else if (key.contains("scaling_governor") && key.contains("cpu")) {
                    CacheKit.write(key, value, 1);
                } else if (key.equals("/sys/class/thermal/thermal_message/sconfig")) {
                    // The mode is opened for writing, the raw untrimmed profile value is written,
                    // and the node is set back to read-only in the same shell run.
                    ShellCommand sconfigShell = new ShellCommand((ShellExecutor) getSession());
                    sconfigShell.add("chmod 0644 " + key,
                            "echo \"" + entry.getValue() + "\" > " + key,
                            "chmod 0444 " + key);
                    sconfigShell.exec();
                } else if (key.equals("/sys/devices/system/cpu/offline")) {
                    // Each comma-separated item controls the core with the same index: a leading
                    // "+" writes "1" to its online node, anything else writes "0". For "+,-,+"
                    // cpu0 and cpu2 go online and cpu1 offline; nodes that do not exist are
                    // skipped.
                    String[] s = value.split(",");
                    for (int i = 0; i < s.length; i++) {
                        boolean plusSign = s[i].startsWith("+");
                        String name = ShellHelper.buildPath("/sys/devices/system/cpu/cpu", "/online", i);
                        if (SysFileUtils.exists(name)) {
                            CacheKit.write(name, plusSign ? "1" : "0", 1);
                        }
                    }
                } else if (key.equals(CpuInfo.getInstance().getScreenConfig()
                        .getFile()
                        .getAbsolutePath())) {
                    ScreenConfig def = CpuInfo.getInstance().getScreenConfig();
                    if (value.equals("1")) {
                        def.apply();
                    } else {
                        def.apply();
                    }
                } else {
                    // Any other key is written by echoing the trimmed value into it through the
                    // root shell.
                    ShellCommand echoShell = new ShellCommand((ShellExecutor) getSession());
                    echoShell.add("echo " + value + " > " + key);
                    echoShell.exec();
                }
            } //main loop
            // Runs after the loop so frequency writes see the governor and core-online changes
            // already made above.
            for (ProfileEntry profile : maxFreqsProfile) {
                setCpuMaxFreq(profile.path, profile.value);
            }
            for (ProfileEntry profile : minFreqsProfile) {
                setCpuMinFreq(profile.path, profile.value);
            }

            // Records which profile was applied; restoreDefaults removes this entry again.
            SharedPrefsEditor editor =
                    (SharedPrefsEditor) PrefsProvider.getPreferences(App.context, "misc_prefs")
                            .edit();
            editor.putString("profile_applied", appProfile);
            editor.commit();
            // The notification is posted only when the user has turned on per_app_profiles_toast.
            if (App.getDefaultPrefs().getBoolean("per_app_profiles_toast", false)) {
                CoroutineScopes.post(new ProfileTask(this, appProfile, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes back every default that applyProfile saved, then clears the default store and the
     * applied-profile markers. showToast decides only whether a notification is posted, and only
     * when the per_app_profiles_toast preference is also on.
     */
    public final void restoreDefaults(boolean showToast) {
        try {
            ArrayMap<String, Object> profiles = (ArrayMap<String, Object>) PrefsProvider.getPreferences(
                    App.context, "system_default_values")
                    .getAll();
            //have to set display size first
            if (profiles.get("wm size %s") != null) {
                // Only the presence of the key matters here; the stored value is not used, and the
                // system default size is restored with "wm size reset".
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = new ShellCommand(session);
                shell.add("wm size reset");
                shell.exec();
            }
            if (profiles.get("wm density %d") != null) {
                // Likewise for density: the stored number is ignored and "wm density reset" is
                // sent.
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = new ShellCommand(session);
                shell.add("wm density reset");
                shell.exec();
            }
            final ArrayList<AbstractMap.SimpleEntry<String, String>> maxFreqsProfile = new ArrayList<>();
            final ArrayList<AbstractMap.SimpleEntry<String, String>> minFreqsProfile = new ArrayList<>();
            for (Map.Entry<String, Object> entry : profiles.entrySet()) {
                String key = entry.getKey();
                ShellCommand shell;
                // The saved rotation integer is written back unconditionally, without reading the
                // current setting.
                if (key.equals("settings put system accelerometer_rotation %s")) {
                    ShellExecutor session = (ShellExecutor) getSession();
                    shell = new ShellCommand(session);
                    shell.add(String.format(key, String.valueOf((int) (long)
                            entry.getValue())));
                    shell.exec();
                    continue;
                }
                if (key.equals("svc wifi %s")) {
                    // setWifiState stored the state as a boolean, so true gives "svc wifi enable"
                    // and false "svc wifi disable".
                    boolean enable = (boolean) entry.getValue();
                    ShellExecutor session = (ShellExecutor) getSession();
                    shell = new ShellCommand(session);
                    shell.add(String.format(key, enable ? "enable" : "disable"));
                    shell.exec();
                    continue;
                }
                if (key.equals("settings put global low_power %s")) {
                    // The boolean saved by applyProfile is turned back into the setting's "1" or
                    // "0".
                    boolean enable = (boolean) entry.getValue();
                    ShellExecutor session = (ShellExecutor) getSession();
                    shell = new ShellCommand(session);
                    shell.add(String.format(key, enable ? "1" : "0"));
                    shell.exec();
                    continue;
                }
                if (key.equals("settings put secure location_providers_allowed %s")) {
                    // The saved LOCATION_MODE is compared with the current one (−1 if it cannot be
                    // read), and only the providers that differ are switched. For example a saved
                    // 3 with a current 1 sends "+network"; an unreadable current mode matches no
                    // branch, so nothing is sent.
                    int defaultValue = (int) (long) entry.getValue();
                    int currentLoc = -1;
                    try {
                        currentLoc = Settings.Secure.getInt(App.context.getContentResolver(),
                                Settings.Secure.LOCATION_MODE);
                    } catch (Exception ignored) {
                    }
                    if (defaultValue != currentLoc) {
                        if (currentLoc == 0 && defaultValue != 0) {//all location providers are OFF
                            if (defaultValue == 1) {
                                //gps ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+gps"));
                                shell.exec();
                            } else if (defaultValue == 2) {
                                //network ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+network"));
                                shell.exec();
                            } else if (defaultValue == 3) {
                                //network ON
                                //gps ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+gps"), String.format(key, "+network"));
                                shell.exec();
                            }
                        } else if (currentLoc == 1) {//gps ON
                            if (defaultValue == 0) {
                                //gps OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "-gps"));
                                shell.exec();
                            } else if (defaultValue == 2) {
                                //network ON
                                //gps OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+network"), String.format(key, "-gps"));
                                shell.exec();
                            } else if (defaultValue == 3) {
                                //network ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+network"));
                                shell.exec();
                            }
                        } else if (currentLoc == 2) {//network ON
                            if (defaultValue == 0) {//network OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "-network"));
                                shell.exec();
                            } else if (defaultValue == 1) {//network OFF
                                //gps ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+gps"), String.format(key, "-network"));
                                shell.exec();
                            } else if (defaultValue == 3) {//gps ON
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "+gps"));
                                shell.exec();
                            }
                        } else if (currentLoc == 3) {//network ON
                            //gps ON
                            if (defaultValue == 0) {//all providers are OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "-gps"), String.format(key, "-network"));
                                shell.exec();
                            } else if(defaultValue == 1) {//network OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "-network"));
                                shell.exec();
                            }  else if(defaultValue == 2) {//gps OFF
                                ShellExecutor session = (ShellExecutor) getSession();
                                shell = new ShellCommand(session);
                                shell.add(String.format(key, "-gps"));
                                shell.exec();
                            }
                        }
                    }
                    continue;
                }
                if (key.equals("/sys/class/leds/lcd-backlight/max_brightness")) {
                    // The saved value is the raw level read by BrightnessUtils.getBrightness, so
                    // it is written back directly without the percentage conversion used by
                    // setBrightness.
                    int brightValue = (int) (long) entry.getValue();
                    ShellExecutor session = (ShellExecutor) getSession();
                    shell = new ShellCommand(session);
                    shell.add("settings put system screen_brightness " + brightValue);
                    shell.exec();
                } else if (key.equals("wm size %s") || key.equals("wm density %d")) {
                    // Already reset before the loop.
                    continue;
                } else {
                    // Only text values reach this branch; they are the sysfs defaults saved by
                    // applyProfile, including scaling nodes for cpuinfo keys and the per-core
                    // online nodes saved for the offline key.
                    if (entry.getValue() instanceof String) {
                        String value = entry.getValue().toString().trim();
                        if (key.contains("max_freq") && key.contains("cpu")) {
                            maxFreqsProfile.add(new AbstractMap.SimpleEntry<>(key, value));
                        } else if (key.contains("min_freq") && key.contains("cpu")) {
                            minFreqsProfile.add(new AbstractMap.SimpleEntry<>(key, value));
                        } else if (key.contains("scaling_governor") && key.contains("cpu")) {
                            CacheKit.write(key, value, 1);
                        } else if (key.equals("/sys/class/thermal/thermal_message/sconfig")) {
                            ShellExecutor session = (ShellExecutor) getSession();
                            shell = new ShellCommand(session);
                            shell.add("chmod 0644 " + key,
                                    "echo \""
                                    + entry.getValue() + "\" > " + key, "chmod 0444 " + key);
                            shell.exec();
                        } else if (key.equals(
                                CpuInfo.getInstance().getScreenConfig().getFile()
                                .getAbsolutePath())) {
                            ScreenConfig def = CpuInfo.getInstance().getScreenConfig();
                            if (value.equals("1")) {
                                def.apply();
                            } else {
                                def.apply();
                            }
                        } else if (key.startsWith("/sys/devices/system/cpu/cpu")
                                && CpuPathResolver.instance.endsWith(key, "/online")){
                            CacheKit.write(key, value, 1);
                        } else {
                            ShellExecutor session = (ShellExecutor) getSession();
                            shell = new ShellCommand(session);
                            shell.add("echo " + value + " > " + key);
                            shell.exec();
                        }
                    }
                }
            } //main loop

            // As in applyProfile, all max limits are written before any min limits.
            for (Map.Entry<String, String> profile : maxFreqsProfile) {
                setCpuMaxFreq(profile.getKey(), profile.getValue());
            }
            for (Map.Entry<String, String> profile : minFreqsProfile) {
                setCpuMinFreq(profile.getKey(), profile.getValue());
            }

            SharedPrefsEditor defEditor =
                    (SharedPrefsEditor) PrefsProvider.getPreferences(
                            App.context, "system_default_values")
                            .edit();
            // Cleared only after every write succeeded; if an exception ends the method earlier
            // this is skipped and the defaults stay stored for the next restore.
            defEditor.clear();
            defEditor.commit();

            SharedPrefsEditor editor =
                    (SharedPrefsEditor) PrefsProvider.getPreferences(App.context, "misc_prefs")
                            .edit();
            // Removes the saved_profile entry and, in a separate commit below, the profile_applied
            // marker that applyProfile wrote.
            editor.remove("saved_profile");
            editor.commit();

            SharedPrefsEditor profileApplied =
                    (SharedPrefsEditor) PrefsProvider.getPreferences(App.context, "misc_prefs")
                            .edit();
            profileApplied.remove("profile_applied");
            profileApplied.commit();

            if (App.getDefaultPrefs().getBoolean("per_app_profiles_toast", false) && showToast) {
                CoroutineScopes.post(new ToastRunnable(5));
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Returns the cached session while it is alive; otherwise it builds a new one with
     * SamplerBuilder. If building throws, rootShell keeps its previous value, so the result can be
     * null or a dead session, and any resulting failure in a caller ends up in that caller's catch
     * block.
     */
    public final RootShell getSession() {
        if (rootShell == null || !rootShell.isAlive()) {
            try {
                SamplerBuilder builder = new SamplerBuilder();
                builder.addInitializer(ZramDevice.class);
                builder.flags = 8;
                this.rootShell = builder.build();
            } catch (Exception e) {
                //dont care really
            }
        }
        return rootShell;
    }

    public final void applyDisplayDensity(ArrayMap<String, Object> settings) {
        // The stored Long is unboxed and narrowed; -1 means keep the current density.
        int newDisplayDensity = Long.valueOf((long) settings.get("wm density %d"))
                .intValue();
        if (newDisplayDensity != -1) {
            // The current densityDpi is saved, though restoreDefaults only checks that this key
            // exists and then sends "wm density reset".
            saveDefaultInt(
                    App.context.getResources().getConfiguration().densityDpi, "wm density %d");
            ShellExecutor session = (ShellExecutor) getSession();
            ShellCommand shell = ShellHelper.newCommand(session, session);
            // Locale.US keeps the digits ASCII, so 420 gives "wm density 420".
            shell.add(String.format(Locale.US, "wm density %d", newDisplayDensity));
            shell.exec();
        }
    }

    /**
     * Moves LOCATION_MODE to the profile's value by sending only the provider changes needed,
     * judging from the branches: 0 all off, 1 gps, 2 network, 3 both, with 4 meaning leave
     * unchanged. For example, current 2 and target 1 sends "+gps" then "-network". The key is the
     * command template, so each change formats "+gps", "-gps", "+network" or "-network" into it.
     */
    public final void setLocationProviders(String key, long value) {
        int locationType = (int) value;
        int currentLoc = -1;
        try {
            currentLoc = Settings.Secure.getInt(App.context.getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
        } catch (Exception ignored) {
        }
        // Skipping when the mode already matches means no default is saved, so restoreDefaults
        // leaves location alone.
        if (locationType == 4 || locationType == currentLoc) {
            return;
        }

        // Saved before switching; an unreadable mode is saved as -1, and with -1 none of the
        // branches below match, so nothing is sent.
        saveDefaultInt(currentLoc, key);
        if (currentLoc == 0) {//all location providers are OFF
            if (locationType == 1) {
                //gps ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+gps"));
                shell.exec();
            } else if (locationType == 2) {
                //network ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+network"));
                shell.exec();
            } else if (locationType == 3) {
                //network ON
                //gps ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+gps"), String.format(key, "+network"));
                shell.exec();
            }
        } else if (currentLoc == 1) {//gps ON
            if (locationType == 0) {
                //gps OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "-gps"));
                shell.exec();
            } else if (locationType == 2) {
                //network ON
                //gps OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+network"), String.format(key, "-gps"));
                shell.exec();
            } else if (locationType == 3) {
                //network ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+network"));
                shell.exec();
            }
        } else if (currentLoc == 2) {//network ON
            if (locationType == 0) {//network OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "-network"));
                shell.exec();
            } else if (locationType == 1) {//network OFF
                //gps ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+gps"), String.format(key, "-network"));
                shell.exec();
            } else if (locationType == 3) {//gps ON
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "+gps"));
                shell.exec();
            }
        } else if (currentLoc == 3) {//network ON
            //gps ON
            if (locationType == 0) {//all providers are OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "-gps"), String.format(key, "-network"));
                shell.exec();
            } else if(locationType == 1) {//network OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "-network"));
                shell.exec();
            }  else if(locationType == 2) {//gps OFF
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format(key, "-gps"));
                shell.exec();
            }
        }
    }

    /**
     * Sets screen_brightness from a profile value given either as a percentage (up to 100) or as a
     * raw level (above 100); -1 leaves brightness unchanged. The current level is saved first so
     * restoreDefaults can write it back.
     */
    public final void setBrightness(long value) {
        if (value != -1) {
            int originalBrightVal = (BrightnessUtils.getMaxBrightness(getSession()));
            saveDefaultInt(
                    BrightnessUtils.getBrightness(getSession()),
                    "/sys/class/leds/lcd-backlight/max_brightness");
            // values above 100 are raw levels, convert them to a percentage
            if (value > 100L) {
                // With a maximum of 255, a raw value of 200 becomes round(200 / 2.55) = 78
                // percent.
                value = Math.round(value / (originalBrightVal / 100.0));
            }
            // The percentage is scaled back to a level and capped at the maximum: 78 percent of
            // 255 is 198.9, rounded to 199; 100 gives 255.
            int brightnessComputed = (int) Math.round(
                    Math.min(originalBrightVal, (value / 100.0) * originalBrightVal));
            ShellExecutor session = (ShellExecutor) getSession();
            ShellCommand shell = ShellHelper.newCommand(session, session);
            // The command combines the screen_brightness prefix with the computed level.
            shell.add(ShellHelper.concat(brightnessComputed,
                    "settings put system screen_brightness "));
            shell.exec();
        }
    }

    /**
     * Sets the display resolution from a size code: 6 and values of 0 or below leave it unchanged,
     * 7 uses the custom_resolution_per_app_profile entry, and 1 to 5 pick a fixed resolution from
     * the shared table.
     */
    public final void setLocationProvidersDisplaySize(ArrayMap<String, Object> settings) {
        int displaySize = Long.valueOf((long) settings.get("wm size %s"))
                .intValue();
        if (displaySize != 6 && displaySize > 0) {
            // Saves 0 only as a marker; restoreDefaults checks that the key exists and sends "wm
            // size reset".
            saveDefaultInt(0, "wm size %s");
            if (displaySize == 7) {
                ShellExecutor session = (ShellExecutor) getSession();
                ShellCommand shell = ShellHelper.newCommand(session, session);
                shell.add(String.format("wm size %s",
                        settings.get("custom_resolution_per_app_profile")));
                shell.exec();
                // Returns early so the table lookup below does not run for the custom size.
                return;
            }
            ShellExecutor session = (ShellExecutor) getSession();
            ShellCommand shell = ShellHelper.newCommand(session, session);
            // The shared static table is filled once on first use and reused afterwards; code 3,
            // for example, produces "wm size 1080x1920".
            if (ResolutionTable.resolutions == null) {
                SparseArray<String> resolutions = ResolutionTable.resolutions = new SparseArray<>();
                resolutions.append(1, "540x960");
                ResolutionTable.resolutions.append(2, "720x1280");
                ResolutionTable.resolutions.append(3, "1080x1920");
                ResolutionTable.resolutions.append(4, "1440x2560");
                ResolutionTable.resolutions.append(5, "2160x3840");
            }
            shell.add(StringUtils.concat("wm size ",
                    (String) ResolutionTable.resolutions.get(displaySize)));
            shell.exec();
        }
    }

    /**
     * 2 means leave Wi-Fi as it is, 1 asks for it on and any other value for it off. The current
     * state is saved and the command sent only when it differs from the request; for example 0
     * while Wi-Fi is on saves true and runs "svc wifi disable".
     */
    public final void setWifiState(String key, long value) {
        int wifiLevel = (int) value;
        boolean shouldEnable = wifiLevel == 1;
        if (wifiLevel != 2 && shouldEnable !=
                ((WifiManager) App.context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            boolean wifiEnabled = ((WifiManager) App.context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
            SharedPrefsEditor editor =
                    (SharedPrefsEditor) PrefsProvider.getPreferences(
                            App.context, "system_default_values")
                            .edit();
            editor.putBoolean(key, wifiEnabled);
            editor.commit();
            ShellExecutor session = (ShellExecutor) getSession();
            ShellCommand shell = ShellHelper.newCommand(session, session);
            shell.add(String.format(key, shouldEnable ? "enable" : "disable"));
            shell.exec();
        }
    }

    /**
     * Only window-state changes with both a package and a class name are handled. While a profile
     * is active and a different package appears, a ProfileTask for that package runs on the
     * background executor; otherwise the package and its component are handed to an e_2 task on
     * the same executor. Either way no profile work runs on the event thread.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || event.getPackageName() == null || event.getClassName() == null) {
            return;
        }
        final String appName = event.getPackageName()
                .toString();
        if (getState().profileActive && !appName.equals(getState().appName)){
            BackgroundExecutor.instance
                    .execute(new ProfileTask(this, appName, 0));
            return;
        }
        final ComponentName newComponent = new ComponentName(event.getPackageName()
                .toString(), event.getClassName()
                .toString());
        BackgroundExecutor.instance
                .execute(new e_2(this, newComponent, appName, 6));
    }

    /**
     * Interrupts are ignored; there is no running work here to stop.
     */
    @Override
    public final void onInterrupt() {

    }

    /**
     * When CacheKit reports it is not available the service disables itself and the screen
     * receiver is never registered.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        if (!CacheKit.isAvailable()) {
            disableSelf();
        } else {
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction("android.intent.action.SCREEN_ON");
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            ReceiverRegistrar.register(
                    this, screenReceiver, screenFilter);
        }
    }

    /**
     * Posts a DelayedTask, clears the shared profile state, releases the receiver and closes the
     * root shell before calling the superclass.
     */
    @Override
    public final void onDestroy() {
        BackgroundExecutor.instance
                .execute(new DelayedTask(24, this));
        profileState = null;
        //need to disable the receiver
        try {
            // Wrapped in try because the receiver was never registered when onCreate disabled the
            // service, and unregistering it would then throw.
            this.unregisterReceiver(screenReceiver);
        } catch (Exception ignored) {
        }
        if (rootShell != null) {
            try {
                rootShell.close();
            } catch (IOException e) {
                //ignored
            }
            // Nulled so a later getSession builds a fresh session instead of reusing the closed
            // one.
            rootShell = null;
        }
        super.onDestroy();
    }

    /**
     * Debounces switches: a call less than 100 ms after the last processed switch is dropped.
     * Empty names and the package already recorded are ignored without updating the timestamp, so
     * only real switches restart the 100 ms window.
     */
    public final void onForegroundChanged(String packageName) {
        if (System.currentTimeMillis() - getState().lastActionMs >= 100L) {
            try {
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(getState().appName)) {
                    final String foregroundAppName = packageName;
                    ProfileState state = getState();
                    // A profile from the previous app is undone first; the flag is cleared before
                    // the restore so the check below can mark the new app's profile active.
                    if (state.profileActive) {
                        ProfileState profile = getState();
                        profile.profileActive = false;
                        boolean showToast = SystemUtils.showRestoreToast();
                        this.restoreDefaults(showToast);
                        foregroundAppName.concat(" -> back to the defaults");
                        Context context = App.context;
                    }
                    if (!this.getState().appName.equals(foregroundAppName)) {
                        String profileContent = readProfile(foregroundAppName);
                        // A profile is applied only when the file has content and no profile is
                        // marked active. The flag is set before applyProfile and stays set even if
                        // applyProfile returns early or fails, so the next switch still runs
                        // restoreDefaults.
                        if (!TextUtils.isEmpty(profileContent)
                                && (!this.getState().profileActive)) {
                            ProfileState activeState = this.getState();
                            activeState.profileActive = true;
                            this.applyProfile(profileContent);
                            Context context = App.context;
                        }
                        Context context = App.context;
                        "Process in the foreground -> ".concat(foregroundAppName);
                    }
                    // The time and the new package are recorded last, after any restore or apply,
                    // so the debounce window counts from the end of the finished switch.
                    ProfileState profile = this.getState();
                    long num = System.currentTimeMillis();
                    profile.lastActionMs = num;
                    ProfileState current = this.getState();
                    current.appName = foregroundAppName;
                    return;
                }
            } catch (Exception e) {
                // On failure the timestamp and package are not updated, so the next call with the
                // same package is processed again.
                e.printStackTrace();
            }
        }
    }
}
