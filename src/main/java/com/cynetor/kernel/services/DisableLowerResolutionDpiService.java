/*
 * When the lower_resolution preference is on, resets the window manager's size and density in a
 * background job; with the preference off, the job does nothing.
 */
package com.cynetor.kernel.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.cynetor.kernel.application.App;

public class DisableLowerResolutionDpiService extends JobIntentService {

  public static void startDisableService(Context context, Intent intent) {
    JobIntentService.enqueueWork(context, DisableLowerResolutionDpiService.class, 351345, intent);
  }

  @Override
  protected void onHandleWork(Intent intent) {
    if (App.prefs.getBoolean("lower_resolution", false)) {
      com.topjohnwu.superuser.Shell.b("wm size reset", "wm density reset").b();
    }
  }
}
