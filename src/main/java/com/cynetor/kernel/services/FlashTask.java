/*
 * Second stage after a passed checksum: it checks the downloaded zip with
 * FlashableChecker.verifyPath in the background. It then flashes with FlashSuccessCallback, stops
 * at the download when auto flash is off, or hands over to VerifiedFlashTask when the path check
 * fails. md5Task reaches the service, file and notification manager through the download callback.
 */
package com.cynetor.kernel.services;

import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.TaskRunner;
import com.cynetor.kernel.utils.FlashableChecker;
import com.cynetor.kernel.utils.Flasher;

import java.util.ArrayList;

class FlashTask extends AsyncTask<Object, Integer, Boolean> {

    final Md5VerifyTask md5Task;
    final boolean autoReboot;

    FlashTask(Md5VerifyTask md5Task, boolean autoReboot) {
        this.md5Task = md5Task;
        this.autoReboot = autoReboot;
    }

    @Override
    protected Boolean doInBackground(Object[] objects) {
        return FlashableChecker.verifyPath(
                md5Task.callback.file.getAbsolutePath());
    }

    @Override
    protected void onPostExecute(Boolean releaseFrequency) {
        // The auto flashing notice is posted under 255 whatever the check returned, before the
        // branch below runs.
        if (md5Task.callback.service.autoFlash) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(
                            App.context, "kernel_download_manager");
            builder.setSmallIcon(R.drawable.ic_build_black_24dp);
            builder.setContentTitle(App.context.getString(R.string.auto_flashing));
            builder.setContentText(App.context.getString(
                    R.string.magical_enhancements_incoming));
            builder.setTicker(App.context.getString(
                    R.string.magical_enhancements_incoming));

            md5Task.callback.manager.notify(
                    255,
                    builder.build()
            );
        }
        // A failed path check is not final: VerifiedFlashTask retries with verifyFile, and that
        // result alone decides between flashing and a plain download-complete notice.
        if (releaseFrequency) {
            if (md5Task.callback.service.autoFlash) {
                ArrayList<com.cynetor.kernel.internal.FlashCallback> callbacks =
                        new ArrayList<>();
                callbacks.add(new FlashSuccessCallback(this));
                Flasher.flash(
                        md5Task.callback.file.getAbsolutePath(), autoReboot, callbacks
                );
            } else {
                // Passing false ends the foreground state but keeps the download-complete
                // notification visible.
                md5Task.callback.service.stopForeground(false);
            }
        } else TaskRunner.execute(new VerifiedFlashTask(this));
    }
}
