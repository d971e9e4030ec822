/*
 * Posts a notification for each tracked kernel whose fetched version differs from the version
 * saved in the "kernels_notify" preferences, then saves the new version. Preference keys are
 * kernel JSON URLs, and each value is the last version seen for that kernel. Only kernels that
 * already have a saved entry are checked, and the work always reports success.
 */
package com.cynetor.kernel.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.json.KernelJson;
import com.cynetor.kernel.providers.PrefsProvider;

import java.util.ArrayList;
import java.util.Map;

import viewmodels.FlasherViewModel;

public class NewKernelNotifyWorker extends Worker {

    public NewKernelNotifyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // Kernels whose JSON URL is not already a key in "kernels_notify" never match below, so
        // they are never notified.
        ArrayList<KernelJson> jsons = FlasherViewModel.getKernels();
        Map<String, ?> keys = PrefsProvider.getPreferences(App.context, "kernels_notify").getAll();

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(App.context);

        // When notifications are off, saved versions stay unchanged, so the same update is found
        // again on a later run once notifications are enabled.
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return new ListenableWorker.Result.Success();
        }
        for (int i = 0; i < jsons.size(); i++) {
            KernelJson json = jsons.get(i);
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                if (entry.getKey().equals(json.getJsonUrl())) {
                    // The saved value is read as a String and compared ignoring case, so saved
                    // "1.2" against fetched "1.3" notifies, while "v1.3" against "V1.3" does not.
                    if (!((String) entry.getValue())
                            .equalsIgnoreCase(json.getKernel().getVersion())) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "new_kernel_available");
                        Intent notifyIntent = new Intent(getApplicationContext(), MainActivity.class);
                        builder.setContentIntent(PendingIntent.getActivity(App.context, 12345, notifyIntent,
                                PendingIntent.FLAG_IMMUTABLE));
                        builder.setTicker(App.context.getString(R.string.new_kernel,
                                json.getKernel().getName()));
                        builder.setContentTitle(App.context.getString(R.string.new_kernel,
                                json.getKernel().getName()));
                        builder.setContentText(App.context.getString(R.string.new_kernel_description,
                                json.getKernel().getVersion()));
                        builder.setSmallIcon(R.drawable.ic_cpu);
                        builder.setAutoCancel(true);
                        // Every notification uses id 9876, so when several kernels changed in one
                        // run only the last one posted stays visible.
                        notificationManagerCompat.notify(9876, builder.build());
                        // Saving the fetched version makes the next run find a match and stay
                        // silent until the version changes again.
                        PrefsProvider.getPreferences(App.context, "kernels_notify").edit()
                                .putString(entry.getKey(), json.getKernel().getVersion()).apply();
                    }
                    // Preference keys are unique, so once the matching URL is found the remaining
                    // entries need no scan.
                    break;
                }
            }
        }

        return new ListenableWorker.Result.Success();
    }
}
