/*
 * Reapplies saved kernel settings in a background job started at boot or after an app update.
 * runBootTasks writes each default preference whose key is a valid sysfs path, through
 * KernelConfig or a command string chosen by path. It then restores KernelConfig's restorable
 * value, applies enabled tips, runs the selected governor profile script and replays the
 * "wakelock_blockers" preferences that WakelockBlockersAdapter writes. An exception in the outer
 * try ends the remaining steps and is only printed. The governor profile step catches its own
 * exceptions.
 */
package com.cynetor.kernel.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.GovernorProfiles;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.fragments.PerformanceProfiles;
import com.cynetor.kernel.internal.GovernorProfile;
import com.cynetor.kernel.internal.KernelPaths;
import com.cynetor.kernel.internal.WakelockBlockersAdapter;
import com.cynetor.kernel.tips.Tip;
import com.cynetor.kernel.tips.TipsManager;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.ShellOutput;
import com.cynetor.kernel.utils.Sysfs;
import com.topjohnwu.superuser.Shell;

import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.c;

public class BootService extends JobIntentService {

    public static void startWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, BootService.class, 4716, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A missing action becomes "", so the checks below treat it like any action other than
        // ACTION_MY_PACKAGE_REPLACED.
        String action = intent.getAction() != null ? intent.getAction() : "";

        runBootTasks(this, action);
    }

    private void runBootTasks(Context context, final String action) {
        // After an app update (ACTION_MY_PACKAGE_REPLACED), the battery monitor start and both
        // toasts are skipped. All other steps still run.
        if (!action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            NewBatteryMonitorService.start();
        }

        try {
            SharedPreferences prefs = App.getDefaultPrefs();

            Map<String, ?> prefsMap = prefs.getAll();

            if ((!action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) &&
                    prefs.getBoolean("boot_service_toast", true))) {
                // Posted to App.handler rather than shown from onHandleWork, which
                // JobIntentService runs on a background thread.
                App.handler.post(BootService::showInitToast);
            }

            // 0 enqueues ACTION_POWER_SAVING and 2 enqueues ACTION_PERFORMANCE. The default 1 and
            // any other value enqueue nothing.
            int currentProfile = prefs.getInt("fku.perf.profile", 1);

            if (currentProfile == 0) {
                Intent enqueue = new Intent(PerformanceProfiles.ACTION_POWER_SAVING);
                PerformanceProfilesService.enqueue(context, enqueue);
            } else if (currentProfile == 2) {
                Intent enqueue = new Intent(PerformanceProfiles.ACTION_PERFORMANCE);
                PerformanceProfilesService.enqueue(context, enqueue);
            }

            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
                // Preferences such as boot_service_toast share this file. They fail
                // Sysfs.isValidPath, or have empty values, and are skipped.
                if (Sysfs.isValidPath(entry.getKey()) && !TextUtils.isEmpty(entry.getValue().toString())) {
                    if (!TextUtils.isEmpty(entry.getKey())) {

                        final String key = entry.getKey();
                        final String value = entry.getValue().toString();

                        // On multi-cluster devices the cpu0 max and min frequency keys go to
                        // KernelConfig with its cluster. On single-cluster devices they fall
                        // through to the plain echo at the end.
                        if (!KernelConfig.getInstance().isSingleCluster()
                                && key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")) {
                            KernelConfig.getInstance().apply(value, KernelConfig.getInstance().getCluster());
                        } else if (!KernelConfig.getInstance().isSingleCluster()
                                && key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")) {
                            KernelConfig.getInstance().applyMinFreq(value, KernelConfig.getInstance().getCluster());
                        } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")
                                || key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_governor", CpuUtils.getSecondClusterCpu()))
                                || key.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_governor", CpuUtils.getThirdClusterCpu()))) {
                            // Governor keys for cpu0 and for the first CPUs of the second and
                            // third clusters go to KernelConfig.apply, with the key path itself as
                            // the target.
                            KernelConfig.getInstance().apply(value, key);
                        } else if (key.equals("/proc/sys/net/ipv4/tcp_available_congestion_control")) {
                            // The saved value is a congestion control name applied through sysctl.
                            // It is not written back into the available-list file that the key
                            // names.
                            Shell.b("sysctl -w net.ipv4.tcp_congestion_control=" + value).b();
                        } else if (key.equals(KernelPaths.ZRAM_STATE)) {
                            // Setup runs only while the state reads "0". The saved disk size, or
                            // the fixed default, is echoed to ZRAM_DISKSIZE, then mkswap and
                            // swapon run on zram0.
                            if (Sysfs.read(key).equals("0")) {
                                String zramValue = App.getDefaultPrefs().getString(KernelPaths.ZRAM_DISKSIZE, "536870912");
                                Shell.b("echo " + zramValue + " > " + KernelPaths.ZRAM_DISKSIZE,
                                        "mkswap /dev/block/zram0",
                                        "swapon /dev/block/zram0")
                                        .a();
                            }
                        } else if (key.equals(KernelPaths.ZRAM_DISKSIZE)) {
                            // The size can only change after swapoff and a device reset. The
                            // write, mkswap and swapon are therefore left to configureZram in the
                            // submit callback.
                            Shell.b("swapoff /dev/block/zram0",
                                    "echo 1 > /sys/block/zram0/reset")
                                    .submit(f -> configureZram(value, key, f));
                        } else {
                            // Any other valid path gets the R.string.echo format filled with key
                            // and value.
                            Shell.b(context.getString(R.string.echo, key, value)).a();
                        }
                    }
                }
            }

            if (KernelConfig.getInstance().getRestorable().shouldRestore()) {
                final String savedValue = KernelConfig.getInstance().getRestorable().getSavedValue();
                if (savedValue != null) {
                    KernelConfig.getInstance().getRestorable().restore(savedValue);
                }
            }

            for (int i = 0; i < TipsManager.getInstance().tips.size(); i++) {
                Tip tip = TipsManager.getInstance().tips.get(i);
                if (tip.isEnabled()) {
                    tip.apply();
                }
            }

            if (GovernorProfiles.isEnabled() && GovernorProfiles.isApplyOnBoot()) {
                List<GovernorProfile> governorProfiles = KernelConfig.getInstance().getGovernorProfiles();

                for (int i = 0; i < governorProfiles.size(); i++) {
                    GovernorProfile profile = governorProfiles.get(i);

                    // Only the first profile whose path matches the selected one is used. break
                    // ends the search whether the script loaded or threw.
                    if (profile.getPath().equals(GovernorProfiles.getSelectedProfile())) {
                        try {
                            InputStream inputStream = null;

                            // Built-in profiles come from app assets and stored ones from the file
                            // system. Either way the whole file is read as UTF-8 and passed as one
                            // command string.
                            if (!profile.isFromStorage()) {
                                inputStream = App.context.getAssets().open(profile.getPath());
                            } else {
                                inputStream = FileUtils.openInputStream(new File(profile.getPath()));
                            }

                            if (inputStream != null) {
                                StringWriter writer = new StringWriter();
                                IOUtils.copy(inputStream, writer, StandardCharsets.UTF_8);
                                Shell.b(writer.toString())
                                        .submit(f -> onGovernorProfileApplied(profile, f));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                }
            }

            SharedPreferences wakelockBlockerPrefs = App.getSharedPrefs("wakelock_blockers");
            StringBuilder blockersBuilder = new StringBuilder();

            Map<String, ?> wakelockBlockersMap = wakelockBlockerPrefs.getAll();
            for (Map.Entry<String, ?> entry : wakelockBlockersMap.entrySet()) {
                String wakelockBlocker = entry.getKey();
                // Values are read as strings. Only "removed" and "blocked" are acted on, and other
                // values are skipped.
                String state = (String) entry.getValue();

                // A "removed" name is dropped again from DEFAULT_BLOCKED_WAKELOCKS on every boot,
                // using removeEntry and shellQuote as WakelockDeleteDialog does.
                if (state.equals("removed")) {
                    final String shellBlockers = ShellOutput.join(
                            Shell.b("cat " + KernelPaths.DEFAULT_BLOCKED_WAKELOCKS).a().a());

                    String blockers = WakelockBlockersAdapter.WakelockDeleteDialog.removeEntry(shellBlockers, wakelockBlocker);

                    if (blockers.startsWith(";")) {
                        blockers = c.c(blockers, ";");
                    } else if (blockers.endsWith(";")) {
                        blockers = c.d(blockers, ";");
                    }
                    blockers = c.b(blockers, ";;", ";");
                    Shell.b("echo " + shellQuote(blockers) +
                            " > " + KernelPaths.DEFAULT_BLOCKED_WAKELOCKS).a();
                } else if (state.equals("blocked")) {
                    // Each blocked name is appended with a trailing ';', so after "a" and "b" the
                    // builder holds "a;b;".
                    blockersBuilder.append(wakelockBlocker).append(";");
                }

                // This write sits inside the loop. Once a blocked name has been seen,
                // BLOCKED_WAKELOCKS is rewritten after every entry, each time with the names
                // gathered so far.
                if (!TextUtils.isEmpty(blockersBuilder.toString())) {
                    String blockers = blockersBuilder.toString();
                    if (blockers.startsWith(";")) {
                        blockers = c.c(blockers, ";");
                    } else if (blockers.endsWith(";")) {
                        blockers = c.d(blockers, ";");
                    }
                    blockers = c.b(blockers, ";;", ";");
                    Shell.b("echo " + shellQuote(blockers) +
                            " > " + KernelPaths.BLOCKED_WAKELOCKS).a();
                }

            }

            if ((!action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) &&
                    prefs.getBoolean("boot_service_toast", true))) {
                App.handler.post(BootService::showExitToast);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same quoting as WakelockDeleteDialog: x'y becomes 'x'\''y'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    private static void showInitToast() {
        Toast toast = Toast.makeText(App.context, R.string.boot_service_init, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void showExitToast() {
        Toast toast = Toast.makeText(App.context, R.string.boot_service_exit, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Runs as the callback after swapoff and reset. The value is written to key, which is
     * ZRAM_DISKSIZE here, before mkswap and swapon.
     */
    private static void configureZram(final String value, final String key, Shell.Result result) {
        Shell.b("echo " + value + " > " + key,
                "mkswap /dev/block/zram0",
                "swapon /dev/block/zram0")
                .a();
    }

    /**
     * Fills the profile name into R.string.governor_profile_applied for the toast and records it
     * with GovernorProfiles.setAppliedProfile.
     */
    private static void onGovernorProfileApplied(GovernorProfile profile, Shell.Result result) {
        Toast.makeText(App.context, App.context.getString(R.string.governor_profile_applied,
                profile.getName()), Toast.LENGTH_SHORT).show();
        GovernorProfiles.setAppliedProfile(profile.getName());
    }
}
