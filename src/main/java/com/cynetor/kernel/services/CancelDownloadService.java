/*
 * An IntentService that handles each start on its worker thread and then stops itself. The work
 * cancels the requests in App.cache and removes the notification with DOWNLOAD_NOTIFICATION_ID.
 */
package com.cynetor.kernel.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.application.App;

/**
 * Started by the Cancel action of the download notification: stops the running download and
 * removes its notification.
 */
public class CancelDownloadService extends IntentService {

    static final int DOWNLOAD_NOTIFICATION_ID = 255;

    public CancelDownloadService() {
        super("CancelDownloadService");
    }

    public static void startWork(Context context, Intent work) {
        // The given intent is copied and pointed at this class, which keeps its action and extras.
        context.startService(new Intent(work).setClass(context, CancelDownloadService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        App.cache.cancelAllRequests(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removing the notification here means the Cancel action does not leave a stale progress
        // entry behind.
        notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
    }
}
