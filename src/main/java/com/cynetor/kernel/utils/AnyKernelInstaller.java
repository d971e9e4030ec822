/*
 * Flashes a kernel zip in the background. flashZip starts a thread running FlashTask, which
 * unpacks the zip under the app data directory and then runs the shell steps from
 * getInstallCommands. ddCommand only builds a dd command string and runs nothing.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

import java.util.Locale;

public class AnyKernelInstaller {

    public static void flashZip(String filePath, boolean registerCallbacks) {
        // Each call starts a new thread that is never joined, so flashZip returns at once.
        Thread th = new Thread(new FlashTask(filePath, registerCallbacks));

        th.start();
    }

    public static String[] getInstallCommands() {
        String dataDir = App.context.getApplicationInfo().dataDir;

        // Order matters here. Binding dataDir/tmp onto /tmp makes the unpacked zip visible at
        // /tmp/anykernel, and busybox applets are linked into its bin before anykernel.sh runs
        // with that bin first on PATH. /tmp is unmounted before its backing directory is removed.
        String[] commands = new String[] {
                "mount -o remount,rw /;",
                String.format(Locale.US, "mkdir -p %s/tmp/anykernel/bin /tmp;", dataDir),
                String.format(Locale.US, "chown -R root:root %s/tmp;", dataDir),
                String.format(Locale.US, "mount -o bind %s/tmp /tmp;", dataDir),
                "bb=/tmp/anykernel/tools/busybox;",
                "chmod 755 $bb;",
                "for i in $($bb --list); do ln -s $bb /tmp/anykernel/bin/$i; done;",
                "PATH=\"/tmp/anykernel/bin:$PATH\" $bb ash /tmp/anykernel/anykernel.sh;",
                "umount /tmp;",
                String.format(Locale.US, "rm -rf %s/tmp /tmp;", dataDir),
                "mount -o remount,ro /;"
        };

        return commands;
    }

    public static String ddCommand(String input, String output) {
        String bootSize = ArchiveUtils.getBootImageSize(input);

        // count=1 with bs set to the boot image size copies exactly that many bytes from input to
        // output.
        String ddCommand = "dd if=" + input + " of=" + output + " bs=" + bootSize + " count=1";

        return ddCommand;
    }

}
