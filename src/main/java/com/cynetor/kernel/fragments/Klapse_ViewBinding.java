/*
 * Connects a Klapse screen to its inflated layout. The constructor looks up each view by resource
 * id under the source view and stores it in the matching field of the target. It also attaches
 * listeners that forward switch toggles, row clicks and text edits to the target's handler
 * methods. Views that carry a listener are also kept in this object's own fields, along with the
 * three text watchers, so unbind can detach exactly those listeners later. unbind reverses the
 * constructor and works only once: it clears the stored target, nulls every view field it filled
 * on the target, then removes each listener.
 */
package com.cynetor.kernel.fragments;

import binding.ButterKnifeUtils;
import binding.DebouncingClickListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

/**
 * Implements butterknife's Unbinder so the owner can release all these views with one unbind call;
 * one instance serves one target and one view tree.
 */
public class Klapse_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as released and
   * makes a further unbind throw.
   */
  public Klapse target;

  /**
   * Held as a plain View; unbind casts it back to CompoundButton to remove the checked-change
   * listener.
   */
  public View setOnBootView;

  /**
   * Each of these listener views is kept only so unbind can reach it and clear its click listener;
   * the target's own typed field for the same view is nulled separately.
   */
  public View startTimeView;

  public View endTimeView;

  public View startTransitionDurationView;

  public View endTransitionDurationView;

  public View redEditView;

  /**
   * Kept because removeTextChangedListener must be given the same watcher instance that was added;
   * a newly built watcher would not match and the old one would stay attached.
   */
  public TextWatcher redTextWatcher;

  public View greenEditView;

  public TextWatcher greenTextWatcher;

  public View blueEditView;

  public TextWatcher blueTextWatcher;

  public View dimmingScheduleView;

  public View dimmingStartTimeView;

  public View dimmingEndTimeView;

  public View pulseFrequencyView;

  /**
   * The klapse mode row has no field on the target, so this reference is the only handle on it,
   * used only to clear its listener in unbind.
   */
  public View klapseModeView;

  /**
   * Every lookup searches under source, so source must be the root of a layout that contains all
   * these ids. A view with a handler follows one pattern: find it once, cast and assign it to the
   * target, keep the untyped view here, then attach the listener. The string passed with each
   * lookup describes the field and method being bound.
   */
  public Klapse_ViewBinding(final Klapse target, View source) {
    this.target = target;

    target.container = ButterKnifeUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    View view;
    // One lookup feeds both castView and the listener, so target.setOnBoot and the view receiving
    // the listener are the same object.
    view = ButterKnifeUtils.findRequiredView(source, R.id.set_on_boot, "field 'setOnBoot' and method 'onSetOnBootClicked'");
    target.setOnBoot = ButterKnifeUtils.castView(view, R.id.set_on_boot, "field 'setOnBoot'", SwitchCompat.class);
    setOnBootView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // onCheckedChanged also fires when code calls setChecked on this switch, so
        // onSetOnBootClicked runs for programmatic changes as well as for taps.
        target.onSetOnBootClicked(button, isChecked);
      }
    });
    target.nightModeHeader = ButterKnifeUtils.findRequiredViewAsType(source, R.id.night_mode_header, "field 'nightModeHeader'", TextView.class);
    target.dimmingHeader = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_header, "field 'dimmingHeader'", TextView.class);
    target.advancedHeader = ButterKnifeUtils.findRequiredViewAsType(source, R.id.advanced_header, "field 'advancedHeader'", TextView.class);
    target.klapseModeSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.klapse_mode_summary, "field 'klapseModeSummary'", TextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onStartTimeClicked'");
    target.startTime = ButterKnifeUtils.castView(view, R.id.start_time, "field 'startTime'", ViewGroup.class);
    startTimeView = view;
    // doClick is the method overridden from DebouncingClickListener for a click; it forwards the
    // clicked view so the handler can tell which row was pressed.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartTimeClicked(clicked);
      }
    });
    target.startTimeSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.start_time_summary, "field 'startTimeSummary'", TextView.class);
    // The end-time row is also routed to onStartTimeClicked, so that handler must branch on the
    // clicked view to tell the end row from the start row.
    view = ButterKnifeUtils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onStartTimeClicked'");
    target.endTime = ButterKnifeUtils.castView(view, R.id.end_time, "field 'endTime'", ViewGroup.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartTimeClicked(clicked);
      }
    });
    target.endTimeSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.end_time_summary, "field 'endTimeSummary'", TextView.class);
    // The start and end transition rows share onTransitionDurationClick; the clicked view is the
    // only thing that tells them apart.
    view = ButterKnifeUtils.findRequiredView(source, R.id.start_transition_duration, "field 'startTransitionDuration' and method 'onTransitionDurationClick'");
    target.startTransitionDuration = ButterKnifeUtils.castView(view, R.id.start_transition_duration, "field 'startTransitionDuration'", ViewGroup.class);
    startTransitionDurationView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTransitionDurationClick(clicked);
      }
    });
    target.startTransitionDurationSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.start_transition_duration_summary, "field 'startTransitionDurationSummary'", TextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.end_transition_duration, "field 'endTransitionDuration' and method 'onTransitionDurationClick'");
    target.endTransitionDuration = ButterKnifeUtils.castView(view, R.id.end_transition_duration, "field 'endTransitionDuration'", ViewGroup.class);
    endTransitionDurationView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTransitionDurationClick(clicked);
      }
    });
    target.endTransitionDurationSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.end_transition_duration_summary, "field 'endTransitionDurationSummary'", TextView.class);
    // Each colour channel binds a container, a SeekBar and an EditText. Only the EditText gets a
    // listener here, so the SeekBars have no listener from this class and unbind only nulls them.
    target.red = ButterKnifeUtils.findRequiredViewAsType(source, R.id.red, "field 'red'", ViewGroup.class);
    target.sRed = ButterKnifeUtils.findRequiredViewAsType(source, R.id.seekbar_red, "field 'sRed'", SeekBar.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.edit_red, "field 'eRed' and method 'onRedEdit'");
    target.eRed = ButterKnifeUtils.castView(view, R.id.edit_red, "field 'eRed'", EditText.class);
    redEditView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are required by TextWatcher
    // and left empty.
    redTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The Editable is handed on as a CharSequence, which Editable implements. afterTextChanged
        // also runs when code calls setText on eRed, so onRedEdit sees programmatic updates too.
        target.onRedEdit(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onRedEdit", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(redTextWatcher);
    target.green = ButterKnifeUtils.findRequiredViewAsType(source, R.id.green, "field 'green'", ViewGroup.class);
    target.sGreen = ButterKnifeUtils.findRequiredViewAsType(source, R.id.seekbar_green, "field 'sGreen'", SeekBar.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.edit_green, "field 'eGreen' and method 'onGreenEdit'");
    target.eGreen = ButterKnifeUtils.castView(view, R.id.edit_green, "field 'eGreen'", EditText.class);
    greenEditView = view;
    greenTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same shape as the red channel: onGreenEdit receives the whole current text after each
        // change, typed or set by code.
        target.onGreenEdit(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onGreenEdit", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(greenTextWatcher);
    target.blue = ButterKnifeUtils.findRequiredViewAsType(source, R.id.blue, "field 'blue'", ViewGroup.class);
    target.sBlue = ButterKnifeUtils.findRequiredViewAsType(source, R.id.seekbar_blue, "field 'sBlue'", SeekBar.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.edit_blue, "field 'eBlue' and method 'onBlueEdit'");
    target.eBlue = ButterKnifeUtils.castView(view, R.id.edit_blue, "field 'eBlue'", EditText.class);
    blueEditView = view;
    blueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Same shape again for blue; each of the three channels has its own watcher instance so
        // each can be removed on its own.
        target.onBlueEdit(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onBlueEdit", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(blueTextWatcher);
    // Container, SeekBar and summary for dimming are bound without listeners; only the schedule
    // row below takes clicks.
    target.dimming = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_percentage, "field 'dimming'", ViewGroup.class);
    target.dimmingSeekBar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_seekbar, "field 'dimmingSeekBar'", SeekBar.class);
    target.dimmingSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_summary, "field 'dimmingSummary'", TextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.dimming_schedule, "field 'dimmingSchedule' and method 'onDimmingScheduleClick'");
    target.dimmingSchedule = ButterKnifeUtils.castView(view, R.id.dimming_schedule, "field 'dimmingSchedule'", ViewGroup.class);
    dimmingScheduleView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDimmingScheduleClick(clicked);
      }
    });
    target.dimmingScheduleSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_schedule_summary, "field 'dimmingScheduleSummary'", TextView.class);
    // The dimming start row also goes to onStartTimeClicked, so four rows share that handler:
    // start, end, dimming start and dimming end.
    view = ButterKnifeUtils.findRequiredView(source, R.id.dimming_start_time, "field 'dimmingStartTime' and method 'onStartTimeClicked'");
    target.dimmingStartTime = ButterKnifeUtils.castView(view, R.id.dimming_start_time, "field 'dimmingStartTime'", ViewGroup.class);
    dimmingStartTimeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartTimeClicked(clicked);
      }
    });
    target.dimmingStartTimeSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_start_time_summary, "field 'dimmingStartTimeSummary'", TextView.class);
    // The fourth row sharing onStartTimeClicked; the handler has only the clicked view to tell
    // dimming end from the other three.
    view = ButterKnifeUtils.findRequiredView(source, R.id.dimming_end_time, "field 'dimmingEndTime' and method 'onStartTimeClicked'");
    target.dimmingEndTime = ButterKnifeUtils.castView(view, R.id.dimming_end_time, "field 'dimmingEndTime'", ViewGroup.class);
    dimmingEndTimeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartTimeClicked(clicked);
      }
    });
    target.dimmingEndTimeSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dimming_end_time_summary, "field 'dimmingEndTimeSummary'", TextView.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.pulse_frequency, "field 'pulseFrequency' and method 'onPulseFrequencyClick'");
    target.pulseFrequency = ButterKnifeUtils.castView(view, R.id.pulse_frequency, "field 'pulseFrequency'", ViewGroup.class);
    pulseFrequencyView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPulseFrequencyClick(clicked);
      }
    });
    target.pulseFrequencySummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.pulse_frequency_summary, "field 'pulseFrequencySummary'", TextView.class);
    // The backlight range views are bound without listeners, so unbind only drops the target's
    // references to them.
    target.backlightRange = ButterKnifeUtils.findRequiredViewAsType(source, R.id.backlight_range, "field 'backlightRange'", ViewGroup.class);
    target.minBacklightSeekBar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.min_backlight_seekbar, "field 'minBacklightSeekBar'", SeekBar.class);
    target.maxBacklightSeekBar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.max_backlight_seekbar, "field 'maxBacklightSeekBar'", SeekBar.class);
    target.minBacklightSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.min_backlight_summary, "field 'minBacklightSummary'", TextView.class);
    target.maxBacklightSummary = ButterKnifeUtils.findRequiredViewAsType(source, R.id.max_backlight_summary, "field 'maxBacklightSummary'", TextView.class);
    // Only the method is bound for this row; no target field exists for it, so nothing is cast and
    // only the untyped view is kept.
    view = ButterKnifeUtils.findRequiredView(source, R.id.klapse_mode, "method 'onKlapseMode'");
    klapseModeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onKlapseMode(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of unbind can still reach the
    // target.
    Klapse target = this.target;
    // A second call finds the field already null and throws, so unbind runs only once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor filled, which drops the target's references to the
    // views while the target object itself lives on.
    target.container = null;
    target.setOnBoot = null;
    target.nightModeHeader = null;
    target.dimmingHeader = null;
    target.advancedHeader = null;
    target.klapseModeSummary = null;
    target.startTime = null;
    target.startTimeSummary = null;
    target.endTime = null;
    target.endTimeSummary = null;
    target.startTransitionDuration = null;
    target.startTransitionDurationSummary = null;
    target.endTransitionDuration = null;
    target.endTransitionDurationSummary = null;
    target.red = null;
    target.sRed = null;
    target.eRed = null;
    target.green = null;
    target.sGreen = null;
    target.eGreen = null;
    target.blue = null;
    target.sBlue = null;
    target.eBlue = null;
    target.dimming = null;
    target.dimmingSeekBar = null;
    target.dimmingSummary = null;
    target.dimmingSchedule = null;
    target.dimmingScheduleSummary = null;
    target.dimmingStartTime = null;
    target.dimmingStartTimeSummary = null;
    target.dimmingEndTime = null;
    target.dimmingEndTimeSummary = null;
    target.pulseFrequency = null;
    target.pulseFrequencySummary = null;
    target.backlightRange = null;
    target.minBacklightSeekBar = null;
    target.maxBacklightSeekBar = null;
    target.minBacklightSummary = null;
    target.maxBacklightSummary = null;

    ((CompoundButton) setOnBootView).setOnCheckedChangeListener(null);
    // The listener was removed just above before this reference is dropped; after nulling there is
    // no handle left to reach the view.
    setOnBootView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    startTransitionDurationView.setOnClickListener(null);
    startTransitionDurationView = null;
    endTransitionDurationView.setOnClickListener(null);
    endTransitionDurationView = null;
    ((TextView) redEditView).removeTextChangedListener(redTextWatcher);
    // The watcher is removed with the stored instance before either reference is nulled; nulling
    // first would lose what removal needs.
    redTextWatcher = null;
    redEditView = null;
    ((TextView) greenEditView).removeTextChangedListener(greenTextWatcher);
    greenTextWatcher = null;
    greenEditView = null;
    ((TextView) blueEditView).removeTextChangedListener(blueTextWatcher);
    blueTextWatcher = null;
    blueEditView = null;
    // Each click listener is cleared with null before its reference goes, following the same order
    // as the views above.
    dimmingScheduleView.setOnClickListener(null);
    dimmingScheduleView = null;
    dimmingStartTimeView.setOnClickListener(null);
    dimmingStartTimeView = null;
    dimmingEndTimeView.setOnClickListener(null);
    dimmingEndTimeView = null;
    pulseFrequencyView.setOnClickListener(null);
    pulseFrequencyView = null;
    // klapseModeView has no target field, so clearing its listener here is the only cleanup it
    // gets.
    klapseModeView.setOnClickListener(null);
    klapseModeView = null;
  }
}
