/*
 * Hands the command "svc power reboot" to libsu's Shell and calls b on the result; the intent is
 * not read.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.topjohnwu.superuser.Shell;

public class Reboot extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Shell.b("svc power reboot").b();
    }
}
