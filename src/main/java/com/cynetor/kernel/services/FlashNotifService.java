/*
 * Posts one download or flash status notification for each queued work item. enqueueWork routes
 * intents to this JobIntentService under a fixed job id. onHandleWork reads the flag, auto_flash,
 * auto_reboot and message extras, builds the content for that flag, waits one second, and posts
 * under id 8224. Because the id is fixed, each new status replaces the previous one. Nothing is
 * posted when notifications are disabled or the flag is not 0 to 4.
 */
package com.cynetor.kernel.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.broadcasts.Reboot;

public class FlashNotifService extends JobIntentService {

    /**
     * Callers enqueue work here. The same job id is used for every request, so all requests share
     * one work queue.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, FlashNotifService.class, 8224, work);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
        // The content is built only when notifications are enabled, so disabled notifications end
        // the work item silently.
        if (!notificationHelper.areNotificationsEnabled()) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "kernel_download_manager");
        builder.setColor(App.context.getColor(R.color.fkColorAccent));
        int unusedMask = 2 & ~0;

        // A missing flag extra yields -1, which falls to the default case and posts nothing.
        int flag = intent.getIntExtra("flag", -1);
        boolean autoFlash = intent.getBooleanExtra("auto_flash", false);
        boolean autoReboot = intent.getBooleanExtra("auto_reboot", false);
        String message = intent.getStringExtra("message");

        switch (flag) {
            // Flag 0 shows the sha1_error title with expanded explanatory text and the close icon.
            case 0:
                builder.setTicker(getString(R.string.sha1_error));
                builder.setContentTitle(getString(R.string.sha1_error));
                NotificationCompat.BigTextStyle sha1ErrorStyle = new NotificationCompat.BigTextStyle();
                sha1ErrorStyle.bigText(getString(R.string.sha1_error_msg));
                builder.setStyle(sha1ErrorStyle);
                builder.setSmallIcon(R.drawable.ic_close_24dp);
                break;
            // Flag 1 reports a finished download and shows the optional message as expanded text.
            case 1:
                builder.setSmallIcon(R.drawable.ic_check);
                builder.setContentTitle(getString(R.string.download_complete));

                if (message != null) {
                    NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
                    messageStyle.bigText(message);
                    builder.setStyle(messageStyle);
                }

                // With auto_flash set, the icon, title and text set just above are overwritten,
                // but the message style stays. For example, flag 1 with auto_flash true and a
                // message shows the auto-flashing title over that message.
                if (autoFlash) {
                    builder.setSmallIcon(R.drawable.ic_build_black_24dp);
                    builder.setContentTitle(getString(R.string.auto_flashing));
                    builder.setContentText(getString(R.string.magical_enhancements_incoming));
                    builder.setTicker(getString(R.string.magical_enhancements_incoming));
                }
                break;
            case 2:
                // Flag 2 is a successful flash. With auto_reboot, the title announces the reboot;
                // without it, the title reports success and a Reboot action is added.
                // setContentText(null) clears any text.
                String text = autoReboot ? getString(R.string.rebooting) : getString(R.string.auto_flash_success);
                builder.setSmallIcon(R.drawable.ic_check);
                builder.setContentTitle(text);
                builder.setContentText(null);
                builder.setTicker(text);

                if (!autoReboot) {
                    // The current time, cast to int, serves as the request code so each
                    // PendingIntent gets its own code. FLAG_IMMUTABLE is required on Android 12
                    // and newer.
                    PendingIntent rebootPendingIntent = PendingIntent.getBroadcast(App.context,
                            (int) System.currentTimeMillis(),
                            new Intent(App.context, Reboot.class),
                            PendingIntent.FLAG_IMMUTABLE);

                    NotificationCompat.Action rebootAction = new NotificationCompat.Action(R.drawable.ic_refresh, App.context.getString(R.string.reboot), rebootPendingIntent);
                    builder.addAction(rebootAction);
                }
                break;
            // Flag 3 is an aborted auto flash, shown with the abort text in expanded form.
            case 3:
                builder.setSmallIcon(R.drawable.ic_close_24dp);
                NotificationCompat.BigTextStyle messageStyle = new NotificationCompat.BigTextStyle();
                messageStyle.bigText(App.context.getString(R.string.auto_flash_abort_text));
                builder.setStyle(messageStyle);

                builder.setContentTitle(App.context.getString(R.string.auto_flash_abort));
                builder.setTicker(App.context.getString(R.string.auto_flash_abort));
                break;
            // Flag 4 is a cancelled download, shown with a title and ticker only.
            case 4:
                builder.setTicker(getString(R.string.download_canceled));
                builder.setContentTitle(getString(R.string.download_canceled));
                builder.setSmallIcon(R.drawable.ic_close_24dp);
                break;
            default:
                // A null builder marks an unknown flag, so the post below is skipped.
                builder = null;
                break;
        }

        if (builder != null) {
            try {
                // The one-second pause blocks the JobIntentService worker thread, not the main
                // thread. An interrupt only prints its trace, and the notification is still
                // posted.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            notificationHelper.notify(8224, builder.build());
        }
    }
}
