/*
 * Binds the Mako gamma screen's fields to views found under source. The title and fifteen seek
 * bars are required lookups, while the three text boxes are optional and may be left null. reset
 * nulls all nineteen fields so the activity keeps no views after it is destroyed.
 */
package com.cynetor.kernel;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ColorControl$MakoGammaCalibration$$ViewInjector {
  public static void inject(Finder finder, ColorControl$MakoGammaCalibration target, Object source) {
    // The title is required, so a layout without android.R.id.title throws here.
    target.tvDialogTitle = (TextView) finder.findRequiredView(source, android.R.id.title, "field 'tvDialogTitle'");
    // Optional lookups return null instead of throwing, matching the @Optional marks on these
    // fields, so any code that uses them must check for null.
    target.mRed = (EditText) finder.findOptionalView(source, R.id.edit_red);
    target.mGreen = (EditText) finder.findOptionalView(source, R.id.edit_green);
    target.mBlue = (EditText) finder.findOptionalView(source, R.id.edit_blue);
    // The twelve per-channel bars come in red, green, blue groups of grays, mids, blacks and
    // whites, the same order the activity uses when it indexes its value and path lists.
    target.sRedGrays = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red_grays, "field 'sRedGrays'");
    target.sRedMids = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red_mids, "field 'sRedMids'");
    target.sRedBlacks = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red_blacks, "field 'sRedBlacks'");
    target.sRedWhites = (SeekBar) finder.findRequiredView(source, R.id.seekbar_red_whites, "field 'sRedWhites'");
    target.sGreenGrays = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green_grays, "field 'sGreenGrays'");
    target.sGreenMids = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green_mids, "field 'sGreenMids'");
    target.sGreenBlacks = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green_blacks, "field 'sGreenBlacks'");
    target.sGreenWhites = (SeekBar) finder.findRequiredView(source, R.id.seekbar_green_whites, "field 'sGreenWhites'");
    target.sBlueGrays = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue_grays, "field 'sBlueGrays'");
    target.sBlueMids = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue_mids, "field 'sBlueMids'");
    target.sBlueBlacks = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue_blacks, "field 'sBlueBlacks'");
    target.sBlueWhites = (SeekBar) finder.findRequiredView(source, R.id.seekbar_blue_whites, "field 'sBlueWhites'");
    // The last three bars are still required lookups, so the layout must provide them even though
    // they do not belong to one channel.
    target.sSaturation = (SeekBar) finder.findRequiredView(source, R.id.saturation, "field 'sSaturation'");
    target.sContrast = (SeekBar) finder.findRequiredView(source, R.id.contrast, "field 'sContrast'");
    target.sBrightness = (SeekBar) finder.findRequiredView(source, R.id.brightness, "field 'sBrightness'");
  }

  /**
   * Clearing every field, including the optional ones, drops all references into the released view
   * tree.
   */
  public static void reset(ColorControl$MakoGammaCalibration target) {
    target.tvDialogTitle = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRedGrays = null;
    target.sRedMids = null;
    target.sRedBlacks = null;
    target.sRedWhites = null;
    target.sGreenGrays = null;
    target.sGreenMids = null;
    target.sGreenBlacks = null;
    target.sGreenWhites = null;
    target.sBlueGrays = null;
    target.sBlueMids = null;
    target.sBlueBlacks = null;
    target.sBlueWhites = null;
    target.sSaturation = null;
    target.sContrast = null;
    target.sBrightness = null;
  }
}
