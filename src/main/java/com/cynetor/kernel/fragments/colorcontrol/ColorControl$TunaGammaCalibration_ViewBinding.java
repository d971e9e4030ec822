/*
 * Fills the Tuna gamma calibration activity's title, three channel edit texts and three seek bars
 * from its content view. The title is allowed to be missing, and unbind nulls all seven fields
 * once.
 */
package com.cynetor.kernel.fragments.colorcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.ViewFinder;

public class ColorControl$TunaGammaCalibration_ViewBinding implements Unbinder {
  private ColorControl.TunaGammaCalibration target;

  @UiThread
  public ColorControl$TunaGammaCalibration_ViewBinding(ColorControl.TunaGammaCalibration target,
      View source) {
    this.target = target;

    // The title is the only view looked up with findOptional, in line with the @Nullable field and
    // the null check before the activity sets the title text. The other six use findRequired.
    target.tvDialogTitle = ViewFinder.findOptional(source, android.R.id.title, "field 'tvDialogTitle'", TextView.class);
    target.mRed = ViewFinder.findRequired(source, R.id.edit_red, "field 'mRed'", EditText.class);
    target.mGreen = ViewFinder.findRequired(source, R.id.edit_green, "field 'mGreen'", EditText.class);
    target.mBlue = ViewFinder.findRequired(source, R.id.edit_blue, "field 'mBlue'", EditText.class);
    target.sRed = ViewFinder.findRequired(source, R.id.seekbar_red, "field 'sRed'", SeekBar.class);
    target.sGreen = ViewFinder.findRequired(source, R.id.seekbar_green, "field 'sGreen'", SeekBar.class);
    target.sBlue = ViewFinder.findRequired(source, R.id.seekbar_blue, "field 'sBlue'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorControl.TunaGammaCalibration target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;
  }
}
