/*
 * Starts BootService only for the boot-completed action; any other intent that reaches this
 * receiver is ignored, and the actual work happens in the service.
 */
package com.cynetor.kernel.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts BootService when the device has finished booting.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            context.startService(new Intent(context, BootService.class));
        }
    }
}
