/*
 * Flashes an existing zip given by path in a foreground service, checking it in up to three
 * background steps chained through TaskRunner. FlashableChecker.verifyPath is tried first, and on
 * success the zip is flashed at once. Otherwise verifyFile must pass, and then a .md5 file beside
 * the zip, when present, must match the zip's md5sum before flashing. All notifications share id
 * 250, so each stage replaces the previous one, and the reboot flag chosen at start decides the
 * final message.
 */
package com.cynetor.kernel.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.TaskRunner;
import com.cynetor.kernel.utils.FlashableChecker;
import com.cynetor.kernel.utils.Flasher;
import com.cynetor.kernel.utils.SystemUtils;
import com.cynetor.kernel.utils.TextFiles;

import java.io.File;
import java.util.ArrayList;

public class RestoreFK extends Service {

    /**
     * These are fields rather than locals because the nested tasks and flash callbacks read them
     * after onStartCommand returns; a later start overwrites them for any chain still reading
     * them.
     */
    private boolean reboot;
    private String path;

    @Override
    @SuppressLint("StaticFieldLeak")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent, missing extras or no path extra leaves path null, which ends the start
        // below.
        if (intent == null || intent.getExtras() == null || !intent.hasExtra("path")) {
            path = null;
        } else {
            path = intent.getStringExtra("path");
        }
        if (intent == null || intent.getExtras() == null || !intent.hasExtra("reboot")) {
            // Without a reboot extra, the auto_reboot preference decides (default true) if the
            // intent has other extras; with no intent or no extras, reboot is false.
            reboot = (intent != null && intent.getExtras() != null) && App.prefs.getBoolean("auto_reboot", true);
        } else {
            reboot = intent.getBooleanExtra("reboot", false);
        }
        if (path == null || TextUtils.isEmpty(path)) {
            return START_NOT_STICKY;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "kernel_download_manager");

        // -1 is DEFAULT_ALL, which turns on sound, vibration and lights on older platforms;
        // priority 1 is PRIORITY_HIGH.
        builder.setDefaults(-1);
        builder.setTicker(App.context.getString(R.string.checking_file_integrity));
        builder.setContentTitle(App.context.getString(R.string.preparing_to_flash));
        builder.setContentText(
                App.context.getString(R.string.magical_enhancements_incoming));
        builder.setSmallIcon(R.drawable.ic_memory_white_24dp);
        builder.setPriority(1);
        builder.setAutoCancel(true);

        startForeground(250, builder.build());

        TaskRunner.execute(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // A true result skips the file and checksum checks entirely.
                return FlashableChecker.verifyPath(path);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                onChecked(result);
            }

            // Takes the service out of the foreground if this first check is cancelled; the later
            // nested tasks do not override onCancelled.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                stopForeground(true);
            }

            // Runs on the main thread with the path check result, and either flashes or falls
            // through to the slower checks.
            protected void onChecked(Boolean checked) {
                if (checked) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "kernel_download_manager");
                    builder.setSmallIcon(R.drawable.ic_build_black_24dp);
                    builder.setContentTitle(App.context.getString(R.string.auto_flashing));
                    builder.setTicker(App.context.getString(R.string.auto_flashing));
                    NotificationManagerCompat.from(App.context).notify(250,
                            builder.build());

                    // Flasher calls onFinished after flashing. The callback leaves the foreground
                    // first and then posts the final text under 250, so stopForeground(true) does
                    // not remove that text.
                    ArrayList<com.cynetor.kernel.internal.FlashCallback> c = new ArrayList<>();
                    c.add(new com.cynetor.kernel.internal.FlashCallback() {
                        @Override
                        public void onFinished() {
                            String msg;
                            if (!reboot) {
                                msg = App.context.getString(R.string.auto_flash_success);
                            } else {
                                msg = App.context.getString(R.string.rebooting);
                            }

                            stopForeground(true);

                            NotificationCompat.Builder b = new NotificationCompat.Builder(App.context, "kernel_download_manager");
                            b.setSmallIcon(R.drawable.ic_check);
                            b.setContentTitle(msg);
                            b.setContentText(null);
                            b.setTicker(msg);
                            NotificationManagerCompat.from(App.context).notify(250, b.build());
                        }
                    });
                    // reboot is passed as read at start, so the final message and the reboot
                    // behaviour agree.
                    Flasher.flash(path, reboot, c);
                } else {
                    TaskRunner.execute(new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Second check, on the File itself; a false result takes the service
                            // out of the foreground with no error notice.
                            return FlashableChecker.verifyFile(new File(path));
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            onFileChecked(result);
                        }

                        protected void onFileChecked(Boolean checked) {
                            if (!checked) {
                                stopForeground(true);
                                return;
                            }
                            // Third step: the .md5 read and the zip hash run on a background task
                            // before the main-thread decision in onMd5Checked.
                            TaskRunner.execute(new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... voids) {
                                    // The checksum file is the zip path plus .md5, the same place
                                    // FlashFK writes it beside a download.
                                    File file = new File(path);
                                    File md5 = new File(String.valueOf(file.getAbsolutePath() + ".md5"));

                                    // Without a stored checksum there is nothing to compare against
                                    if (!md5.exists()) {
                                        return true;
                                    }

                                    // Both sides keep only the first space-separated token,
                                    // trimmed, and compare it ignoring case, so ABC123 in the .md5
                                    // file matches abc123  fk-r5.zip from md5sum.
                                    String one = TextFiles.read(md5.getAbsolutePath()).split(" ")[0].trim();
                                    String two = SystemUtils.md5sum(file.getAbsolutePath()).split(" ")[0].trim();

                                    return one.equalsIgnoreCase(two);
                                }

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    onMd5Checked(result);
                                }

                                protected void onMd5Checked(Boolean checkedMd5) {
                                    if (checkedMd5) {
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "kernel_download_manager");
                                        builder.setSmallIcon(R.drawable.ic_build_black_24dp);
                                        builder.setContentTitle(App.context.getString(R.string.auto_flashing));
                                        builder.setTicker(App.context.getString(R.string.auto_flashing));
                                        NotificationManagerCompat.from(App.context).notify(250,
                                                builder.build());

                                        ArrayList<com.cynetor.kernel.internal.FlashCallback> c = new ArrayList<>();
                                        // Same completion behaviour as the callback on the
                                        // first-check path.
                                        c.add(new com.cynetor.kernel.internal.FlashCallback() {
                                            @Override
                                            public void onFinished() {
                                                String msg;
                                                if (!reboot) {
                                                    msg = App.context.getString(R.string.auto_flash_success);
                                                } else {
                                                    msg = App.context.getString(R.string.rebooting);
                                                }

                                                stopForeground(true);

                                                NotificationCompat.Builder b = new NotificationCompat.Builder(App.context, "kernel_download_manager");
                                                b.setSmallIcon(R.drawable.ic_check);
                                                b.setContentTitle(msg);
                                                b.setContentText(null);
                                                b.setTicker(msg);
                                                NotificationManagerCompat.from(App.context).notify(250, b.build());
                                            }
                                        });
                                        Flasher.flash(path, reboot, c);
                                    } else {
                                        // On a mismatch, the zip is left in place and not flashed,
                                        // and the error replaces notification 250.
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "kernel_download_manager");
                                        builder.setSmallIcon(R.drawable.ic_close_24dp);
                                        builder.setContentTitle(App.context.getString(R.string.md5_error));
                                        builder.setContentText(App.context.getString(R.string.md5_error_msg));
                                        builder.setTicker(App.context.getString(R.string.md5_error_msg));
                                        NotificationManagerCompat.from(App.context).notify(250, builder.build());
                                    }
                                }
                            }, new Void[0]);
                        }
                    }, new Void[0]);
                }
            }
        }, new Void[0]);

        // Sticky once work has begun; only a missing path returns not sticky.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
