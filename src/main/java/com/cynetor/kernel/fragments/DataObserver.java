/*
 * Observes the list of klapse readings and pushes each into the Klapse fragment's binding, matched
 * by the file path it came from. Items are handled one by one in list order. After the loop, the
 * first reading also attaches the six slider touch listeners, Klapse$6 to Klapse$11, and sets the
 * fragment's initialized flag, which later readings check.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cynetor.kernel.R;
import com.cynetor.kernel.color_control.KlapseItem;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;

import databinding.FragmentKlapseBinding;

/**
 * Shows Klapse's values (each KlapseItem's label holds its file's value) in the fragment's rows;
 * kind 0 is Klapse. Mode 0 hides the settings; mode 1 shows them with the start and end time,
 * mode 2 with the backlight range. The colour fields get their text and the sliders their
 * listeners only on the first reading after the view is made, so typing is not overwritten.
 */
class DataObserver implements Observer<ArrayList> {
    private final Klapse fragment;
    private final int kind;

    public DataObserver(Klapse fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ArrayList items) {
        FragmentKlapseBinding binding = fragment.binding;
        // Other kinds, and readings that arrive after the binding is cleared, are ignored.
        if (kind != 0 || binding == null) {
            return;
        }
        // The mode names come from klapse_modes, which needs at least three entries for the
        // indexes used below.
        String[] modes = binding.root.getResources().getStringArray(R.array.klapse_modes);
        for (Object object : items) {
            // Every element must be a KlapseItem; the list is raw, so another type fails the cast
            // here.
            KlapseItem item = (KlapseItem) object;
            // A null label becomes empty text, which the mode case shows as modes[0] and setSlider
            // leaves unparsed.
            String value = item.label == null ? "" : item.label;
            // Matching is on exact path strings, and any path not listed here is skipped without
            // effect.
            switch (item.path) {
                case "/sys/klapse/enable_klapse":
                    // Comparison is exact, so anything but 1 or 2, such as 0 or padded text, shows
                    // the first mode name and hides the settings.
                    binding.klapseModeSummary.setText(value.equals("1") ? modes[1]
                            : value.equals("2") ? modes[2] : modes[0]);
                    if (value.equals("1") || value.equals("2")) {
                        fragment.showViews();
                        // Visibility is set on every reading, so switching between modes 1 and 2
                        // hides the rows of the mode left.
                        binding.startTime.setVisibility(value.equals("1") ? View.VISIBLE : View.GONE);
                        binding.endTime.setVisibility(value.equals("1") ? View.VISIBLE : View.GONE);
                        binding.backlightRange.setVisibility(value.equals("2") ? View.VISIBLE : View.GONE);
                    } else {
                        fragment.hideViews();
                    }
                    break;
                case "/sys/klapse/klapse_start_hour":
                    show(binding.startTime, binding.startTimeSummary, value);
                    break;
                case "/sys/klapse/klapse_stop_hour":
                    show(binding.endTime, binding.endTimeSummary, value);
                    break;
                case "/sys/klapse/klapse_scaling_rate":
                    show(binding.startTransitionDuration, binding.startTransitionDurationSummary, value);
                    break;
                case "/sys/klapse/fadeback_minutes":
                    show(binding.endTransitionDuration, binding.endTransitionDurationSummary, value);
                    break;
                case "/sys/klapse/target_r":
                    setSlider(binding.seekbarRed, value);
                    if (!fragment.initialized) binding.editRed.setText(value);
                    break;
                case "/sys/klapse/target_g":
                    setSlider(binding.seekbarGreen, value);
                    if (!fragment.initialized) binding.editGreen.setText(value);
                    break;
                case "/sys/klapse/target_b":
                    setSlider(binding.seekbarBlue, value);
                    if (!fragment.initialized) binding.editBlue.setText(value);
                    break;
                case "/sys/klapse/brightness_factor":
                    setSlider(binding.dimmingSeekbar, value);
                    // The summary gets the raw text even when setSlider could not parse it.
                    binding.dimmingSummary.setText(value);
                    break;
                case "/sys/klapse/brightness_factor_auto":
                    // Only 1 counts as enabled; anything else, including empty text, shows
                    // disabled.
                    binding.dimmingScheduleSummary.setText(value.equals("1") ? R.string.enabled : R.string.disabled);
                    break;
                case "/sys/klapse/brightness_factor_auto_start_hour":
                    show(binding.dimmingStartTime, binding.dimmingStartTimeSummary, value);
                    break;
                case "/sys/klapse/brightness_factor_auto_stop_hour":
                    show(binding.dimmingEndTime, binding.dimmingEndTimeSummary, value);
                    break;
                case "/sys/klapse/backlight_range": {
                    // Two space-separated values, the minimum then the maximum.
                    String[] range = value.split(" ");
                    // A single number or a doubled space gives other than two parts, and then both
                    // pairs stay as they were.
                    if (range.length == 2) {
                        setSlider(binding.minBacklightSeekbar, range[0]);
                        binding.minBacklightSummary.setText(range[0]);
                        setSlider(binding.maxBacklightSeekbar, range[1]);
                        binding.maxBacklightSummary.setText(range[1]);
                    }
                    break;
                }
                case "/sys/klapse/pulse_freq":
                    binding.pulseFrequencySummary.setText(value);
                    break;
            }
        }
        // addOnSliderTouchListener adds rather than replaces, so without this flag each reading
        // would stack another set of listeners.
        if (!fragment.initialized) {
            binding.seekbarRed.addOnSliderTouchListener(new Klapse$6(fragment));
            binding.seekbarGreen.addOnSliderTouchListener(new Klapse$7(fragment));
            binding.seekbarBlue.addOnSliderTouchListener(new Klapse$8(fragment));
            binding.dimmingSeekbar.addOnSliderTouchListener(new Klapse$9(fragment));
            binding.minBacklightSeekbar.addOnSliderTouchListener(new Klapse$10(fragment));
            binding.maxBacklightSeekbar.addOnSliderTouchListener(new Klapse$11(fragment));
            // Set after the loop, so the edit fields above still got their first values on this
            // same reading.
            fragment.initialized = true;
        }
    }

    /** The row's tag carries the value for its dialog, the summary shows it. */
    private static void show(View row, android.widget.TextView summary, String value) {
        // ApplyClickListener writes the same tag and summary after a change, so the pair stays
        // matched from either side.
        row.setTag(value);
        summary.setText(value);
    }

    private static void setSlider(Slider slider, String value) {
        try {
            // trim drops surrounding whitespace such as a trailing newline; empty or non-integer
            // text leaves the slider where it was.
            slider.setValue(Klapse.clampToRange(slider, Integer.parseInt(value.trim())));
        } catch (NumberFormatException ignored) {
        }
    }
}
