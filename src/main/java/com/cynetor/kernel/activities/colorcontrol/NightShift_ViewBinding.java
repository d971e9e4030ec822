/*
 * Binds a NightShift screen from an inflated layout, storing most views in the target and giving
 * four views listeners that call its handlers. The time picker group, the auto-mode view and the
 * restore-defaults view take debounced clicks. The manual switch forwards every checked change
 * together with its new state. Two of the clickable views have no target field, so the binding's
 * saved references are the only way unbind can detach their listeners. Unbind nulls the thirteen
 * target fields and then clears all four listeners.
 */
package com.cynetor.kernel.activities.colorcontrol;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class NightShift_ViewBinding implements Unbinder {
  public NightShift target;

  /**
   * One saved view per listener; unbind uses these after the target's own fields are already null.
   */
  public View timePickerView;
  public View manualNightShiftView;
  public View nightShiftAutoModeView;
  public View restoreToDefaultsView;

  public NightShift_ViewBinding(final NightShift target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.nightShiftAutoModeSummary = Utils.findRequiredViewAsType(source, R.id.night_shift_auto_mode_summary, "field 'nightShiftAutoModeSummary'", TextView.class);
    // Found without a cast, so this lookup accepts any view type under that id and throws only if
    // the id is absent.
    target.mTempSeekbar = Utils.findRequiredView(source, R.id.temp_seekbar, "field 'mTempSeekbar'");
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", ViewGroup.class);
    View view;
    // A ViewGroup is used as the click target here, so a tap anywhere on the group passes the
    // group itself to onTimerPickerClick.
    view = Utils.findRequiredView(source, R.id.time_picker, "field 'timePicker' and method 'onTimerPickerClick'");
    target.timePicker = Utils.castView(view, R.id.time_picker, "field 'timePicker'", ViewGroup.class);
    timePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerPickerClick(p0);
      }
    });
    target.clockFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'clockFrom'", TextView.class);
    target.clockTo = Utils.findRequiredViewAsType(source, R.id.to, "field 'clockTo'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.colorTemperature = Utils.findRequiredViewAsType(source, R.id.color_temperature, "field 'colorTemperature'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.bottomNavContainer = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomNavContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.manual_night_shift, "field 'manualNightShift' and method 'onManualNightShiftClicked'");
    target.manualNightShift = Utils.castView(view, R.id.manual_night_shift, "field 'manualNightShift'", SwitchCompat.class);
    manualNightShiftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // This listener is not debounced and fires for programmatic setChecked calls as well as for
      // taps, with p1 carrying the new state.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onManualNightShiftClicked(p0, p1);
      }
    });
    // This is a method-only binding with no target field, so nightShiftAutoModeView is the only
    // reference kept to this view.
    view = Utils.findRequiredView(source, R.id.night_shift_auto_mode, "method 'onNightShiftAutoModeClick'");
    nightShiftAutoModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNightShiftAutoModeClick(p0);
      }
    });
    // The handler takes no arguments, so the tapped view is dropped.
    view = Utils.findRequiredView(source, R.id.restore_to_defaults, "method 'onRestoreToDefaultsClick'");
    restoreToDefaultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreToDefaultsClick();
      }
    });
  }

  @Override
  public void unbind() {
    NightShift target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.nightShiftAutoModeSummary = null;
    target.mTempSeekbar = null;
    target.options = null;
    target.timePicker = null;
    target.clockFrom = null;
    target.clockTo = null;
    target.tip = null;
    target.colorTemperature = null;
    target.status = null;
    target.bottomNavContainer = null;
    target.manualNightShift = null;

    // Listeners are removed through the saved views; the switch needs a CompoundButton cast to
    // clear its checked-change listener.
    timePickerView.setOnClickListener(null);
    timePickerView = null;
    ((CompoundButton) manualNightShiftView).setOnCheckedChangeListener(null);
    manualNightShiftView = null;
    nightShiftAutoModeView.setOnClickListener(null);
    nightShiftAutoModeView = null;
    restoreToDefaultsView.setOnClickListener(null);
    restoreToDefaultsView = null;
  }
}
