/*
 * Runs the flash on a background thread. It unpacks the zip into dataDir/tmp/anykernel, which
 * getInstallCommands later bind-mounts as /tmp/anykernel, then starts the install commands with a
 * FlashCallback that reads cleanAfter. Failures are reported through a toast posted to the main
 * handler.
 */
package com.cynetor.kernel.utils;

import android.os.Process;

import com.cynetor.kernel.application.App;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

final class FlashTask implements Runnable {

    final String zipPath;
    final boolean cleanAfter;

    FlashTask(String filePath, boolean registerCallbacks) {
        this.zipPath = filePath;
        this.cleanAfter = registerCallbacks;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        String dataDir = App.context.getApplicationInfo().dataDir;
        File anyKernelLoc = new File(dataDir + "/tmp/anykernel");
        // The return value of mkdir is ignored, so an existing directory is fine.
        anyKernelLoc.mkdir();

        File zipFileLoc = new File(zipPath);

        try {
            // Must come before the commands, because anykernel.sh and the busybox binary are
            // expected inside the unpacked directory.
            ZipUtil.unpack(zipFileLoc, anyKernelLoc);

            ShellCallback installCallback = new FlashCallback(this);

            ShellUtils.runCommandsWithListener(installCallback, AnyKernelInstaller.getInstallCommands());
        } catch(Exception ex) {
            // Any exception from unpacking or from starting the commands ends here, and nothing is
            // retried.
            App.mainHandler.post(new FlashErrorToast(this));
        }

    }

}
