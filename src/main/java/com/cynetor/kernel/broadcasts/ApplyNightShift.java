package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.nightshift.NightShiftService;

import common.CoroutineScopes;

import nightshift.NightShift;

import settings.KernelSettings;

public class ApplyNightShift extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A missing extra yields -1, so a receiver fired without a mode does nothing.
        int mode = intent.getIntExtra(NightShiftService.START_APPLY_ACTION, -1);

        if(mode != -1) {
            final KernelSettings kernelSettings = new KernelSettings(1);
            final NightShift nightShift = new NightShift(mode);

            // Only reached with a mode taken from the intent extra.
            CoroutineScopes.launch(kernelSettings, nightShift);
        }
    }
}
