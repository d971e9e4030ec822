/*
 * Forwards each received broadcast to ChargingDetectionService with the same action, starting it
 * through WakefulBroadcastReceiver so a wake lock keeps the device awake until the service
 * releases it.
 */
package com.cynetor.kernel.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cynetor.kernel.services.ChargingDetectionService;

public class ChargingDetectionBroadcast extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, ChargingDetectionService.class);
        i.setAction(intent.getAction());
        startWakefulService(context, i);
    }

}
