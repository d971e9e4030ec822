/*
 * Binds the RGB calibration activity's title, color palette view, three text boxes and three seek
 * bars from source, all as required lookups, and reset nulls the same eight fields.
 */
package com.cynetor.kernel;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ColorControl$RgbCalibration$$ViewInjector {
  public static void inject(Finder finder, ColorControl$RgbCalibration target, Object source) {
    target.tvDialogTitle = (TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvDialogTitle'");
    // The palette is kept as a plain View with no cast, unlike the typed fields around it.
    target.mColorPalette = finder.findRequiredView(source, R.id.color_palette, "field 'mColorPalette'");
    // Every lookup here is required, so this layout must carry all three text boxes, unlike the
    // Mako gamma layout where they are optional.
    target.mRed = (EditText) finder.findRequiredView(source, R.id.edit_red, "field 'mRed'");
    target.mGreen = (EditText) finder.findRequiredView(source, R.id.edit_green, "field 'mGreen'");
    target.mBlue = (EditText) finder.findRequiredView(source, R.id.edit_blue, "field 'mBlue'");
    target.sRed = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red, "field 'sRed'");
    target.sGreen = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green, "field 'sGreen'");
    target.sBlue = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue, "field 'sBlue'");
  }

  public static void reset(ColorControl$RgbCalibration target) {
    target.tvDialogTitle = null;
    target.mColorPalette = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;
  }
}
