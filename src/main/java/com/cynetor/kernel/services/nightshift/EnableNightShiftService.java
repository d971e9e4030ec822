/*
 * Queued work runs on a background thread and turns night shift on through NightShiftControl; the
 * intent's contents are never read.
 */
package com.cynetor.kernel.services.nightshift;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import i6.NightShiftControl;

public class EnableNightShiftService extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, EnableNightShiftService.class, 0x10002, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        NightShiftControl.setEnabled(true);
    }

}
