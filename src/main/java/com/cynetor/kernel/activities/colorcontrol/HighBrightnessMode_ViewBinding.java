/*
 * Binds a HighBrightnessMode screen from an inflated layout by looking up and storing eight views.
 * Two switches forward every checked-state change, along with the new state, to onMasterHbm and
 * onAutoHbm. No click listeners are used, so nothing here is debounced. Unbind nulls all ten
 * target fields and then clears both checked listeners.
 */
package com.cynetor.kernel.activities.colorcontrol;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class HighBrightnessMode_ViewBinding implements Unbinder {
  public HighBrightnessMode target;

  /**
   * Binding-side copies of the two switches; unbind reads these after the target's hbmStatus and
   * automaticHbm are already null.
   */
  public View hbmStatusView;
  public View automaticHbmView;

  public HighBrightnessMode_ViewBinding(final HighBrightnessMode target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.master_hbm, "field 'hbmStatus' and method 'onMasterHbm'");
    target.hbmStatus = Utils.castView(view, R.id.master_hbm, "field 'hbmStatus'", SwitchCompat.class);
    hbmStatusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Both the switch and its new checked state are passed on, and the callback also runs when
      // the state is changed with setChecked, so setting the switch from code calls onMasterHbm as
      // well.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onMasterHbm(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_hbm, "field 'automaticHbm' and method 'onAutoHbm'");
    target.automaticHbm = Utils.castView(view, R.id.auto_hbm, "field 'automaticHbm'", SwitchCompat.class);
    automaticHbmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAutoHbm(p0, p1);
      }
    });
    target.ambientLightThreshold = Utils.findRequiredViewAsType(source, R.id.ambient_light_threshold, "field 'ambientLightThreshold'", ViewGroup.class);
    // Found by id and cast to SeekBar; this binding attaches no change listener to it.
    target.seekBarAmbientLightThreshold = Utils.findRequiredViewAsType(source, R.id.seekbar_ambient_light_threshold, "field 'seekBarAmbientLightThreshold'", SeekBar.class);
    target.autoHbmTip = Utils.findRequiredViewAsType(source, R.id.auto_hbm_tip, "field 'autoHbmTip'", TextView.class);
    target.autoBrightnessHeader = Utils.findRequiredViewAsType(source, R.id.auto_hbm_header, "field 'autoBrightnessHeader'", TextView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HighBrightnessMode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read and cleared before anything else, so a repeated unbind throws
    // IllegalStateException instead of failing on the nulled saved views.
    this.target = null;

    target.container = null;
    target.appBar = null;
    target.toolbar = null;
    target.hbmStatus = null;
    target.automaticHbm = null;
    target.ambientLightThreshold = null;
    target.seekBarAmbientLightThreshold = null;
    target.autoHbmTip = null;
    target.autoBrightnessHeader = null;
    // Listeners are cleared after these fields through the saved views; each needs a
    // CompoundButton cast because a checked-change listener is not held in the click listener
    // slot.
    target.bottomNavContainer = null;

    ((CompoundButton) hbmStatusView).setOnCheckedChangeListener(null);
    hbmStatusView = null;
    ((CompoundButton) automaticHbmView).setOnCheckedChangeListener(null);
    automaticHbmView = null;
  }
}
