/*
 * Binds and clears the seven views of ColorControl$RgbCalibration: three EditTexts and three
 * SeekBars for red, green and blue, plus the switch that mirrors the
 * max_brightness_for_calibration preference. Each goes through findRequiredView and castView, so a
 * missing ID or a wrong view type fails bind with the field's name.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ColorControl$RgbCalibration$$ViewBinder
  implements ButterKnife.ViewBinder
{
  public void bind(ButterKnife.Finder finder, Object target, Object source)
  {
    bind(finder, (ColorControl$RgbCalibration)target, source);
  }
  
  public void unbind(Object target)
  {
    unbind((ColorControl$RgbCalibration)target);
  }
  
  /**
   * The EditText and SeekBar IDs are the same ones ColorControl$TunaGammaCalibration binds, since
   * both activities inflate dialog_rgb_calibration.
   */
  public void bind(ButterKnife.Finder finder, ColorControl$RgbCalibration calibration, Object source)
  {
    calibration.mRed = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_red, "field 'mRed'"), R.id.edit_red, "field 'mRed'"));
    calibration.mGreen = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_green, "field 'mGreen'"), R.id.edit_green, "field 'mGreen'"));
    calibration.mBlue = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_blue, "field 'mBlue'"), R.id.edit_blue, "field 'mBlue'"));
    calibration.sRed = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red, "field 'sRed'"), R.id.seekbar_red, "field 'sRed'"));
    calibration.sGreen = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green, "field 'sGreen'"), R.id.seekbar_green, "field 'sGreen'"));
    calibration.sBlue = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue, "field 'sBlue'"), R.id.seekbar_blue, "field 'sBlue'"));
    // Only this binder looks up the switch; the Tuna binder leaves it unbound.
    calibration.maxBrightnessSwitch = ((SwitchCompat)finder.castView((View)finder.findRequiredView(source, R.id.max_brightness_for_calibration, "field 'maxBrightnessSwitch'"), R.id.max_brightness_for_calibration, "field 'maxBrightnessSwitch'"));
  }
  
  /**
   * Clears the same seven fields bind set; it is called through ButterKnife.unbind in onDestroy.
   */
  public void unbind(ColorControl$RgbCalibration calibration)
  {
    calibration.mRed = null;
    calibration.mGreen = null;
    calibration.mBlue = null;
    calibration.sRed = null;
    calibration.sGreen = null;
    calibration.sBlue = null;
    calibration.maxBrightnessSwitch = null;
  }
}
