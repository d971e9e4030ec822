/*
 * Applies zram swap settings through a root shell, with the requested action and its value taken
 * from the work's input data. Each of the three user actions calls one static helper and then
 * posts ZramSettingsChangedEvent. The boot action instead compares the values saved in App.prefs,
 * keyed by sysfs path, with what sysfs reports, and reapplies only the ones that differ. The
 * helpers swap off and reset the device before writing new values, and later steps run only when
 * that reset batch succeeds.
 */
package com.cynetor.kernel.workers;

import org.greenrobot.eventbus.EventBus;
import shellbuilder.ShellBuilder;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;

import com.cynetor.kernel.application.App;

import events.ZramSettingsChangedEvent;

import common.SysFileUtils;

public class ZramSettingsWorker extends Worker {

    /**
     * Selects the switch branch; a null action skips the shell entirely and reports success.
     */
    public final String action;

    /**
     * Only the value that matches the action is used, and the others may be absent from the input
     * data.
     */
    public final String zramState;
    public final String zramSize;
    public final String zramCompression;

    public ZramSettingsWorker(Context context, WorkerParameters params) {
        super(context, params);
        action = params.getInputData().getString("action");

        zramState = params.getInputData().getString("zram_state");
        zramSize = params.getInputData().getString("zram_size");
        zramCompression = params.getInputData().getString("zram_compression");
    }

    /**
     * "1" enables zram and any other value disables it. The disk size is written before mkswap and
     * swapon because the device has no capacity until it is sized. With no saved size, the default
     * 536870912 bytes (512 MiB) is used.
     */
    public static void applyZramState(ShellExecutor shell, String zramState) {
        if (zramState.equals("1")) {
            // Enable zram with the saved disk size
            String currentZramSize = App.prefs.getString("/sys/block/zram0/disksize", "536870912");
            ShellCommand enableZram = new ShellCommand(shell);
            enableZram.add(
                    "echo " + currentZramSize + " > /sys/block/zram0/disksize",
                    "mkswap /dev/block/zram0",
                    "swapon /dev/block/zram0"
            );
            enableZram.exec();
        } else {
            // Disable zram
            ShellCommand disableZram = new ShellCommand(shell);
            disableZram.add(
                    "swapoff /dev/block/zram0",
                    "echo 1 > /sys/block/zram0/reset"
            );
            disableZram.exec();
        }
    }

    /**
     * The swapoff and reset batch must succeed before the new size is written; otherwise the
     * enable batch is skipped and no size is written.
     */
    public static void applyDiskSize(ShellExecutor shell, String zramSize) {
        ShellCommand disableZram = new ShellCommand(shell);
        disableZram.add(
                "swapoff /dev/block/zram0",
                "echo 1 > /sys/block/zram0/reset"
        );

        // Re-enable zram with the new size once the reset succeeded
        if (disableZram.exec().isSuccess()) {
            ShellCommand enableZram = new ShellCommand(shell);
            enableZram.add(
                    "echo " + zramSize + " > /sys/block/zram0/disksize",
                    "mkswap /dev/block/zram0",
                    "swapon /dev/block/zram0"
            );
            enableZram.exec();
        }
    }

    /**
     * comp_algorithm is written before disksize because the algorithm cannot change once the
     * device is sized. The size comes from the saved preference, not from sysfs, and defaults to
     * 512 MiB.
     */
    public static void applyCompression(ShellExecutor shell, String zramCompression) {
        // Disable zram swap
        ShellCommand disableZram = new ShellCommand(shell);
        disableZram.add(
                "swapoff /dev/block/zram0",
                "echo 1 > /sys/block/zram0/reset"
        );

        // Enable zram with compression
        if (disableZram.exec().isSuccess()) {
            String currentZramSize =
                    App.prefs.getString("/sys/block/zram0/disksize", "536870912");
            ShellCommand enableZram = new ShellCommand(shell);
            enableZram.add(
                    "echo " + zramCompression + " > /sys/block/zram0/comp_algorithm",
                    "echo " + currentZramSize + " > /sys/block/zram0/disksize",
                    "mkswap /dev/block/zram0",
                    "swapon /dev/block/zram0"
            );
            enableZram.exec();
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Get zram action
        if (action != null) {
            // Prepare to run shell commands
            ShellExecutor shell = new ShellBuilder().build();

            // Check shell is open and has root perms
            if (shell.isAlive() && shell.isRoot()) {
                // An unrecognised action falls to the empty default branch, so the shell is still
                // closed and success is returned.
                switch (action) {
                    case "zram_state" -> {
                        // Apply zram state
                        applyZramState(shell, zramState);

                        EventBus.getDefault().post(new ZramSettingsChangedEvent());
                    }
                    case "zram_size" -> {
                        // Apply disk size
                        applyDiskSize(shell, zramSize);

                        EventBus.getDefault().post(new ZramSettingsChangedEvent());
                    }
                    case "zram_compression" -> {
                        // Apply compression settings
                        applyCompression(shell, zramCompression);

                        EventBus.getDefault().post(new ZramSettingsChangedEvent());
                    }
                    // A null preference means that value was never saved, and it is left as the
                    // system has it. Sizes and compression are reapplied only when zram is enabled
                    // after the state step.
                    case "zram_boot_service" -> {
                        // Get saved zram values
                        String bootInitState = App.prefs
                                .getString("/sys/block/zram0/initstate", null);
                        String bootDiskSize = App.prefs
                                .getString("/sys/block/zram0/disksize", null);
                        String bootCompAlgo = App.prefs
                                .getString("/sys/block/zram0/comp_algorithm", null);

                        // Get current zram state and values
                        String currentInitState = SysFileUtils.readFile("/sys/block/zram0/initstate");
                        String currentDiskSize = SysFileUtils.readFile("/sys/block/zram0/disksize");
                        String currentCompAlgo = SysFileUtils.readFile("/sys/block/zram0/comp_algorithm");

                        // Check if current zram state is stale
                        if (bootInitState != null &&
                                !currentInitState.equals(bootInitState)) {
                            applyZramState(shell, bootInitState);
                        }

                        // Recheck zram state (In case it was changed above)
                        currentInitState = SysFileUtils.readFile("/sys/block/zram0/initstate");

                        // If zram is enabled, check fields
                        if (currentInitState.equals("1")) {
                            // Check if disk size is stale
                            if (bootDiskSize != null &&
                                    !currentDiskSize.equals(bootDiskSize)) {
                                // currentCompAlgo was read before this reset, so the compression
                                // check below still compares against the value read before any
                                // change.
                                applyDiskSize(shell, bootDiskSize);
                            }

                            // Check if compression algorithm is stale
                            if (bootCompAlgo != null &&
                                    !currentCompAlgo.equals(bootCompAlgo)) {
                                applyCompression(shell, bootCompAlgo);
                            }
                        }
                    }
                    default -> {
                    }
                }

                // Close shell
                try {
                    // Errors while closing are ignored, so the work still reports success after
                    // the settings were applied.
                    shell.close();
                } catch (Exception ignored) {
                }
            } else {
                // Close shell
                try {
                    shell.close();
                } catch (Exception ignored) {
                }

                // Without a live root shell nothing is applied and the work reports failure.
                return new ListenableWorker.Result.Failure();
            }
        }

        // Reached for a null action and after every switch branch.
        return new ListenableWorker.Result.Success();
    }
}
