/*
 * Reboots the device through the root shell. It flushes and drops caches, then requests an
 * immediate reboot.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

import java.io.File;

final class RebootRunnable implements Runnable {
    @Override
    public void run() {
        ShellUtils.runCommands(
                "sync",
                "echo 3 > /proc/sys/vm/drop_caches",
                "sync");

        // Force a reboot through sysrq-trigger if it exists, otherwise just reboot.
        if (new File("/proc/sysrq-trigger").exists()) {
            ShellUtils.runCommands("echo b > /proc/sysrq-trigger");
        } else {
            ShellUtils.runCommands("reboot");
        }

        // Clears any further queued run of this runnable from the main handler.
        App.mainHandler.removeCallbacks(this);
    }
}
