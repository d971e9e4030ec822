/*
 * Runs as queued job work: startWork enqueues the intent under JOB_ID, and onHandleWork downloads
 * the version text, compares its number with the running kernel's number, and posts at most one
 * notification. Any failure to download or parse the published version ends the work without a
 * message.
 */
package com.cynetor.kernel.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.DefaultNames;
import com.cynetor.kernel.utils.DownloadHelper;

import java.io.IOException;

/**
 * Fetches the published kernel version for this device and posts a notification when it is newer
 * than the running kernel.
 */
public class NewKernelUpdateService extends JobIntentService {

    static final int JOB_ID = 0x4e4b;
    static final int NOTIFICATION_ID = 9876;

    public static void startWork(Context context, Intent work) {
        enqueueWork(context, NewKernelUpdateService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Unsupported devices have no version file to check.
        if (!App.device.isSupported()) return;

        String webVersion;
        try {
            // trim removes surrounding whitespace, such as a trailing newline, which would
            // otherwise make parsing fail.
            webVersion = DownloadHelper.downloadText(App.device.getVersionFilePath()).trim();
        } catch (IOException e) {
            return;
        }

        // Both versions carry a one-character prefix, e.g. "r42", read as KernelUpdater reads
        // them.
        int versionLocal = 1;
        // When the local version cannot be read, it stays 1, so any published number above 1
        // produces a notification.
        int latestVersion;
        try {
            versionLocal = Integer.parseInt(DefaultNames.getKernelVersion().substring(1));
        } catch (NumberFormatException | StringIndexOutOfBoundsException ignored) {
        }
        try {
            // "r42" gives 42. An empty string makes substring(1) throw, and "r" alone fails
            // parsing; both end the work with no notification.
            latestVersion = Integer.parseInt(webVersion.substring(1));
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            return;
        }

        // An equal or older published version posts nothing.
        if (versionLocal < latestVersion) {
            notifyNewKernel(webVersion);
        }
    }

    private void notifyNewKernel(String version) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_new_kernel)
                .setContentTitle(getString(R.string.new_kernel_notification_title))
                .setContentText(getString(R.string.new_kernel_notification_text, version))
                .setTicker(getString(R.string.new_kernel_notification_title))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses a fixed ID, so a later check replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
