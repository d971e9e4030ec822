/*
 * Switches night shift on through NightShiftControl, then releases the wake lock held for the
 * delivering intent.
 */
package com.cynetor.kernel.services.nightshift;

import android.content.Context;
import android.content.Intent;

import android.support.v4.content.WakefulBroadcastReceiver;

import i6.NightShiftControl;

public class EnableNightShift extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NightShiftControl.setEnabled(true);

        completeWakefulIntent(intent);
    }
}
