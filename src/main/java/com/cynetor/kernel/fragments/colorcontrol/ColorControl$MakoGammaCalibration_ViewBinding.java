/*
 * Fills the Mako gamma calibration activity's view fields from its layout and later clears them
 * again. The constructor finds sixteen views below source by id: the dialog title and fifteen seek
 * bars, which are four per color channel plus saturation, contrast and brightness. It stores each
 * view straight into the matching target field. It keeps the target so that unbind can null those
 * same fields, and unbind may run only once per binding.
 */
package com.cynetor.kernel.fragments.colorcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.ViewFinder;

public class ColorControl$MakoGammaCalibration_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is kept so unbind clears the same object, and unbind
   * sets it to null to mark the binding as used up.
   */
  private ColorControl.MakoGammaCalibration target;

  @UiThread
  public ColorControl$MakoGammaCalibration_ViewBinding(ColorControl.MakoGammaCalibration target,
      View source) {
    this.target = target;

    // Every lookup searches below source, so the title and all fifteen bars must already be in the
    // content view the activity set before binding, which is dialog_mako_gamma_calibration.
    target.tvDialogTitle = ViewFinder.findRequired(source, android.R.id.title, "field 'tvDialogTitle'", TextView.class);
    target.sRedGrays = ViewFinder.findRequired(source, R.id.seekbar_red_grays, "field 'sRedGrays'", SeekBar.class);
    target.sRedMids = ViewFinder.findRequired(source, R.id.seekbar_red_mids, "field 'sRedMids'", SeekBar.class);
    target.sRedBlacks = ViewFinder.findRequired(source, R.id.seekbar_red_blacks, "field 'sRedBlacks'", SeekBar.class);
    target.sRedWhites = ViewFinder.findRequired(source, R.id.seekbar_red_whites, "field 'sRedWhites'", SeekBar.class);
    target.sGreenGrays = ViewFinder.findRequired(source, R.id.seekbar_green_grays, "field 'sGreenGrays'", SeekBar.class);
    target.sGreenMids = ViewFinder.findRequired(source, R.id.seekbar_green_mids, "field 'sGreenMids'", SeekBar.class);
    target.sGreenBlacks = ViewFinder.findRequired(source, R.id.seekbar_green_blacks, "field 'sGreenBlacks'", SeekBar.class);
    target.sGreenWhites = ViewFinder.findRequired(source, R.id.seekbar_green_whites, "field 'sGreenWhites'", SeekBar.class);
    target.sBlueGrays = ViewFinder.findRequired(source, R.id.seekbar_blue_grays, "field 'sBlueGrays'", SeekBar.class);
    target.sBlueMids = ViewFinder.findRequired(source, R.id.seekbar_blue_mids, "field 'sBlueMids'", SeekBar.class);
    target.sBlueBlacks = ViewFinder.findRequired(source, R.id.seekbar_blue_blacks, "field 'sBlueBlacks'", SeekBar.class);
    target.sBlueWhites = ViewFinder.findRequired(source, R.id.seekbar_blue_whites, "field 'sBlueWhites'", SeekBar.class);
    target.sSaturation = ViewFinder.findRequired(source, R.id.saturation, "field 'sSaturation'", SeekBar.class);
    target.sContrast = ViewFinder.findRequired(source, R.id.contrast, "field 'sContrast'", SeekBar.class);
    target.sBrightness = ViewFinder.findRequired(source, R.id.brightness, "field 'sBrightness'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorControl.MakoGammaCalibration target = this.target;
    // Reading the field into a local before the check lets a second unbind throw instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; this list matches the
    // constructor's assignments one for one.
    target.tvDialogTitle = null;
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
