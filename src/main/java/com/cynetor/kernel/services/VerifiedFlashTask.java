/*
 * Fallback stage used when FlashTask's path check failed. It checks the downloaded File with
 * FlashableChecker.verifyFile, and if that passes and auto flash is on, it flashes with
 * FlashRebootCallback. Otherwise the service leaves the foreground and a download-complete note
 * naming the file is posted.
 */
package com.cynetor.kernel.services;

import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FlashableChecker;
import com.cynetor.kernel.utils.Flasher;

import java.util.ArrayList;

class VerifiedFlashTask extends AsyncTask<Object, Integer, Boolean> {

    final FlashTask flashTask;

    VerifiedFlashTask(FlashTask flashTask) {
        this.flashTask = flashTask;
    }

    @Override
    protected Boolean doInBackground(Object[] objects) {
        return FlashableChecker.verifyFile(
                flashTask.md5Task.callback.file);
    }

    @Override
    protected void onPostExecute(Boolean releaseFrequency) {
        // Both conditions must hold, so a failed file check with auto flash on also falls to the
        // download-complete branch below.
        if (releaseFrequency && flashTask.md5Task.callback.service.autoFlash) {
            ArrayList<com.cynetor.kernel.internal.FlashCallback> callbacks =
                    new ArrayList<>();
            callbacks.add(new FlashRebootCallback(this));
            Flasher.flash(
                    flashTask.md5Task.callback.file.getAbsolutePath(), flashTask.autoReboot, callbacks
            );
        } else {
            flashTask.md5Task.callback.service.stopForeground(true);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    App.context, "kernel_download_manager");
            builder.setSmallIcon(R.drawable.ic_check);
            builder.setContentTitle(App.context.getString(R.string.download_complete));
            builder.setContentText(flashTask.md5Task.callback.file.getName()
                    + " downloaded successfully");

            // Id 254 differs from the foreground id 255, so this note is separate from the one
            // cleared by stopForeground(true) just above.
            flashTask.md5Task.callback.manager.notify(
                    254,
                    builder.build()
            );
        }
    }
}
