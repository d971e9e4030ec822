/*
 * Response handler for a download started by DownloadHelper.startDownload. It keeps one
 * notification (id 255) up to date and acts on the finished file. onProgress records the expected
 * size and refreshes the progress bar at each whole percent. onSuccess compares that size to the
 * received bytes and writes the file. It then either writes an image straight to the device's root
 * directory, flashes a zip through AnyKernelInstaller, or only reports completion. Every notify
 * reuses the same builder and id, so each call replaces the previous notification.
 */
package com.cynetor.kernel.utils;

import android.app.NotificationManager;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

final class DownloadCallback extends AsyncHttpResponseHandler {
    final NotificationCompat.Builder builder;
    final NotificationManager notificationManager;
    /**
     * True when the downloaded name ends in .img. Such files are saved to the backup path and
     * written with dd instead of being flashed as a zip.
     */
    final boolean autoFlash;
    final String kernelVersion;
    /**
     * startDownload passes here whether the name ends in anykernel2.zip, and passes its own
     * magicFlashable argument as magicEnabled. Both must be true for a zip to be flashed.
     */
    final boolean magicFlashable;
    final boolean magicEnabled;
    protected final TimeEstimator speedTracker = new TimeEstimator();
    /**
     * Expected size, taken from the first progress report. It stays 0 until onProgress runs, which
     * makes the size check in onSuccess fail for any non-empty body.
     */
    protected int totalBytes = 0;
    protected float progressPercent = 0;
    /**
     * Last whole percent seen, so the notification is only rebuilt when the integer percent grows.
     */
    protected int lastPercent = 0;
    DownloadCallback(NotificationCompat.Builder builder,NotificationManager notificationManager,
                     boolean autoFlash, String kernelVersion, boolean magicFlashable, boolean magicEnabled) {
        super();
        this.builder = builder;
        this.notificationManager = notificationManager;
        this.autoFlash = autoFlash;
        this.kernelVersion = kernelVersion;
        this.magicFlashable = magicFlashable;
        this.magicEnabled = magicEnabled;
    }

    @Override
    public void onStart() {
        super.onStart();
        Toast.makeText(App.context, R.string.download_start, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Toast.makeText(App.context, R.string.download_finish, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Turns the ongoing progress notification into a final, dismissible one with no cancel
        // action and no progress bar.
        builder.setDefaults(3);
        builder.mActions.clear();
        builder.setProgress(0, 0, false);
        builder.setOngoing(false);

        // The received size has to match the size reported while downloading
        if (totalBytes != responseBody.length) {
            builder.setTicker(App.getResString(R.string.md5_error));
            builder.setContentTitle(App.getResString(R.string.md5_error));
            builder.setContentText(App.getResString(R.string.md5_error_msg));
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            notificationManager.notify(255, builder.build());
        } else {
            File kernelFile;
            // Zips go to the download_zip preference folder or the external storage root, so
            // version 42 gives <folder>/fk-r42.zip. Images go to App.backupPath as kernel-r42.
            if (!autoFlash) {
                String location = App.prefs.getString("download_zip",
                        Environment.getExternalStorageDirectory().getPath());
                kernelFile = new File(location + "/fk-r" + kernelVersion + ".zip");
            } else {
                kernelFile = new File(App.backupPath + "kernel-r" + kernelVersion);
            }
            try {
                org.apache.commons.io.FileUtils.writeByteArrayToFile(kernelFile, responseBody);
                // auto_reboot defaults to true, so an image is written and the device rebooted
                // unless the user turned it off.
                boolean rebootEnabled = App.prefs.getBoolean("auto_reboot", true);
                builder.setContentTitle(App.getResString(R.string.download_complete));
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                if (autoFlash) {
                    String text;
                    if (rebootEnabled) {
                        text = App.getResString(R.string.auto_flash_success_auto_reboot);
                    } else {
                        text = App.getResString(R.string.auto_flash_success);
                    }
                    builder.setContentText(text);
                    builder.setTicker(text);
                }
                notificationManager.notify(255, builder.build());
                if (autoFlash) {
                    DownloadHelper.unlockAchievements();
                    if (rebootEnabled) {
                        // The root directory is made writable before dd writes the image.
                        // RebootCallback calls ShellUtils.shutdown once both commands finish, so
                        // the reboot only starts after the write.
                        String[] commands = new String[]{
                                String.format(Locale.US, "chmod 0666 %s", App.device.getRootDir()),
                                AnyKernelInstaller.ddCommand(kernelFile.getAbsolutePath(), App.device.getRootDir())
                        };
                        ShellUtils.runCommandsWithListener(new RebootCallback(DownloadCallback.this), commands);
                    } else {
                        ShellUtils.runCommands(AnyKernelInstaller.ddCommand(kernelFile.getAbsolutePath(),
                                App.device.getRootDir()));
                    }
                } else if (magicFlashable && magicEnabled) {
                    builder.setSmallIcon(R.drawable.ic_check);
                    builder.setContentTitle(App.getResString(R.string.auto_flashing));
                    builder.setContentText(App.getResString(R.string.magical_enhancements_incoming));
                    builder.setTicker(App.getResString(R.string.magical_enhancements_incoming));
                    notificationManager.notify(255, builder.build());
                    DownloadHelper.unlockAchievements();
                    AnyKernelInstaller.flashZip(kernelFile.getAbsolutePath(), rebootEnabled);
                }
            } catch (IOException e) {
                e.printStackTrace();
                builder.setTicker(App.getResString(R.string.md5_error));
                builder.setContentTitle(App.getResString(R.string.md5_error));
                builder.setContentText(App.getResString(R.string.error_auto_flash_storage));
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                notificationManager.notify(255, builder.build());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Only the first report sets totalBytes, so later size changes are ignored.
        if (totalBytes == 0) {
            totalBytes = (int) totalSize;
        }
        // Fraction of bytes written, scaled to percent on the next line: 512 kB of 2048 kB gives
        // 0.25, then 25.0.
        progressPercent = (float) bytesWritten / totalSize;
        progressPercent = progressPercent * 100;
        // The notification is only rebuilt when the whole percent grows, giving at most about 100
        // updates per download.
        if ((int) progressPercent > lastPercent) {
            long remaining = speedTracker.update(progressPercent);
            builder.setProgress(100, (int) progressPercent, false);
            builder.setContentText(((int) progressPercent) + "% - " + "Downloaded: "
                    + bytesWritten / 1024 + "kB/" + totalSize / 1024 + "kB");
            // A negative estimate from speedTracker shows the calculating text instead of a time.
            builder.setSubText(remaining < 0 ?
                    App.getResString(R.string.calculating) :
                    speedTracker.formatRemaining(remaining));
            notificationManager.notify(255, builder.build());
        }
        // Updated on every call, even when no update was shown.
        lastPercent = (int) progressPercent;
    }
}
