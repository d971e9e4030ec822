/*
 * Replays saved system settings at boot as a WorkManager job, writing them through a root shell.
 * After an integrity check it opens one root shell and runs these steps in order: stored
 * properties, per-path sysfs values, the zram job, display colors, boot tweaks, the chosen
 * governor profile, wakelock blocker lists, core control values, user scripts, and accessibility
 * enablement. Most steps reuse that one executor, which the finally block closes. TCP congestion
 * and scripts use their own shells with timeouts. Any exception skips the remaining steps, but the
 * worker still reports success; only a failed integrity check or missing root reports failure.
 */
package com.cynetor.kernel.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import callbacks.CloseShellCallback;

import com.cynetor.kernel.activities.GovernorProfiles;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.perappprofiles.SetValueTask;
import com.cynetor.kernel.internal.WakelockBlockersAdapter;
import com.cynetor.kernel.providers.PrefsProvider;
import com.cynetor.kernel.services.ForegroundAppDetectionService;
import com.cynetor.kernel.utils.CacheKit;

import coroutines.TaskScope;

import cpu.CpuManager;

import fileio.FileHelper;
import fileio.StreamCopier;

import governor.ProfileApplyCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import misc.Utils;

import scheduling.WorkScheduler;

import shell.InputStreamSource;
import shell.ShellExecutor;
import shell.ShellJob;

import shellbuilder.SamplerBuilder;

import sysfs.CoroutineScopes;
import sysfs.GovernorProfile;
import sysfs.SysFileUtils;
import sysfs.TaskRunner;

import text.StringReplace;
import text.StringTrim;

import tweaks.BootTweak;
import tweaks.BootTweaks;

import zram.ZramDevice;

/**
 * Holds no state of its own; every value it applies is read from shared preferences inside doWork.
 */
public class BootServiceWorker extends Worker {

    public BootServiceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Fails before any shell is built, so nothing is written when the check does not pass.
        if (!CacheKit.checkIntegrity()) {
            return new ListenableWorker.Result.Failure();
        }

        // Setup root shell
        SamplerBuilder builder = new SamplerBuilder();
        builder.setInitializers(ZramDevice.class);
        // This executor is shared by every later step that does not build its own shell.
        ShellExecutor executor = builder.build();
        try {
            // Without root none of the writes can work, so the worker stops here with failure.
            if (!executor.isRoot()) {
                Utils.closeQuietly(executor);
                return new ListenableWorker.Result.Failure();
            }

            // Snapshot of the default preferences, used below as a map from file path to the value
            // to write.
            Map<String, ?> prefs = App.getPrefs().getAll();

            Map<String, ?> customProfiles;

            // Each stored property is set with resetprop key value. new_build_props is applied
            // before build_prop, so a key found in both ends up with its build_prop value.
            customProfiles = PrefsProvider.getPreferences(App.context, "new_build_props").getAll();
            for (Map.Entry<String, ?> entry : customProfiles.entrySet()) {
                executor.newJob().add("resetprop " + entry.getKey() + " " + entry.getValue()).exec();
            }

            customProfiles = PrefsProvider.getPreferences(App.context, "build_prop").getAll();
            for (Map.Entry<String, ?> entry : customProfiles.entrySet()) {
                executor.newJob().add("resetprop " + entry.getKey() + " " + entry.getValue()).exec();
            }

            for (Map.Entry<String, ?> entry : prefs.entrySet()) {
                // Only entries whose key names an existing path and whose key and value are
                // non-empty are replayed. Preferences that are plain settings are skipped because
                // no file exists at their key.
                if (SysFileUtils.exists(entry.getKey().toString()) &&
                        !TextUtils.isEmpty(entry.getValue().toString()) &&
                        !TextUtils.isEmpty(entry.getKey())) {
                    String key = entry.getKey().toString();
                    String value = entry.getValue().toString();
                    // Without big-cluster support, cpu0 frequency limits go through CpuManager for
                    // the policy CPU instead of a raw echo.
                    if (!CpuManager.getInstance().isBigCpuSupported(false) && key.equals("/sys/devices/system/cpu/cpu" + 0 + "/cpufreq/scaling_max_freq")) {
                        CpuManager.getInstance().setMaxFreq(CpuManager.getInstance().getPolicyCpu(), value);
                    } else if (!CpuManager.getInstance().isBigCpuSupported(false) && key.equals("/sys/devices/system/cpu/cpu" + 0 + "/cpufreq/scaling_min_freq")) {
                        CpuManager.getInstance().setMinFreq(CpuManager.getInstance().getPolicyCpu(), value);
                    } else if (key.equals("/sys/devices/system/cpu/cpu" + 0 + "/cpufreq/scaling_governor") ||
                            key.equals("/sys/devices/system/cpu/cpu" + Utils.getSecondClusterCpu() + "/cpufreq/scaling_governor") ||
                            key.equals("/sys/devices/system/cpu/cpu" + Utils.getThirdClusterCpu() + "/cpufreq/scaling_governor")) {
                        // Governor writes for the first CPU of each cluster are handed to
                        // SetValueTask on TaskRunner, so they run apart from this loop.
                        TaskScope scope = CoroutineScopes.DEFAULT;

                        TaskRunner.INSTANCE.execute(new SetValueTask(key, value, 1));
                    } else if (key.equals("/proc/sys/net/ipv4/tcp_available_congestion_control") ||
                            key.equals("/proc/sys/net/ipv4/tcp_congestion_control")) {
                        // Both TCP keys end up setting the current algorithm to the stored value.
                        // The job sleeps 30 seconds first and is submitted asynchronously, so the
                        // boot loop does not wait. CloseShellCallback closes this separate
                        // 60-timeout shell when the job ends.
                        SamplerBuilder tcpBuilder = new SamplerBuilder();
                        tcpBuilder.timeout = 60L;
                        ShellExecutor commandExecutor = tcpBuilder.build();
                        if (commandExecutor.isRoot()) {
                            commandExecutor.newJob().add("sleep 30 && sysctl -w net.ipv4.tcp_congestion_control=" + value).submit(new CloseShellCallback(commandExecutor));
                        } else {
                            Utils.closeQuietly(commandExecutor);
                        }
                    } else if (key.equals("/sys/class/thermal/thermal_message/sconfig")) {
                        // Permissions are opened for the write and then set back to 0444, leaving
                        // the file read-only afterwards.
                        executor.newJob()
                                .add("chmod 0666 " + key,
                                        "echo \"" + value + "\" > " + key,
                                        "chmod 0444 " + key).exec();
                    } else if (key.equals("/sys/block/zram0/comp_algorithm") ||
                            key.equals("/sys/block/zram0/initstate") ||
                            key.equals("/sys/block/zram0/disksize")) {
                        // zram values are not written here
                    } else if (key.equals("/sys/class/timed_output/vibrator/amp") ||
                            key.equals("/sys/class/timed_output/vibrator/vtg_level") ||
                            key.equals("/sys/class/timed_output/vibrator/level") ||
                            key.equals("/sys/class/timed_output/vibrator/vmax_strong_mv") ||
                            key.equals("/sys/class/timed_output/vibrator/vmax_mv") ||
                            key.equals("/sys/class/timed_output/vibrator/vmax_mv_strong") ||
                            key.equals("/sys/module/qpnp_vibrator/parameters/vib_voltage")) {
                        // The main vibrator value is written first; the light-strength file is
                        // then derived from it if either known path exists.
                        executor.newJob()
                                .add("echo \"" + value + "\" > " + key)
                                .exec();
                        String vmaxMv = null;
                        if (SysFileUtils.exists("/sys/devices/virtual/timed_output/vibrator/vmax_mv_light")) {
                            vmaxMv = "/sys/devices/virtual/timed_output/vibrator/vmax_mv_light";
                        } else if (SysFileUtils.exists("/sys/devices/virtual/timed_output/vibrator/vmax_light_mv")) {
                            vmaxMv = "/sys/devices/virtual/timed_output/vibrator/vmax_light_mv";
                        }
                        if (vmaxMv != null) {
                            // A non-numeric value throws here, and the outer catch then skips
                            // every later boot step. Worked example: value 2000 gives max(1700,
                            // 116) = 1700, while value 350 gives max(50, 116) = 116, so the light
                            // level never falls below 116.
                            int min = Integer.parseInt(value);
                            int newVmaxMv = Math.max(min - 300, 116);
                            executor.newJob()
                                    .add("echo " + newVmaxMv + " > " + vmaxMv)
                                    .exec();
                        }
                    } else {
                        // All other paths get the value echoed in double quotes, so a value
                        // containing spaces reaches the file as one string.
                        executor.newJob()
                                .add("echo \"" + value + "\" > " + key)
                                .exec();
                    }
                }
            }

            WorkScheduler zramDevice = WorkScheduler.getInstance();
            // Zram is restored by a separate job under the name zram_boot_service, which is why
            // the zram keys were skipped in the loop.
            zramDevice.enqueue(getApplicationContext(), "zram_boot_service", null);

            // Saved color values and mode are restored first; a named profile, if one is stored,
            // is applied on top of them.
            CpuManager.getInstance().getDisplayColors().restoreValues();
            CpuManager.getInstance().getDisplayColors().restoreMode();
            boolean hasColorProfile = App.getPrefs().getString("color_profile_name", null) != null;
            String colorProfile;
            if (hasColorProfile) {
                colorProfile = App.getPrefs().getString("color_profile_name", null);
                if (colorProfile != null) {
                    CpuManager.getInstance().getDisplayColors().applyProfile(colorProfile, false);
                }
            }
            ArrayList<BootTweak> itemList;
            itemList = BootTweaks.getAll();
            // Tweaks are applied in list order, and only the enabled ones.
            for (int i = 0; i < itemList.size(); i++) {
                BootTweak item = itemList.get(i);
                if (item.isEnabled()) item.apply();
            }

            // The profile is matched by its path against the stored name. Built-in profiles are
            // read from assets and custom ones from the file system. The whole file is sent as one
            // shell job, submitted asynchronously with ProfileApplyCallback.
            if (GovernorProfiles.isSetOnBootEnabled()) {
                List<GovernorProfile> profiles = CpuManager.getInstance().getGovernorProfiles();
                for (int i = 0; i < profiles.size(); i++) {
                    GovernorProfile profile = profiles.get(i);
                    if (profile.path.equals(App.getPrefs().getString("governor_profile_set_on_boot_name", ""))) {
                        try {
                            InputStream inputStream;
                            if (!profile.isCustom()) {
                                inputStream = App.context.getAssets().open(profile.path);
                            } else {
                                File file = new File(profile.path);
                                BigInteger sizeFactor = FileHelper.SIZE_FACTOR;
                                inputStream = new FileInputStream(file);
                            }

                            // The stream is closed here whichever source it came from. A read
                            // error is caught just below, so the later boot steps still run.
                            try (InputStream inputStream1 = inputStream) {
                                StringWriter writer = new StringWriter();
                                StreamCopier.copy(inputStream1, writer, StandardCharsets.UTF_8);

                                executor.newJob().add(writer.toString())
                                        .submit(new ProfileApplyCallback(profile, 1));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // only the first matching profile is applied
                        break;
                    }
                }
            }

            String wakeLockBlocker;

            // Each key is a wakelock name and its value is either "removed" or "blocked"; other
            // values are ignored.
            Map<String, ?> prefs2 = PrefsProvider.getPreferences(App.context, "wakelock_blockers").getAll();
            StringBuilder wakeLockBlockedBuilder = new StringBuilder();

            for (Map.Entry<String, ?> entry : prefs2.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue().toString();
                // Removed entries are cut from the default list. Then one leading or one trailing
                // ';' is trimmed, the leading one being checked first, and ";;" is replaced with
                // ";" before the result is written back.
                if (value.equals("removed")) {
                    wakeLockBlocker = SysFileUtils.read("/sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker_default");
                    wakeLockBlocker = WakelockBlockersAdapter.WakelockDeleteDialog.removeEntry(wakeLockBlocker, key);
                    if (wakeLockBlocker.startsWith(";")) {
                        wakeLockBlocker = StringTrim.removeFirstChar(wakeLockBlocker);
                    } else if (wakeLockBlocker.endsWith(";")) {
                        wakeLockBlocker = StringTrim.removeEnd(wakeLockBlocker, ";");
                    }
                    wakeLockBlocker = StringReplace.replace(wakeLockBlocker, ";;", ";");
                    executor.newJob()
                            .add("echo \"" + wakeLockBlocker + "\" > /sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker_default")
                            .exec();
                } else if (value.equals("blocked")) {
                    // Blocked names are appended with a trailing ';'. Worked example: blocked
                    // names wl1 and wl2 build "wl1;wl2;", which the trim below turns into
                    // "wl1;wl2".
                    wakeLockBlockedBuilder.append(key).append(";");
                }
                // This check runs inside the loop, so the blocker file is rewritten whenever the
                // accumulated list is non-empty. The last write holds every blocked name seen.
                if (!TextUtils.isEmpty(wakeLockBlockedBuilder.toString())) {
                    wakeLockBlocker = wakeLockBlockedBuilder.toString();
                    if (wakeLockBlocker.startsWith(";")) {
                        wakeLockBlocker = StringTrim.removeFirstChar(wakeLockBlocker);
                    } else if (wakeLockBlocker.endsWith(";")) {
                        wakeLockBlocker = StringTrim.removeEnd(wakeLockBlocker, ";");
                    }
                    wakeLockBlocker = StringReplace.replace(wakeLockBlocker, ";;", ";");
                    executor.newJob()
                            .add("echo \"" + wakeLockBlocker + "\" > /sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker")
                            .exec();
                }
            }

            // Each core-control path is made writable with 0644, written, and then set back to
            // 0444.
            customProfiles = PrefsProvider.getPreferences(App.context, "core_control").getAll();
            for (Map.Entry<String, ?> entry : customProfiles.entrySet()) {
                executor.newJob()
                        .add("chmod 0644 " + entry.getKey(),
                                "echo \"" + entry.getValue() + "\" > " + entry.getKey(),
                                "chmod 0444 " + entry.getKey())
                        .exec();
            }

            // Keys are script file paths. Each file is streamed as input into its own job on a
            // shell with a 30 timeout, and that shell is skipped when it lacks root.
            customProfiles = PrefsProvider.getPreferences(App.context, "scripts").getAll();
            if (!customProfiles.isEmpty()) {
                SamplerBuilder scriptsBuilder = new SamplerBuilder();
                scriptsBuilder.timeout = 30L;
                ShellExecutor commandExecutor = scriptsBuilder.build();
                if (commandExecutor.isRoot()) {
                    for (Map.Entry<String, ?> entry : customProfiles.entrySet()) {
                        try (FileInputStream inputStream = new FileInputStream(entry.getKey())) {
                            ShellJob job = commandExecutor.newJob();
                            job.sources.add(new InputStreamSource(inputStream));
                            job.exec();
                        }
                    }
                }
                Utils.closeQuietly(commandExecutor);
            }

            // Per-app profiles depend on ForegroundAppDetectionService being an enabled
            // accessibility service. The current list is read and this app's component is appended
            // after a ':' when the package name is not already in it.
            if (App.getPrefs().getBoolean("per_app_profiles", false)) {
                List<String> accessibilityList = new ArrayList<>();

                executor.newJob()
                        .add("settings get secure enabled_accessibility_services")
                        .to(accessibilityList)
                        .exec();

                // The command output lines are joined into one string so the package-name check
                // can search all of them.
                String accessibilityServiceList = Utils.join(accessibilityList);

                if (!accessibilityServiceList.contains("com.cynetor.kernel")) {
                    executor.newJob()
                            .add("settings put secure enabled_accessibility_services " + accessibilityServiceList +
                                    ":" + App.context.getPackageName() + "/" + ForegroundAppDetectionService.class.getName())
                            .exec();
                }
            }
        } catch (Exception ex) {
            // Any failure in the steps above ends up here, and the remaining steps are skipped.
            ex.printStackTrace();
        } finally {
            // The shared executor is closed on every path out of the try block.
            Utils.closeQuietly(executor);
        }
        return ListenableWorker.Result.success();
    }
}
