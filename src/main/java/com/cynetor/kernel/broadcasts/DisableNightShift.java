package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c0.j_2;

import com.cynetor.kernel.services.nightshift.DisableNightShiftService;

public class DisableNightShift extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) { j_2.a(context, DisableNightShiftService.class, 65539, intent); }
}
