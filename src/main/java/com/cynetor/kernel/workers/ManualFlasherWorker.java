package com.cynetor.kernel.workers;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import root.RootShell;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.FlashNotifService;

import events.StdoutDialogEvent;

import java.io.File;

import common.SysFileUtils;

import com.cynetor.kernel.utils.SystemUtils;

import flashable.FlashableUtils;

import flasher.ZipFlasher;

import storage.FileRemover;

/**
 * Flashes a kernel given by the "path" input: raw images are copied onto the flash target,
 * flashable zips go through ZipFlasher. Any other file fails with an error notification.
 */
public class ManualFlasherWorker extends Worker {

    public final String flashPath;
    public final boolean fromManualFlash;
    public final boolean autoReboot;
    public Intent notifIntent;

    public ManualFlasherWorker(Context context, WorkerParameters params) {
        super(context, params);
        flashPath = params.getInputData().getString("path");
        autoReboot = params.getInputData().getBoolean("reboot", false);
        fromManualFlash = params.getInputData().getBoolean("from_manual_flash", false);
    }

    /**
     * Only a file handed over by a manual flash is removed. flashPath is non-empty here because
     * doWork returns early otherwise.
     */
    public final void deleteSourceFile() {
        if (fromManualFlash) {
            FileRemover.delete(new File(flashPath));
        }
    }

    // Wraps a value in single quotes so the shell treats it as one word
    private static String shellQuote(String value) {
        // Each embedded quote closes the quoted run, adds an escaped quote and reopens it, so it's
        // becomes 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // A missing or empty path fails before any shell command or notification.
        if (TextUtils.isEmpty(flashPath)) return new ListenableWorker.Result.Failure();

        // Raw images are written straight to the flash target
        if (FlashableUtils.isRawImage(flashPath)) {
            boolean returnCode = RootShell.cmd("cat " + shellQuote(flashPath) + " > " +
                    App.device.getRootDir()).exec().isSuccess();
            if (autoReboot && returnCode) {
                RootShell.cmd("svc power reboot").submit(null);
            }

            // Handle exit code of the image write
            if (returnCode) {
                // With auto reboot the device is already going down, so the "installed"
                // notification (flag 2) is skipped.
                if (!autoReboot) {
                    // If not already rebooting, notify users the kernel has been installed
                    notifIntent = new Intent(App.context, FlashNotifService.class);
                    notifIntent.putExtra("flag", 2);
                    notifIntent.putExtra("auto_reboot", false);
                    FlashNotifService.enqueueWork(App.context, notifIntent);
                }

                // Delete copied file and return successful
                deleteSourceFile();
                return new ListenableWorker.Result.Success();
            } else {
                // Notify users an error has occurred and return unsuccessful
                notifIntent = new Intent(App.context, FlashNotifService.class);
                // Flag 3 is the error notification. The source file is still removed on failure.
                notifIntent.putExtra("flag", 3);
                FlashNotifService.enqueueWork(App.context, notifIntent);
                deleteSourceFile();
                return new ListenableWorker.Result.Failure();
            }
        } else {
            File flashFile = new File(flashPath);

            // Check if it's a flashable zip and md5 matches
            if (FlashableUtils.isFlashableZip(flashFile)) {
                // The checksum is read from a sibling file named after the zip plus ".md5".
                // Without that file the check is skipped and the zip is flashed.
                File md5File = new File(flashFile.getAbsolutePath() + ".md5");

                if (md5File.exists()) {
                    // Only the first space-separated token is compared, so "hash  name" lines from
                    // md5sum match a bare hash, ignoring case.
                    String originalMd5 = SysFileUtils.readFile(md5File.getAbsolutePath())
                            .split(" ")[0].trim();
                    String currentMd5 = SystemUtils.md5sum(flashFile.getAbsolutePath())
                            .split(" ")[0].trim();

                    if (!originalMd5.equalsIgnoreCase(currentMd5)) {
                        // A mismatch ends the work here with the error notification, without
                        // flashing or deleting the file.
                        notifIntent = new Intent(App.context, FlashNotifService.class);
                        notifIntent.putExtra("flag", 3);
                        FlashNotifService.enqueueWork(App.context, notifIntent);
                        return new ListenableWorker.Result.Failure();
                    }
                }

                // Post stdout dialog event
                EventBus.getDefault().post(new StdoutDialogEvent());

                // Start flashing kernel
                if (ZipFlasher.flash(flashPath, autoReboot)) {
                    if (!autoReboot) {
                        // If not already rebooting, notify users the kernel has been installed
                        notifIntent = new Intent(App.context, FlashNotifService.class);
                        notifIntent.putExtra("flag", 2);
                        notifIntent.putExtra("auto_reboot", false);
                        FlashNotifService.enqueueWork(App.context, notifIntent);
                    }

                    // Delete copied file and return successful
                    deleteSourceFile();
                    return new ListenableWorker.Result.Success();
                } else {
                    // Notify users an error has occurred and return unsuccessful
                    notifIntent = new Intent(App.context, FlashNotifService.class);
                    notifIntent.putExtra("flag", 3);
                    FlashNotifService.enqueueWork(App.context, notifIntent);
                    deleteSourceFile();
                    return new ListenableWorker.Result.Failure();
                }
            } else {
                // Notify users an error has occurred and return unsuccessful
                notifIntent = new Intent(App.context, FlashNotifService.class);
                notifIntent.putExtra("flag", 3);
                FlashNotifService.enqueueWork(App.context, notifIntent);
                deleteSourceFile();
                return new ListenableWorker.Result.Failure();
            }
        }
    }
}
