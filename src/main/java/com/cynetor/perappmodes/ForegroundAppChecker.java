/*
 * Polls the foreground app and starts ForegroundAppService with its package each time it changes.
 * The last seen package is shared through the service's lastForegroundApp field.
 */
package com.cynetor.perappmodes;

import android.content.Context;
import android.content.Intent;

import com.cynetor.perappmodes.IntentServices.ForegroundAppService;

/**
 * Run by PerAppModesService every few seconds: while the screen is on, hands a newly foregrounded
 * app to ForegroundAppService.
 */
class ForegroundAppChecker implements Runnable {
    final PerAppModesService service;
    final Context context;

    ForegroundAppChecker(PerAppModesService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void run() {
        if (!service.powerManager.isScreenOn()) return;

        final String foregroundApp = service.getForegroundPackage();
        // getForegroundPackage must not return null here; an unchanged app sends nothing.
        if (foregroundApp.equals(service.lastForegroundApp)) return;

        // Recorded before starting the service, so the next run does not send the same app again.
        service.lastForegroundApp = foregroundApp;
        Intent i = new Intent(context, ForegroundAppService.class);
        i.putExtra("foreground_app", foregroundApp);
        context.startService(i);
    }
}
