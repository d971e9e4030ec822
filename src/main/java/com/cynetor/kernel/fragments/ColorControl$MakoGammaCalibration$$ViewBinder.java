/*
 * Binds the sixteen views of the Mako gamma dialog to ColorControl$MakoGammaCalibration and clears
 * them again: a title TextView, twelve per-channel SeekBars, and saturation, contrast and
 * brightness SeekBars. Every view goes through castView, so a missing ID or a view of the wrong
 * type stops binding with an error naming the field.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ColorControl$MakoGammaCalibration$$ViewBinder
  implements ButterKnife.ViewBinder
{
  /**
   * Untyped entry points used by ButterKnife; they cast the target and delegate to the typed
   * overloads.
   */
  public void bind(ButterKnife.Finder finder, Object target, Object source)
  {
    bind(finder, (ColorControl$MakoGammaCalibration)target, source);
  }
  
  public void unbind(Object target)
  {
    unbind((ColorControl$MakoGammaCalibration)target);
  }
  
  public void bind(ButterKnife.Finder finder, ColorControl$MakoGammaCalibration calibration, Object source)
  {
    // The title uses a numeric ID instead of an R.id constant; the activity's @Bind carries the
    // same number, and the two must match.
    calibration.tvDialogTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 16908310, "field 'tvDialogTitle'"), 16908310, "field 'tvDialogTitle'"));
    // Per-channel bars come in the order grays, mids, blacks, whites, for red, then green, then
    // blue. This matches the order in which the activity reads indices 0 to 11 of its values list.
    calibration.sRedGrays = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red_grays, "field 'sRedGrays'"), R.id.seekbar_red_grays, "field 'sRedGrays'"));
    calibration.sRedMids = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red_mids, "field 'sRedMids'"), R.id.seekbar_red_mids, "field 'sRedMids'"));
    calibration.sRedBlacks = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red_blacks, "field 'sRedBlacks'"), R.id.seekbar_red_blacks, "field 'sRedBlacks'"));
    calibration.sRedWhites = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_red_whites, "field 'sRedWhites'"), R.id.seekbar_red_whites, "field 'sRedWhites'"));
    calibration.sGreenGrays = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green_grays, "field 'sGreenGrays'"), R.id.seekbar_green_grays, "field 'sGreenGrays'"));
    calibration.sGreenMids = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green_mids, "field 'sGreenMids'"), R.id.seekbar_green_mids, "field 'sGreenMids'"));
    calibration.sGreenBlacks = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green_blacks, "field 'sGreenBlacks'"), R.id.seekbar_green_blacks, "field 'sGreenBlacks'"));
    calibration.sGreenWhites = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_green_whites, "field 'sGreenWhites'"), R.id.seekbar_green_whites, "field 'sGreenWhites'"));
    calibration.sBlueGrays = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue_grays, "field 'sBlueGrays'"), R.id.seekbar_blue_grays, "field 'sBlueGrays'"));
    calibration.sBlueMids = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue_mids, "field 'sBlueMids'"), R.id.seekbar_blue_mids, "field 'sBlueMids'"));
    calibration.sBlueBlacks = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue_blacks, "field 'sBlueBlacks'"), R.id.seekbar_blue_blacks, "field 'sBlueBlacks'"));
    calibration.sBlueWhites = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seekbar_blue_whites, "field 'sBlueWhites'"), R.id.seekbar_blue_whites, "field 'sBlueWhites'"));
    // R.id.saturation and R.id.contrast are also IDs in ColorControl's own layout, where
    // ColorControl$$ViewBinder binds them as plain row Views. Here they must resolve to SeekBars
    // in the dialog layout.
    calibration.sSaturation = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.saturation, "field 'sSaturation'"), R.id.saturation, "field 'sSaturation'"));
    calibration.sContrast = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.contrast, "field 'sContrast'"), R.id.contrast, "field 'sContrast'"));
    // sBrightness pairs with index 14 of the activity's values, after saturation at 12 and
    // contrast at 13.
    calibration.sBrightness = ((SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.brightness, "field 'sBrightness'"), R.id.brightness, "field 'sBrightness'"));
  }
  
  /**
   * Nulls every field bind assigned, so the activity holds no view after ButterKnife.unbind in
   * onDestroy.
   */
  public void unbind(ColorControl$MakoGammaCalibration calibration)
  {
    calibration.tvDialogTitle = null;
    calibration.sRedGrays = null;
    calibration.sRedMids = null;
    calibration.sRedBlacks = null;
    calibration.sRedWhites = null;
    calibration.sGreenGrays = null;
    calibration.sGreenMids = null;
    calibration.sGreenBlacks = null;
    calibration.sGreenWhites = null;
    calibration.sBlueGrays = null;
    calibration.sBlueMids = null;
    calibration.sBlueBlacks = null;
    calibration.sBlueWhites = null;
    calibration.sSaturation = null;
    calibration.sContrast = null;
    calibration.sBrightness = null;
  }
}
