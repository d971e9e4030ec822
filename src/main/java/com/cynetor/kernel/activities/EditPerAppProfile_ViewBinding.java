/*
 * Wires an EditPerAppProfile to its layout: the app bar, toolbar, root, bottom sheet, list and two
 * text views go into the activity's fields, and debounced click handlers on the floating button
 * and six setting rows forward to the activity's handler methods. Each clickable view is also kept
 * in a field of this binding so unbind can detach its listener after clearing the activity's
 * fields. The constructor must finish before the activity touches any bound field, and unbind may
 * run once; a second call throws.
 */
package com.cynetor.kernel.activities;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class EditPerAppProfile_ViewBinding implements Unbinder {
  public EditPerAppProfile target;

  /**
   * Clickable views held apart from the activity's fields, because unbind nulls those first and
   * still needs these references to remove the listeners.
   */
  public View fabView;
  public View wifiStatusView;
  public View androidBatterySaverStatusView;
  public View locationModeView;
  public View displayResolutionView;
  public View displayOrientationView;
  public View displayMaxBrightnessView;
  public View displayDensityView;

  /**
   * source is the root the views are searched under; a missing id or wrong view type aborts
   * construction with an exception, and fields assigned before that point stay assigned.
   */
  public EditPerAppProfile_ViewBinding(EditPerAppProfile target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_container, "field 'bottomSheetLayout'", ViewGroup.class);
    View view;
    // Fetched untyped first so the same view object can be cast for the activity's field,
    // remembered for unbind and given a listener; the quoted text only feeds the error message.
    view = Utils.findRequiredView(source, R.id.editor_fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.editor_fab, "field 'fab'", ExtendedFloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run the post that
    // re-enables clicking, so a fast double tap calls onFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
    // The Wi-Fi and battery saver rows both reach onSpecialParamsClick, and the clicked view
    // passed through is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.wifi_status, "field 'wifiStatus' and method 'onSpecialParamsClick'");
    target.wifiStatus = view;
    wifiStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpecialParamsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.android_battery_saver_status, "field 'androidBatterySaverStatus' and method 'onSpecialParamsClick'");
    target.androidBatterySaverStatus = view;
    androidBatterySaverStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSpecialParamsClick(clickedView);
      }
    });
    // The remaining rows each route to their own handler but still pass the clicked view along.
    view = Utils.findRequiredView(source, R.id.location_mode, "field 'locationMode' and method 'onLocationModeClick'");
    target.locationMode = view;
    locationModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLocationModeClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_resolution, "field 'displayResolution' and method 'onDisplayResolutionClick'");
    target.displayResolution = view;
    displayResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisplayResolutionClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_orientation, "field 'displayOrientation' and method 'onDisplayOrientationClick'");
    target.displayOrientation = view;
    displayOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisplayOrientationClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_max_brightness, "field 'displayMaxBrightness' and method 'onDisplayMaxBrightness'");
    target.displayMaxBrightness = view;
    displayMaxBrightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisplayMaxBrightness(clickedView);
      }
    });
    // Views without a handler use findRequiredViewAsType directly, since no listener or separate
    // reference is needed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.specialParams = Utils.findRequiredViewAsType(source, R.id.special_params, "field 'specialParams'", TextView.class);
    target.kernelParams = Utils.findRequiredViewAsType(source, R.id.kernel_params, "field 'kernelParams'", TextView.class);
    // Looked up after the list and text views; the order has no effect on the result because every
    // lookup reads the same source tree.
    view = Utils.findRequiredView(source, R.id.display_density, "field 'displayDensity' and method 'onDisplayDensityClick'");
    target.displayDensity = view;
    displayDensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisplayDensityClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is nulled, which marks
    // the binding as spent so a second unbind throws IllegalStateException.
    EditPerAppProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.rootLayout = null;
    target.bottomSheetLayout = null;
    target.fab = null;
    target.wifiStatus = null;
    target.androidBatterySaverStatus = null;
    target.locationMode = null;
    target.displayResolution = null;
    target.displayOrientation = null;
    target.displayMaxBrightness = null;
    target.recyclerView = null;
    target.specialParams = null;
    target.kernelParams = null;
    target.displayDensity = null;

    // Removing the listeners drops the anonymous handlers, which capture target, so the views stop
    // referencing the activity.
    fabView.setOnClickListener(null);
    fabView = null;
    wifiStatusView.setOnClickListener(null);
    wifiStatusView = null;
    androidBatterySaverStatusView.setOnClickListener(null);
    androidBatterySaverStatusView = null;
    locationModeView.setOnClickListener(null);
    locationModeView = null;
    displayResolutionView.setOnClickListener(null);
    displayResolutionView = null;
    displayOrientationView.setOnClickListener(null);
    displayOrientationView = null;
    displayMaxBrightnessView.setOnClickListener(null);
    displayMaxBrightnessView = null;
    displayDensityView.setOnClickListener(null);
    displayDensityView = null;
  }
}
