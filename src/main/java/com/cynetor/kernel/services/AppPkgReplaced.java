/*
 * Hands an intent to the JobIntentService work queue under a fixed job ID through the static
 * enqueueWork helper; onHandleWork leaves each dequeued intent unprocessed.
 */
package com.cynetor.kernel.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

public class AppPkgReplaced extends JobIntentService {
    public static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, AppPkgReplaced.class, 1069572, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {

    }
}
