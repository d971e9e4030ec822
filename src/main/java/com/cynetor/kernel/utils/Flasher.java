/*
 * Runs one flash on a background thread named flasher, so unpacking and shell work stay off the
 * caller's thread. The callback list is copied first, so changes the caller makes to its own list
 * afterwards do not change who is told.
 */
package com.cynetor.kernel.utils;

import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.FlashCallback;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Flashes an AnyKernel zip as AnyKernelInstaller does: unpacks it into the data directory's
 * tmp/anykernel and runs the install commands in the root shell. When they have finished (on the
 * main thread), each callback is told, then the device reboots if asked.
 */
public final class Flasher {

    private Flasher() {
    }

    public static void flash(final String path, final boolean reboot, final List<FlashCallback> callbacks) {
        final List<FlashCallback> listeners = new ArrayList<>(callbacks);
        new Thread(() -> {
            File anyKernelLoc = new File(App.context.getApplicationInfo().dataDir + "/tmp/anykernel");
            anyKernelLoc.mkdirs();
            try {
                ZipUtil.unpack(new File(path), anyKernelLoc);
                ShellUtils.runCommandsWithListener(new ShellCallback() {
                    @Override
                    public void onFinished() {
                        for (FlashCallback callback : listeners) {
                            callback.onFinished();
                        }
                        if (reboot) {
                            ShellUtils.shutdown();
                        }
                    }
                }, AnyKernelInstaller.getInstallCommands());
            } catch (Exception e) {
                // Toast needs a thread with a Looper, which this plain worker thread lacks, so the
                // error is posted to the main handler.
                App.mainHandler.post(() -> Toast.makeText(App.context, R.string.error_anykernel_flash,
                        Toast.LENGTH_SHORT).show());
            }
        }, "flasher").start();
    }
}
