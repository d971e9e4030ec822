/*
 * Enables HBM through the shared HbmManager singleton, passing the context and false; the intent
 * is not read.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hbm.HbmManager;

public class EnableHbm extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) { HbmManager.getInstance().enable(context, false); }
}
