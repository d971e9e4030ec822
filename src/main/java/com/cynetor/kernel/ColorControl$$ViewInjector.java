/*
 * Looks up the three row views of the color control layout inside source and stores them on the
 * fragment, and reset nulls the same three fields.
 */
package com.cynetor.kernel;

import butterknife.ButterKnife.Finder;

public class ColorControl$$ViewInjector {
  public static void inject(Finder finder, ColorControl target, Object source) {
    // This lookup is required, so a layout lacking any of these ids throws here instead of leaving
    // the field null.
    target.mRgbCalibration = finder.findRequiredView(source, R.id.rgb_calibration, "field 'mRgbCalibration'");
    target.mGammaCalibration = finder.findRequiredView(source, R.id.gamma_calibration, "field 'mGammaCalibration'");
    target.mProfiles = finder.findRequiredView(source, R.id.profile_load, "field 'mProfiles'");
  }

  public static void reset(ColorControl target) {
    target.mRgbCalibration = null;
    target.mGammaCalibration = null;
    target.mProfiles = null;
  }
}
