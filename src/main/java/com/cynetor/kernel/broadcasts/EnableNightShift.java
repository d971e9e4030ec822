/*
 * Forwards the received intent unchanged to EnableNightShiftService as JobIntentService work.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.cynetor.kernel.services.nightshift.EnableNightShiftService;

public class EnableNightShift extends BroadcastReceiver {

    /**
     * JobIntentService needs one fixed job id per service class; 65538 differs from the 65539 used
     * for disabling.
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) { JobIntentService.enqueueWork(context, EnableNightShiftService.class, 65538, intent); }
}
