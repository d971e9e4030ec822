/*
 * Binds the Tuna gamma activity's title, three text boxes and three seek bars from source, all as
 * required lookups, and reset nulls those seven fields. The ids match the RGB calibration layout,
 * which the Tuna activity also inflates.
 */
package com.cynetor.kernel;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ColorControl$TunaGammaCalibration$$ViewInjector {
  public static void inject(Finder finder, ColorControl$TunaGammaCalibration target, Object source) {
    // Unlike the RGB injector there is no color_palette lookup, so that view in the shared layout
    // stays unbound here.
    target.tvDialogTitle = (TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvDialogTitle'");
    target.mRed = (EditText) finder.findRequiredView(source, R.id.edit_red, "field 'mRed'");
    target.mGreen = (EditText) finder.findRequiredView(source, R.id.edit_green, "field 'mGreen'");
    target.mBlue = (EditText) finder.findRequiredView(source, R.id.edit_blue, "field 'mBlue'");
    target.sRed = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red, "field 'sRed'");
    target.sGreen = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green, "field 'sGreen'");
    target.sBlue = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue, "field 'sBlue'");
  }

  public static void reset(ColorControl$TunaGammaCalibration target) {
    target.tvDialogTitle = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;
  }
}
