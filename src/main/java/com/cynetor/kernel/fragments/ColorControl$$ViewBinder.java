/*
 * Connects ColorControl's annotated fields to views in the fragment layout and clears them again.
 * ButterKnife calls bind from onCreateView and unbind from onDestroyView.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ColorControl$$ViewBinder
  implements ButterKnife.ViewBinder
{
  /**
   * The Object overloads only cast the target and forward to the typed methods below.
   */
  public void bind(ButterKnife.Finder finder, Object target, Object source)
  {
    bind(finder, (ColorControl)target, source);
  }
  
  public void unbind(Object target)
  {
    unbind((ColorControl)target);
  }
  
  public void bind(ButterKnife.Finder finder, ColorControl control, Object source)
  {
    // findRequiredView fails if the ID is absent from the layout, and the string names the field
    // in that error. Only the toolbar goes through castView, which checks the view's type; the
    // other rows are kept as plain Views.
    control.toolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'"), R.id.my_toolbar, "field 'toolbar'"));
    control.mRgbCalibration = ((View)finder.findRequiredView(source, R.id.rgb_calibration, "field 'mRgbCalibration'"));
    control.mGammaCalibration = ((View)finder.findRequiredView(source, R.id.gamma_calibration, "field 'mGammaCalibration'"));
    control.mProfiles = ((View)finder.findRequiredView(source, R.id.profile_load, "field 'mProfiles'"));
    control.mTempSeekbar = ((View)finder.findRequiredView(source, R.id.temp_seekbar, "field 'mTempSeekbar'"));
    control.mContrast = ((View)finder.findRequiredView(source, R.id.contrast, "field 'mContrast'"));
    control.mHue = ((View)finder.findRequiredView(source, R.id.hue, "field 'mHue'"));
    control.mSaturation = ((View)finder.findRequiredView(source, R.id.saturation, "field 'mSaturation'"));
    control.mDisplayValue = ((View)finder.findRequiredView(source, R.id.display_value, "field 'mDisplayValue'"));
    control.mInvert = ((View)finder.findRequiredView(source, R.id.invert, "field 'mInvert'"));
    control.mHbm = ((View)finder.findRequiredView(source, R.id.high_brightness_mode, "field 'mHbm'"));
  }
  
  /**
   * Clears exactly the references bind set. Child views that ColorControl looks up itself with
   * findById are not cleared here.
   */
  public void unbind(ColorControl control)
  {
    control.toolbar = null;
    control.mRgbCalibration = null;
    control.mGammaCalibration = null;
    control.mProfiles = null;
    control.mTempSeekbar = null;
    control.mContrast = null;
    control.mHue = null;
    control.mSaturation = null;
    control.mDisplayValue = null;
    control.mInvert = null;
    control.mHbm = null;
  }
}
