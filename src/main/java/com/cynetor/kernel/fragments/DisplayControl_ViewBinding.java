/*
 * Connects a DisplayControl fragment to its inflated layout. The constructor looks up each
 * required view under source by resource ID and stores it, cast where a specific type is needed,
 * in the fragment's fields. It also attaches listeners that forward clicks and switch changes to
 * the fragment's handler methods. Views that carry a listener are also kept in this object's own
 * fields so unbind can detach those listeners later. unbind works once: it drops the target, nulls
 * every fragment field, then removes each listener, and a second call throws
 * IllegalStateException.
 */
package com.cynetor.kernel.fragments;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import lib.PageIndicator;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class DisplayControl_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared, which unbind
   * checks before doing anything.
   */
  public DisplayControl target;

  /**
   * Each of these View fields keeps the view whose listener was set in the constructor, separately
   * from the fragment's own field, so unbind can still reach it after the fragment fields are
   * nulled.
   */
  public View resetView;

  public View nightShiftView;

  public View displayProfilesView;

  public View highBrightnessModeView;

  public View backlightDimmerView;

  public View klapseView;

  public View flickerFreeView;

  public View backlightDimmerDrmView;

  public DisplayControl_ViewBinding(final DisplayControl target, View source) {
    this.target = target;

    // Scratch reference reused for every lookup that also needs a listener, so the same instance
    // gets both the field assignment and the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the ID is absent or
    // the view is not a ViewGroup, so a layout missing any ID fails here at bind time instead of
    // later with a null.
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'parentContainer'", ViewGroup.class);
    // Uses the platform ID android.R.id.empty, not the app's R class.
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onColorsReset'");
    target.reset = view;
    resetView = view;
    // The handler ignores the clicked view and calls onColorsReset with no argument; the same
    // pattern holds for the next three click bindings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onColorsReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.night_shift, "field 'nightShift' and method 'onNightShiftClick'");
    target.nightShift = view;
    nightShiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNightShiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_profiles, "field 'displayProfiles' and method 'onDisplayProfilesClick'");
    target.displayProfiles = view;
    displayProfilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayProfilesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.high_brightness_mode, "field 'highBrightnessMode' and method 'onHighBrightnessModeClick'");
    target.highBrightnessMode = view;
    highBrightnessModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHighBrightnessModeClick();
      }
    });
    // These five are bound as plain View with no listener, so they need no matching field here and
    // unbind only nulls them.
    target.mRgbCalibration = Utils.findRequiredView(source, R.id.rgb_calibration, "field 'mRgbCalibration'");
    target.mContrast = Utils.findRequiredView(source, R.id.contrast, "field 'mContrast'");
    target.mHue = Utils.findRequiredView(source, R.id.hue, "field 'mHue'");
    target.mSaturation = Utils.findRequiredView(source, R.id.saturation, "field 'mSaturation'");
    target.mDisplayValue = Utils.findRequiredView(source, R.id.display_value, "field 'mDisplayValue'");
    target.backlightMin = Utils.findRequiredViewAsType(source, R.id.backlight_min, "field 'backlightMin'", ViewGroup.class);
    target.backlightMax = Utils.findRequiredViewAsType(source, R.id.backlight_max, "field 'backlightMax'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.backlight_dimmer, "field 'backlightDimmer' and method 'onBacklightDimmer'");
    target.backlightDimmer = view;
    backlightDimmerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBacklightDimmer();
      }
    });
    target.displayColorCalibration = Utils.findRequiredViewAsType(source, R.id.display_color_calibration, "field 'displayColorCalibration'", TextView.class);
    target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", TextView.class);
    // Looked up as a plain View first so the listener goes on the same instance; castView throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.klapse, "field 'klapse' and method 'onKlapseClick'");
    target.klapse = Utils.castView(view, R.id.klapse, "field 'klapse'", TextView.class);
    klapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other click handlers, onKlapseClick receives the clicked view.
        target.onKlapseClick(v);
      }
    });
    // The CompoundButton cast below cannot fail once castView has accepted the view as a
    // SwitchCompat, since SwitchCompat extends CompoundButton.
    view = Utils.findRequiredView(source, R.id.flickerfree_enabled, "field 'flickerFree' and method 'onFlickerFree'");
    target.flickerFree = Utils.castView(view, R.id.flickerfree_enabled, "field 'flickerFree'", SwitchCompat.class);
    flickerFreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires on any checked-state change, including setChecked calls from code, so
        // the fragment setting this switch also triggers onFlickerFree.
        target.onFlickerFree(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backlight_dimmer_drm, "field 'backlightDimmerDrm' and method 'onDrmClicked'");
    target.backlightDimmerDrm = Utils.castView(view, R.id.backlight_dimmer_drm, "field 'backlightDimmerDrm'", SwitchCompat.class);
    backlightDimmerDrmView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same forwarding as the flicker-free switch: any change of the DRM switch's checked state
        // reaches onDrmClicked with the new state.
        target.onDrmClicked(buttonView, isChecked);
      }
    });
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicator.class);
    target.rgbPanel = Utils.findRequiredViewAsType(source, R.id.rgb_panel, "field 'rgbPanel'", ViewGroup.class);
    target.mRed = Utils.findRequiredViewAsType(source, R.id.edit_red, "field 'mRed'", EditText.class);
    target.mGreen = Utils.findRequiredViewAsType(source, R.id.edit_green, "field 'mGreen'", EditText.class);
    target.mBlue = Utils.findRequiredViewAsType(source, R.id.edit_blue, "field 'mBlue'", EditText.class);
    target.sRed = Utils.findRequiredViewAsType(source, R.id.seekbar_red, "field 'sRed'", SeekBar.class);
    target.sGreen = Utils.findRequiredViewAsType(source, R.id.seekbar_green, "field 'sGreen'", SeekBar.class);
    target.sBlue = Utils.findRequiredViewAsType(source, R.id.seekbar_blue, "field 'sBlue'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the fragment's fields can still be
    // cleared after the binding is marked cleared.
    DisplayControl target = this.target;
    // A repeated unbind lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentContainer = null;
    target.emptyView = null;
    target.reset = null;
    target.nightShift = null;
    target.displayProfiles = null;
    target.highBrightnessMode = null;
    target.mRgbCalibration = null;
    target.mContrast = null;
    target.mHue = null;
    target.mSaturation = null;
    target.mDisplayValue = null;
    target.backlightMin = null;
    target.backlightMax = null;
    target.backlightDimmer = null;
    target.displayColorCalibration = null;
    target.tools = null;
    target.klapse = null;
    target.flickerFree = null;
    target.backlightDimmerDrm = null;
    target.preview = null;
    target.viewPager = null;
    target.indicator = null;
    target.rgbPanel = null;
    target.mRed = null;
    target.mGreen = null;
    target.mBlue = null;
    target.sRed = null;
    target.sGreen = null;
    target.sBlue = null;

    // Listener removal uses this object's own view references, still valid after the fragment
    // fields were nulled above; it drops the listeners, which hold the fragment through the final
    // target parameter.
    resetView.setOnClickListener(null);
    resetView = null;
    nightShiftView.setOnClickListener(null);
    nightShiftView = null;
    displayProfilesView.setOnClickListener(null);
    displayProfilesView = null;
    highBrightnessModeView.setOnClickListener(null);
    highBrightnessModeView = null;
    backlightDimmerView.setOnClickListener(null);
    backlightDimmerView = null;
    klapseView.setOnClickListener(null);
    klapseView = null;
    ((CompoundButton) flickerFreeView).setOnCheckedChangeListener(null);
    flickerFreeView = null;
    ((CompoundButton) backlightDimmerDrmView).setOnCheckedChangeListener(null);
    backlightDimmerDrmView = null;
  }
}
