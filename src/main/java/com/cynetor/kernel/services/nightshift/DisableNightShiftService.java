package com.cynetor.kernel.services.nightshift;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import i6.NightShiftControl;

import q9.AppSettings;

/**
 * Turns night shift off each time onHandleWork receives an intent.
 */
public class DisableNightShiftService extends JobIntentService {

  public static final int JOB_ID = 0;

  @Override
  public final void onHandleWork(Intent intent) {
    // Ensures the settings singleton exists
    AppSettings.getInstance();
    NightShiftControl.setEnabled(false);
  }
}
