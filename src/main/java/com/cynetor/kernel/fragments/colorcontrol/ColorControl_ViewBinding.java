/*
 * Binds a ColorControl fragment to its layout. Night shift, display profiles and high brightness
 * mode are stored in the target and also forward clicks to its handlers, while the six calibration
 * and adjustment views are only stored. unbind() clears all ten fields and the three listeners,
 * and a second call throws.
 */
package com.cynetor.kernel.fragments.colorcontrol;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.BindingClickListener;
import unnamed.BindingUtils;

public class ColorControl_ViewBinding implements Unbinder {
  private ColorControl target;

  /**
   * Kept in this binding, apart from target.nightShift, so unbind() can still reach the view after
   * the target's fields are nulled.
   */
  private View nightShiftView;

  private View displayProfilesView;

  private View highBrightnessModeView;

  public ColorControl_ViewBinding(final ColorControl target, View source) {
    this.target = target;

    View view;
    target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    view = BindingUtils.findRequiredView(source, R.id.night_shift, "field 'nightShift' and method 'onNightShiftClick'");
    target.nightShift = view;
    nightShiftView = view;
    // onNightShiftClick() takes no view argument, so the clicked view v is dropped.
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onNightShiftClick();
      }
    });
    view = BindingUtils.findRequiredView(source, R.id.display_profiles, "field 'displayProfiles' and method 'onDisplayProfilesClick'");
    target.displayProfiles = view;
    displayProfilesView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onDisplayProfilesClick();
      }
    });
    view = BindingUtils.findRequiredView(source, R.id.high_brightness_mode, "field 'highBrightnessMode' and method 'onHighBrightnessModeClick'");
    target.highBrightnessMode = view;
    highBrightnessModeView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onHighBrightnessModeClick();
      }
    });
    // These six views have no handlers, so unbind() only nulls their fields and has no listener to
    // remove.
    target.mRgbCalibration = BindingUtils.findRequiredView(source, R.id.rgb_calibration, "field 'mRgbCalibration'");
    target.mGammaCalibration = BindingUtils.findRequiredView(source, R.id.gamma_calibration, "field 'mGammaCalibration'");
    target.mContrast = BindingUtils.findRequiredView(source, R.id.contrast, "field 'mContrast'");
    target.mHue = BindingUtils.findRequiredView(source, R.id.hue, "field 'mHue'");
    target.mSaturation = BindingUtils.findRequiredView(source, R.id.saturation, "field 'mSaturation'");
    target.mDisplayValue = BindingUtils.findRequiredView(source, R.id.display_value, "field 'mDisplayValue'");
  }

  @Override
  public void unbind() {
    ColorControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated unbind() throws instead of nulling fields on a
    // released fragment.
    this.target = null;

    target.toolbar = null;
    target.nightShift = null;
    target.displayProfiles = null;
    target.highBrightnessMode = null;
    target.mRgbCalibration = null;
    target.mGammaCalibration = null;
    target.mContrast = null;
    target.mHue = null;
    target.mSaturation = null;
    target.mDisplayValue = null;

    // The three listener views are non-null here because the constructor called setOnClickListener
    // on each without a null check.
    nightShiftView.setOnClickListener(null);
    nightShiftView = null;
    displayProfilesView.setOnClickListener(null);
    displayProfilesView = null;
    highBrightnessModeView.setOnClickListener(null);
    highBrightnessModeView = null;
  }
}
