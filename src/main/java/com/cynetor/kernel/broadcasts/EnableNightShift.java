package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c0.j_2;

import jobs.EnableNightShiftService;

public class EnableNightShift extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) { j_2.a(context, EnableNightShiftService.class, 65538, intent); }
}
