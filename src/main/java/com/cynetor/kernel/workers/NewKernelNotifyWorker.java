package com.cynetor.kernel.workers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import notify.NotificationBuilder;
import notify.NotificationSender;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.json.KernelJson;
import com.cynetor.kernel.providers.PrefsProvider;

import java.util.ArrayList;
import java.util.Map;

import work.WorkResult;
import work.WorkSuccess;

import viewmodel.FlasherViewModel;

/**
 * Posts a notification when a watched kernel's published version differs from the last version
 * stored for it.
 */
public class NewKernelNotifyWorker extends Worker {

    public NewKernelNotifyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final WorkResult doWork() {
        ArrayList<KernelJson> jsons = FlasherViewModel.getKernels();
        // The keys are kernel JSON URLs and the values are the last notified versions. Only
        // kernels with a stored entry are checked, and every value must be a String or the cast
        // fails.
        Map<String, ?> keys = PrefsProvider.getPrefs(App.context, "kernels_notify").getAll();

        NotificationSender notificationManagerCompat = new NotificationSender(App.context);

        // With notifications off, nothing is stored, so pending versions are still reported once
        // notifications are enabled.
        if (!notificationManagerCompat.notificationManager.areNotificationsEnabled()) {
            return new WorkSuccess();
        }
        for (int i = 0; i < jsons.size(); i++) {
            KernelJson json = jsons.get(i);
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                if (entry.getKey().equals(json.getJsonUrl())) {
                    if (!((String) entry.getValue())
                            .equalsIgnoreCase(json.getKernel().getVersion())) {
                        NotificationBuilder builder = new NotificationBuilder(App.context, "new_kernel_available");
                        Intent notifyIntent = new Intent(mAppContext, MainActivity.class);
                        // The request code and notification id are fixed, so a newer alert
                        // replaces the previous one instead of stacking.
                        builder.contentIntent = PendingIntent.getActivity(App.context, 12345, notifyIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                        builder.setTicker(App.context.getString(R.string.new_kernel,
                                json.getKernel().getName()));
                        builder.contentTitle = NotificationBuilder.limitLength(App.context.getString(R.string.new_kernel,
                                json.getKernel().getName()));
                        builder.contentText = NotificationBuilder.limitLength(App.context.getString(R.string.new_kernel_description,
                                json.getKernel().getVersion()));
                        Notification notification = builder.notification;
                        notification.icon = R.drawable.ic_cpu;
                        notification.flags |= 0x00000010;
                        notificationManagerCompat.notify(9876, builder.build());
                        // The version is stored only after notifying, so the same version never
                        // alerts twice.
                        PrefsProvider.getPrefs(App.context, "kernels_notify").edit()
                                .putString(entry.getKey(), json.getKernel().getVersion()).apply();
                    }
                    // Each kernel matches at most one key, so scanning stops at the first match.
                    break;
                }
            }
        }

        return new WorkSuccess();
    }
}
