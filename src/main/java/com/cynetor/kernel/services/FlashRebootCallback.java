/*
 * Finishes a flash started by VerifiedFlashTask. It picks the success or rebooting text from
 * FlashTask's autoReboot, takes the service out of the foreground and posts a final check-mark
 * notification through the download's notification manager.
 */
package com.cynetor.kernel.services;

import androidx.core.app.NotificationCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.FlashCallback;

class FlashRebootCallback extends FlashCallback {

    final VerifiedFlashTask task;

    FlashRebootCallback(VerifiedFlashTask task) {
        this.task = task;
    }

    @Override
    public void onFinished() {
        String finalText;
        if (!task.flashTask.autoReboot) {
            finalText = App.context.getString(
                    R.string.auto_flash_success);
        } else {
            finalText = App.context.getString(
                    R.string.rebooting);
        }

        // Stopping the foreground with true removes notification 255 first, and posting afterwards
        // under the same id keeps the final message from being removed with it.
        task.flashTask.md5Task.callback.service.stopForeground(true);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                App.context, "kernel_download_manager");
        builder.setSmallIcon(R.drawable.ic_check);
        builder.setContentTitle(finalText);
        builder.setContentText(null);
        builder.setTicker(finalText);

        task.flashTask.md5Task.callback.manager.notify(
                255,
                builder.build()
        );
    }
}
