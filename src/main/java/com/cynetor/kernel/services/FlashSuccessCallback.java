/*
 * Finishes a flash that FlashTask started directly after the path check passed, and chooses its
 * message from autoReboot.
 */
package com.cynetor.kernel.services;

import androidx.core.app.NotificationCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.internal.FlashCallback;

class FlashSuccessCallback extends FlashCallback {

    final FlashTask flashTask;

    FlashSuccessCallback(FlashTask flashTask) {
        this.flashTask = flashTask;
    }

    @Override
    public void onFinished() {
        String finalText;
        if (flashTask.autoReboot) {
            finalText = App.context.getString(
                    R.string.auto_flash_success_auto_reboot);
        } else {
            finalText = App.context.getString(
                    R.string.auto_flash_success);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                App.context, "kernel_download_manager");
        builder.setSmallIcon(R.drawable.ic_check);
        builder.setContentText(finalText);
        builder.setTicker(finalText);

        // Id 255 is FlashFK's foreground id, so this replaces the ongoing download notification in
        // place. Unlike FlashRebootCallback, this callback does not take the service out of the
        // foreground.
        flashTask.md5Task.callback.manager.notify(
                255,
                builder.build()
        );
    }
}
