/*
 * Turns HBM off through the HbmManager singleton, then stops AmbientLightSensorService; the
 * incoming intent is not read.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.AmbientLightSensorService;

import hbm.HbmManager;

public class DisableHbm extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        HbmManager.getInstance().setEnabled(false);
        // The stop request names the service class directly, so it targets that service in this
        // app.
        final Intent stop = new Intent(context, AmbientLightSensorService.class);
        context.stopService(stop);
    }
}
