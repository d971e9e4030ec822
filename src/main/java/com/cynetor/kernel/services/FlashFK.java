/*
 * Downloads a kernel zip in a foreground service and starts the verify-and-flash chain.
 * onStartCommand reads url, version and the auto flash flag, shows an ongoing notification with a
 * cancel action, and then fetches the published checksum on a background task. If a checksum
 * exists, it is written to a .md5 file beside the zip and read back before downloadKernel starts
 * the transfer. downloadKernel keeps updating progress on the same builder and passes builder,
 * manager, file and checksum to FlashDownloadCallback, whose later tasks read autoFlash from this
 * service.
 */
package com.cynetor.kernel.services;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.SettingsActivity$SettingsFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.broadcasts.CancelDownloadBroadcast;
import com.cynetor.kernel.data.KernelConfig;
import com.cynetor.kernel.internal.TaskRunner;
import com.cynetor.kernel.utils.KernelUtils;
import com.cynetor.kernel.utils.TextFiles;
import com.cynetor.kernel.utils.TimeEstimator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class FlashFK extends Service {

    private String url;
    private String version;

    /**
     * Package-visible because FlashTask and VerifiedFlashTask read it through the download
     * callback to decide between flashing and only keeping the file.
     */
    boolean autoFlash;

    @Override
    @SuppressLint("StaticFieldLeak")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without extras, the url and version left from an earlier start of this instance are
        // kept; if none were ever set, the check below returns early without going foreground.
        if (intent != null && intent.getExtras() != null) {
            url = intent.getStringExtra("url");
            version = intent.getStringExtra("version");
            // Defaults to true, so a start that omits auto_flash flashes the kernel after the
            // download.
            autoFlash = intent.getBooleanExtra("auto_flash", true);
        }
        if (url == null || TextUtils.isEmpty(url) || version == null || TextUtils.isEmpty(version)) {
            return START_NOT_STICKY;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                App.context, "kernel_download_manager");
        // With revision naming on, the first character of version is dropped and r becomes the
        // prefix, so version r123 gives passVersion 123 and prefix r. Otherwise version is kept as
        // is with prefix v.
        String passVersion = !SettingsActivity$SettingsFragment.useRevisionNaming() ? version
                : version.substring(1);
        String usePrefix = SettingsActivity$SettingsFragment.useRevisionNaming() ? "r" : "v";

        Intent cancelIntent = new Intent(App.context,
                CancelDownloadBroadcast.class);
        // The current time, truncated to int, is the request code, so each start gets its own
        // PendingIntent instead of updating an earlier one.
        PendingIntent cancel = PendingIntent.getBroadcast(
                App.context,
                (int) System.currentTimeMillis(),
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setTicker(String.format(Locale.US,
                App.context.getString(R.string.downloading), usePrefix, passVersion));
        builder.setContentTitle(String.format(Locale.US,
                App.context.getString(R.string.downloading), usePrefix, passVersion));
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.addAction(
                R.drawable.ic_close_black_24dp,
                App.context.getString(R.string.cancel),
                cancel
        );
        builder.setColor(ContextCompat.getColor(App.context, R.color.colorPrimary));

        // FlashTask, FlashSuccessCallback and FlashRebootCallback later post under id 255, which
        // replaces this foreground notification.
        startForeground(255, builder.build());

        TaskRunner.execute(new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // The checksum name takes the same form as the zip name, for example r123 with
                // revision naming or the plain version without it.
                String checksumUrl = KernelConfig.getLinks().getMd5Url(
                        SettingsActivity$SettingsFragment.useRevisionNaming() ? "r" +
                                passVersion : passVersion);

                return KernelUtils.readUrl(checksumUrl);
            }

            @Override
            protected void onPostExecute(String checksum) {
                // A reply of Not found skips writing the .md5 file and downloads with a null
                // checksum, which Md5VerifyTask accepts without comparing.
                if (!checksum.equals("Not found")) {
                    String downLocation = App.prefs.getString("download_zip", App.getStoragePath());
                    if (!downLocation.endsWith("/")) {
                        downLocation = downLocation + "/";
                    }
                    // Named as the zip name plus .md5, for example fk-r123.zip.md5, which is the
                    // path RestoreFK checks when it later restores that same zip.
                    final File checksumFile = new File(SettingsActivity$SettingsFragment.useRevisionNaming() ? String.valueOf(downLocation
                            + "fk-r" + passVersion + ".zip.md5") : String.valueOf(downLocation
                            + "flashkernel-v" + passVersion + ".zip.md5"));

                    // Store the published checksum next to the zip before downloading it
                    TaskRunner.execute(new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            try {
                                FileUtils.writeStringToFile(checksumFile, checksum, Charset.defaultCharset());
                            } catch (IOException e) {
                                return false;
                            }
                            return true;
                        }

                        @Override
                        protected void onPostExecute(Boolean writtenFile) {
                            // If the write failed, the checksum is passed as null, so verification
                            // is skipped rather than run against a file that may be absent.
                            downloadKernel(NotificationManagerCompat.from(
                                    App.context),
                                    builder,
                                    passVersion,
                                    writtenFile ? TextFiles.read(checksumFile.getAbsolutePath()) : null
                            );
                        }
                    }, new Void[0]);

                } else {
                    downloadKernel(NotificationManagerCompat.from(
                            App.context), builder, passVersion, null);
                }
            }
        }, new Void[0]);
        return START_STICKY;
    }

    private void downloadKernel(final NotificationManagerCompat manager,
                                final NotificationCompat.Builder builder, final String passVersion, final String md5) {
        // Same location rule as the checksum file: the download_zip preference, or else
        // App.getStoragePath(), with a trailing slash added before the name.
        String downLocation = App.prefs.getString("download_zip", App.getStoragePath());
        if (!downLocation.endsWith("/")) {
            downLocation = downLocation + "/";
        }
        File file = new File(SettingsActivity$SettingsFragment.useRevisionNaming() ?
                String.valueOf(downLocation + "fk-r" + passVersion + ".zip") :
                String.valueOf(downLocation + "flashkernel-v" + passVersion + ".zip"));

        App.prepareDownload(file);

        // The library writes into downLocation under file.getName(), which is the same path as
        // file, the one the callback later verifies and flashes.
        AndroidNetworking
                .download(url, downLocation, file.getName())
                .setPriority(Priority.MEDIUM).build().setDownloadProgressListener(
                    new DownloadProgressListener() {
                        final TimeEstimator estimator = new TimeEstimator();
                        long lastUpdate = System.currentTimeMillis();
                        int lastPercent = 0;

                        @Override
                        public void onProgress(long bytesDownloaded, long bytesTotal) {
                            // For example, 3,500,000 of 10,000,000 bytes gives 35.0 and percent
                            // 35. The float keeps the fraction for the estimator, while the int
                            // drives the bar and the throttle.
                            float progress = ((float) bytesDownloaded / (float) bytesTotal) * 100f;
                            int percent = (int) progress;
                            // Refresh at most once a second, plus at the start and the end
                            if (percent == 100 || percent == 0 || (percent > lastPercent
                                    && lastUpdate + 1000 < System.currentTimeMillis())) {
                                // A negative estimate means no rate is known yet, so the
                                // calculating text is shown instead.
                                long timeEstimate = estimator.update(progress);
                                builder.setProgress(100,
                                        percent, false);
                                builder.setContentText(percent + "% - "
                                        + Formatter.formatShortFileSize(App.context,
                                        bytesDownloaded) + "/" + Formatter.formatShortFileSize(
                                        App.context, bytesTotal));
                                builder.setSubText(timeEstimate < 0 ?
                                        App.context.getString(R.string.calculating) :
                                        estimator.formatRemaining(timeEstimate));
                                // Uses CancelDownloadService.DOWNLOAD_NOTIFICATION_ID, the same id
                                // under which Md5VerifyTask posts its result.
                                manager.notify(CancelDownloadService.DOWNLOAD_NOTIFICATION_ID,
                                        builder.build());
                                lastUpdate = System.currentTimeMillis();
                            }

                            // Set on every call, not only on a refresh, so the rising-percent test
                            // compares with the previous callback. If 41 becomes 42 within a
                            // second of the last refresh, nothing updates until percent reaches 43
                            // after that second has passed.
                            lastPercent = percent;
                        }
                    }
            ).startDownload(new FlashDownloadCallback(this, md5, file, builder, manager));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
