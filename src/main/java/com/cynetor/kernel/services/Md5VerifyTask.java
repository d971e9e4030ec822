/*
 * Checks the downloaded zip against the published checksum held in FlashDownloadCallback, then
 * starts FlashTask with the auto_reboot preference or reports failure. On a mismatch, the
 * background step itself updates the download notification and deletes the zip.
 */
package com.cynetor.kernel.services;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.TaskRunner;
import com.cynetor.kernel.utils.GamesAchievements;
import com.cynetor.kernel.utils.SystemUtils;

import java.io.File;

class Md5VerifyTask extends AsyncTask<Void, Integer, Boolean> {

    final FlashDownloadCallback callback;

    Md5VerifyTask(FlashDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        //Actually check the file
        if (callback.md5 != null) {
            String fileMd5 = SystemUtils.md5sum(callback.file.getAbsolutePath());
            // Only the first space-separated token is compared, which drops any file name after
            // the hash, so abc123  fk-r5.zip becomes abc123. The comparison is case-sensitive.
            String splitLines = fileMd5.split(" ")[0];
            String actualMd5 = callback.md5.split(" ")[0];
            if (!splitLines.equals(actualMd5)) {
                callback.service.stopForeground(true);
                callback.builder.setTicker(App.context.getString(R.string.md5_error));
                callback.builder.setContentTitle(App.context.getString(
                        R.string.md5_error));
                callback.builder.setContentText(App.context.getString(
                        R.string.md5_error_msg));
                callback.builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                callback.manager.notify(CancelDownloadService.DOWNLOAD_NOTIFICATION_ID,
                        callback.builder.build());
                // The .md5 file is removed only when the zip was deleted.
                if (callback.file.delete()) {
                    new File(callback.file.getAbsolutePath() + ".md5")
                            .delete();
                }
                return false;
            }
        }
        // Reached when md5 is null (none was published or the .md5 write failed) or when the
        // hashes match.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean passedMd5) {
        if (passedMd5) {

            // Defaults to true when the preference was never set.
            boolean autoReboot = App.prefs.getBoolean("auto_reboot", true);

            GamesAchievements.unlockAchievement(callback.service.autoFlash ?
                    "YOUR_AUTO_FLASH_ACHIEVEMENT_ID" : "YOUR_DOWNLOAD_ACHIEVEMENT_ID");
            callback.builder.setSmallIcon(R.drawable.ic_check);
            callback.builder.setContentTitle(App.context.getString(R.string.download_complete));
            callback.manager.notify(CancelDownloadService.DOWNLOAD_NOTIFICATION_ID,
                    callback.builder.build());

            // FlashTask receives this task so it can reach the same callback, service and file.
            TaskRunner.execute(new FlashTask(this,
                    autoReboot));
        } else {
            // Shown for any false result, and here false only comes from a checksum mismatch.
            Toast.makeText(
                    App.context, R.string.error_auto_flash_storage, Toast.LENGTH_SHORT).show();
            callback.service.stopForeground(true);
        }
    }

}
