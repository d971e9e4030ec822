package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b8.d_2;

public class Reboot extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Runs on every broadcast received, whatever the intent carries.
        d_2.a("svc power reboot").S(null);
    }
}
