package com.cynetor.kernel.services.nightshift;

import android.content.Intent;

import c0.j_2;

import i6.NightShiftControl;

import q9.AppSettings;

/**
 * Turns night shift off each time b receives an intent.
 */
public class DisableNightShiftService extends j_2 {

  public static final int JOB_ID = 0;

  @Override
  public final void b(Intent intent) {
    // Ensures the settings singleton exists
    AppSettings.getInstance();
    NightShiftControl.setEnabled(false);
  }
}
