/*
 * Fills the RGB calibration activity's three channel edit texts, three seek bars and brightness
 * switch from its content view. unbind nulls them once, and a second call throws.
 */
package com.cynetor.kernel.fragments.colorcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.ViewFinder;

public class ColorControl$RgbCalibration_ViewBinding implements Unbinder {
  private ColorControl.RgbCalibration target;

  @UiThread
  public ColorControl$RgbCalibration_ViewBinding(ColorControl.RgbCalibration target, View source) {
    this.target = target;

    // All seven lookups search below source, which for RgbCalibration is the
    // dialog_rgb_calibration view set just before binding.
    target.mRed = ViewFinder.findRequired(source, R.id.edit_red, "field 'mRed'", EditText.class);
    target.mGreen = ViewFinder.findRequired(source, R.id.edit_green, "field 'mGreen'", EditText.class);
    target.mBlue = ViewFinder.findRequired(source, R.id.edit_blue, "field 'mBlue'", EditText.class);
    target.sRed = ViewFinder.findRequired(source, R.id.seekbar_red, "field 'sRed'", SeekBar.class);
    target.sGreen = ViewFinder.findRequired(source, R.id.seekbar_green, "field 'sGreen'", SeekBar.class);
    target.sBlue = ViewFinder.findRequired(source, R.id.seekbar_blue, "field 'sBlue'", SeekBar.class);
    target.maxBrightnessSwitch = ViewFinder.findRequired(source, R.id.max_brightness_for_calibration, "field 'maxBrightnessSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorControl.RgbCalibration target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;
    target.maxBrightnessSwitch = null;
  }
}
