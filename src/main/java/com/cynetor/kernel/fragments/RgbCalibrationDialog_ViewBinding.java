/*
 * Assigns the dialog's nine view fields from the inflated layout by id when constructed, and nulls
 * them all on unbind. The target reference is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.views.InkPageIndicator;

public class RgbCalibrationDialog_ViewBinding implements Unbinder {
  private RgbCalibrationDialog target;

  public RgbCalibrationDialog_ViewBinding(RgbCalibrationDialog target, View source) {
    this.target = target;

    // Each field is filled with Utils.b using its layout id, a description of the field, and the
    // expected view class.
    target.container = Utils.b(source, R.id.container, "field 'container'", ViewGroup.class);
    target.viewPager = Utils.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.b(source, R.id.indicator, "field 'indicator'", InkPageIndicator.class);
    target.mRed = Utils.b(source, R.id.edit_red, "field 'mRed'", EditText.class);
    target.mGreen = Utils.b(source, R.id.edit_green, "field 'mGreen'", EditText.class);
    target.mBlue = Utils.b(source, R.id.edit_blue, "field 'mBlue'", EditText.class);
    target.sRed = Utils.b(source, R.id.seekbar_red, "field 'sRed'", SeekBar.class);
    target.sGreen = Utils.b(source, R.id.seekbar_green, "field 'sGreen'", SeekBar.class);
    target.sBlue = Utils.b(source, R.id.seekbar_blue, "field 'sBlue'", SeekBar.class);
  }

  @Override
  public void unbind() {
    RgbCalibrationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewPager = null;
    target.indicator = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;
  }
}
