/*
 * Binds and clears seven views of ColorControl$TunaGammaCalibration: the dialog title, plus three
 * EditTexts and three SeekBars for red, green and blue. Each lookup goes through findRequiredView
 * and castView, so a missing ID or a wrong view type fails bind with the field's name.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ColorControl$TunaGammaCalibration$$ViewBinder
  implements ButterKnife.ViewBinder
{
  public void bind(ButterKnife.Finder finder, Object target, Object source)
  {
    bind(finder, (ColorControl$TunaGammaCalibration)target, source);
  }
  
  public void unbind(Object target)
  {
    unbind((ColorControl$TunaGammaCalibration)target);
  }
  
  public void bind(ButterKnife.Finder finder, ColorControl$TunaGammaCalibration calibration, Object source)
  {
    // The title uses a numeric ID matching the activity's @Bind value, and it must exist in
    // dialog_rgb_calibration, the layout that activity inflates.
    calibration.tvDialogTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 16908310, "field 'tvDialogTitle'"), 16908310, "field 'tvDialogTitle'"));
    // The remaining IDs are the ones ColorControl$RgbCalibration$$ViewBinder also binds, because
    // both activities share the layout.
    calibration.mRed = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_red, "field 'mRed'"), R.id.edit_red, "field 'mRed'"));
    calibration.mGreen = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_green, "field 'mGreen'"), R.id.edit_green, "field 'mGreen'"));
    calibration.mBlue = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_blue, "field 'mBlue'"), R.id.edit_blue, "field 'mBlue'"));
    calibration.sRed = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red, "field 'sRed'"), R.id.seekbar_red, "field 'sRed'"));
    calibration.sGreen = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green, "field 'sGreen'"), R.id.seekbar_green, "field 'sGreen'"));
    calibration.sBlue = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue, "field 'sBlue'"), R.id.seekbar_blue, "field 'sBlue'"));
  }
  
  /**
   * Clears every field bind set; it runs through ButterKnife.unbind in onDestroy.
   */
  public void unbind(ColorControl$TunaGammaCalibration calibration)
  {
    calibration.tvDialogTitle = null;
    calibration.mRed = null;
    calibration.mGreen = null;
    calibration.mBlue = null;
    calibration.sRed = null;
    calibration.sGreen = null;
    calibration.sBlue = null;
  }
}
