/*
 * Binds a ColorControl to the views of its layout: the constructor fetches each required view by
 * id, assigns nine of them to the fragment's fields and attaches debounced click listeners to
 * four, each forwarding to one handler method. unbind reverses this by nulling the fields and
 * detaching those listeners, and throws if it is called again after the target is cleared.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class ColorControl_ViewBinding implements Unbinder {
  private ColorControl target;

  /**
   * Like the other three view fields here, this keeps a clicked view so unbind can remove its
   * listener after the fragment's own fields are nulled.
   */
  private View nightShiftView;

  private View displayProfilesView;

  private View highBrightnessModeView;

  private View resetView;

  public ColorControl_ViewBinding(final ColorControl target, View source) {
    this.target = target;

    View view;
    // The description text names the field and handler and appears in the exception thrown when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.night_shift, "field 'nightShift' and method 'onNightShiftClick'");
    target.nightShift = view;
    nightShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNightShiftClick();
      }
    });
    view =  Utils.findRequiredView(source, R.id.display_profiles, "field 'displayProfiles' and method 'onDisplayProfilesClick'");
    target.displayProfiles = view;
    displayProfilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayProfilesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.high_brightness_mode,
        "field 'highBrightnessMode' and method 'onHighBrightnessModeClick'");
    target.highBrightnessMode = view;
    highBrightnessModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighBrightnessModeClick();
      }
    });
    // These six views are stored without listeners, so unbind only nulls them.
    target.mRgbCalibration = Utils.findRequiredView(source, R.id.rgb_calibration, "field 'mRgbCalibration'");
    target.mGammaCalibration = Utils.findRequiredView(source, R.id.gamma_calibration, "field 'mGammaCalibration'");
    target.mContrast = Utils.findRequiredView(source, R.id.contrast, "field 'mContrast'");
    target.mHue = Utils.findRequiredView(source, R.id.hue, "field 'mHue'");
    target.mSaturation = Utils.findRequiredView(source, R.id.saturation, "field 'mSaturation'");
    target.mDisplayValue = Utils.findRequiredView(source, R.id.display_value, "field 'mDisplayValue'");
    // The reset view fills no fragment field, so resetView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onColorsReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorsReset();
      }
    });
  }

  @Override
  public void unbind() {
    ColorControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nightShift = null;
    target.displayProfiles = null;
    target.highBrightnessMode = null;
    target.mRgbCalibration = null;
    target.mGammaCalibration = null;
    target.mContrast = null;
    target.mHue = null;
    target.mSaturation = null;
    target.mDisplayValue = null;

    // Detaching each listener drops its reference to the fragment, so a view that outlives the
    // unbind can no longer call a handler.
    nightShiftView.setOnClickListener(null);
    nightShiftView = null;
    displayProfilesView.setOnClickListener(null);
    displayProfilesView = null;
    highBrightnessModeView.setOnClickListener(null);
    highBrightnessModeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
