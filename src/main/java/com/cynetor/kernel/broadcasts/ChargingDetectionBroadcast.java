package com.cynetor.kernel.broadcasts;

import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.ChargingDetectionService;

import unnamed.WakefulReceiver;

public class ChargingDetectionBroadcast extends WakefulReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, ChargingDetectionService.class);
        i.setAction(intent.getAction());
        // The service gets the broadcast's action string unchanged and is started through
        // startWakefulService, not startService.
        startWakefulService(context, i);
    }

}
