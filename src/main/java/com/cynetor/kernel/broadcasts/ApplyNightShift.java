/*
 * Starts a night shift run when a broadcast carries a mode: the mode is read from the intent and,
 * if present, handed with a TaskAction to CoroutineScopes.launch.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.nightshift.NightShiftService;

import f3.TaskAction;

import l3.CoroutineScopes;

import nightshift.NightShift;

public class ApplyNightShift extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // -1 marks a missing extra, so a sender that puts -1 explicitly gets the same result and
        // nothing runs.
        int mode = intent.getIntExtra(NightShiftService.START_APPLY_ACTION, -1);

        if(mode != -1) {
            final TaskAction kernelSettings = new TaskAction(1);
            final NightShift nightShift = new NightShift(mode);

            CoroutineScopes.launch(kernelSettings, nightShift);
        }
    }
}
