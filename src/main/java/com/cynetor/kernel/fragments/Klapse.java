/*
 * Presents the klapse kernel settings and sends each change to files under /sys/klapse through a
 * root shell. onCreateView inflates and binds the layout. onViewCreated attaches the listeners and
 * obtains the KlapseViewModel, whose data a DataObserver follows, and onResume asks that model to
 * reload. The listeners, including the Klapse$ classes, write through getShell, which builds the
 * shell on first use and again after it has died or onDestroyView has closed it. showViews and
 * hideViews toggle whole groups of rows, and showViews reads the shared KlapseItems list to decide
 * on the dimming times.
 */
package com.cynetor.kernel.fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBindings;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.KlapseItem;
import com.cynetor.kernel.color_control.KlapseItems;
import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;

import databinding.FragmentKlapseBinding;
import databinding.HeaderBinding;
import devices.ZramDevice;
import listeners.SwitchListener;
import shellbuilder.ShellBuilder;
import shellimpl.ShellExecutor;
import viewmodel.KlapseViewModel;
import widgets.ValueInputView;

/**
 * Settings screen for the /sys/klapse nodes. binding is only set between onCreateView and
 * onDestroyView, so showViews, hideViews and onViewCreated must run while the view exists.
 */
public class Klapse extends Fragment {

    /**
     * Null until onViewCreated runs. The slider listeners call refresh on it after each write, and
     * onResume calls it whenever it is set.
     */
    public KlapseViewModel viewModel;
    /**
     * Volatile because the listeners reach it through getShell. onDestroyView closes and clears
     * it, and getShell rebuilds it on next use.
     */
    public volatile ShellExecutor shell;
    /**
     * Assigned only after every lookup in onCreateView has succeeded, so a non-null binding always
     * has all of its views.
     */
    public FragmentKlapseBinding binding;
    /**
     * Reset to false in onDestroyView, so a new view starts out uninitialized.
     */
    public boolean initialized = false;

    /**
     * Shared by the four time rows. Each row's tag holds an hour as a decimal string, and the
     * picker opens at that hour with minute 0, so a tag of "22" opens at 22:00. A tag that is not
     * a number makes parseInt throw.
     */
    public final View.OnClickListener timeChooserClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (!CacheKit.checkIntegrity()) {
                return;
            }
            // The picker uses a 12- or 24-hour clock to match the device setting reported by
            // DateFormat.is24HourFormat.
            new TimePickerDialog(view.getContext(), new TimeSetListener(this, view),
                    Integer.parseInt((String) view.getTag()), 0,
                    DateFormat.is24HourFormat(view.getContext())).show();
        }
    };

    /**
     * Shared by both transition duration rows. The clicked row's id picks the title:
     * end_transition_duration gets the end title and any other id falls back to the start title.
     * The row's tag pre-fills the input with the current minutes.
     */
    public final View.OnClickListener durationChooser = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (!CacheKit.checkIntegrity()) {
                return;
            }
            String startTitle = view.getContext().getString(R.string.start_transition_duration);
            String title = view.getId() == R.id.end_transition_duration
                    ? view.getContext().getString(R.string.end_transition_duration) : startTitle;
            ValueInputView input = new ValueInputView(view.getContext());
            input.setValue((String) view.getTag(), null);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.getContext());
            builder.setTitle(title);
            builder.setMessage(R.string.value_in_minutes);
            builder.setView(input);
            // The clicked row and the input view go to the apply listener, so it can read the
            // typed minutes and update that same row.
            builder.setPositiveButton(R.string.apply, new ApplyClickListener(this, view, input, 1));
            builder.show();
        }
    };

    /**
     * Pins value into the slider's valueFrom..valueTo range. With a range of 0 to 1023, 2000 gives
     * 1023 and -5 gives 0. Math.max returns a float here, and the cast back to int cuts a
     * fractional bound toward zero.
     */
    public static int clampToRange(Slider slider, int value) {
        return (int) Math.min(
                slider.getValueTo(),
                Math.max(value, slider.getValueFrom())
        );
    }

    // Inflates the layout and binds its views; fails on the first missing one
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_klapse, container, false);
        // id always holds the id being looked up at that moment, so a break leaves the missing
        // view's id in it for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. Reaching the
        // return means every required view was found.
        lookup:
        {
            id = R.id.advanced_header;
            View advancedHeaderView = ViewBindings.findChildViewById(view, id);
            if (advancedHeaderView == null) break lookup;
            TextView advancedHeaderText = (TextView) advancedHeaderView;
            // The same TextView serves as both root and title of the header binding, and later
            // code reaches it through title.
            HeaderBinding advancedHeader = new HeaderBinding(advancedHeaderText, advancedHeaderText);

            id = R.id.backlight_range;
            LinearLayout backlightRange = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (backlightRange == null) break lookup;

            id = R.id.blue;
            LinearLayout blue = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (blue == null) break lookup;

            // The inflated root is cast without a check, so the layout's top element must be a
            // LinearLayout.
            LinearLayout root = (LinearLayout) view;

            id = R.id.dimming_end_time;
            LinearLayout dimmingEndTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dimmingEndTime == null) break lookup;

            id = R.id.dimming_end_time_summary;
            TextView dimmingEndTimeSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (dimmingEndTimeSummary == null) break lookup;

            id = R.id.dimming_header;
            View dimmingHeaderView = ViewBindings.findChildViewById(view, id);
            if (dimmingHeaderView == null) break lookup;
            TextView dimmingHeaderText = (TextView) dimmingHeaderView;
            HeaderBinding dimmingHeader = new HeaderBinding(dimmingHeaderText, dimmingHeaderText);

            id = R.id.dimming_percentage;
            LinearLayout dimmingPercentage = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dimmingPercentage == null) break lookup;

            id = R.id.dimming_schedule;
            LinearLayout dimmingSchedule = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dimmingSchedule == null) break lookup;

            id = R.id.dimming_schedule_summary;
            TextView dimmingScheduleSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (dimmingScheduleSummary == null) break lookup;

            id = R.id.dimming_seekbar;
            Slider dimmingSeekbar = (Slider) ViewBindings.findChildViewById(view, id);
            if (dimmingSeekbar == null) break lookup;

            id = R.id.dimming_start_time;
            LinearLayout dimmingStartTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (dimmingStartTime == null) break lookup;

            id = R.id.dimming_start_time_summary;
            TextView dimmingStartTimeSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (dimmingStartTimeSummary == null) break lookup;

            id = R.id.dimming_summary;
            TextView dimmingSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (dimmingSummary == null) break lookup;

            id = R.id.edit_blue;
            TextInputEditText editBlue = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (editBlue == null) break lookup;

            id = R.id.edit_green;
            TextInputEditText editGreen = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (editGreen == null) break lookup;

            id = R.id.edit_red;
            TextInputEditText editRed = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (editRed == null) break lookup;

            id = R.id.end_time;
            LinearLayout endTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (endTime == null) break lookup;

            id = R.id.end_time_summary;
            TextView endTimeSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (endTimeSummary == null) break lookup;

            id = R.id.end_transition_duration;
            LinearLayout endTransitionDuration = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (endTransitionDuration == null) break lookup;

            id = R.id.end_transition_duration_summary;
            TextView endTransitionDurationSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (endTransitionDurationSummary == null) break lookup;

            id = R.id.green;
            LinearLayout green = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (green == null) break lookup;

            id = R.id.klapse_mode;
            LinearLayout klapseMode = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (klapseMode == null) break lookup;

            id = R.id.klapse_mode_summary;
            TextView klapseModeSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (klapseModeSummary == null) break lookup;

            id = R.id.max_backlight;
            // max_backlight is only checked for presence and is not stored in the binding; only
            // its slider and summary are stored.
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;

            id = R.id.max_backlight_seekbar;
            Slider maxBacklightSeekbar = (Slider) ViewBindings.findChildViewById(view, id);
            if (maxBacklightSeekbar == null) break lookup;

            id = R.id.max_backlight_summary;
            TextView maxBacklightSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (maxBacklightSummary == null) break lookup;

            id = R.id.min_backlight;
            // min_backlight is only checked for presence and is not stored in the binding; only
            // its slider and summary are stored.
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;

            id = R.id.min_backlight_seekbar;
            Slider minBacklightSeekbar = (Slider) ViewBindings.findChildViewById(view, id);
            if (minBacklightSeekbar == null) break lookup;

            id = R.id.min_backlight_summary;
            TextView minBacklightSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (minBacklightSummary == null) break lookup;

            id = R.id.night_mode_header;
            View nightModeHeaderView = ViewBindings.findChildViewById(view, id);
            if (nightModeHeaderView == null) break lookup;
            TextView nightModeHeaderText = (TextView) nightModeHeaderView;
            HeaderBinding nightModeHeader = new HeaderBinding(nightModeHeaderText, nightModeHeaderText);

            id = R.id.pulse_frequency;
            LinearLayout pulseFrequency = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (pulseFrequency == null) break lookup;

            id = R.id.pulse_frequency_summary;
            TextView pulseFrequencySummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (pulseFrequencySummary == null) break lookup;

            id = R.id.red;
            LinearLayout red = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (red == null) break lookup;

            id = R.id.seekbar_blue;
            Slider seekbarBlue = (Slider) ViewBindings.findChildViewById(view, id);
            if (seekbarBlue == null) break lookup;

            id = R.id.seekbar_green;
            Slider seekbarGreen = (Slider) ViewBindings.findChildViewById(view, id);
            if (seekbarGreen == null) break lookup;

            id = R.id.seekbar_red;
            Slider seekbarRed = (Slider) ViewBindings.findChildViewById(view, id);
            if (seekbarRed == null) break lookup;

            id = R.id.set_on_boot;
            SwitchCompat setOnBoot = (SwitchCompat) ViewBindings.findChildViewById(view, id);
            if (setOnBoot == null) break lookup;

            id = R.id.start_time;
            LinearLayout startTime = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (startTime == null) break lookup;

            id = R.id.start_time_summary;
            TextView startTimeSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (startTimeSummary == null) break lookup;

            id = R.id.start_transition_duration;
            LinearLayout startTransitionDuration = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (startTransitionDuration == null) break lookup;

            id = R.id.start_transition_duration_summary;
            TextView startTransitionDurationSummary = (TextView) ViewBindings.findChildViewById(view, id);
            if (startTransitionDurationSummary == null) break lookup;

            // The argument order must match the FragmentKlapseBinding constructor, because several
            // arguments share a type and a swap would still compile.
            binding = new FragmentKlapseBinding(root, advancedHeader, backlightRange, blue,
                    dimmingEndTime, dimmingEndTimeSummary, dimmingHeader, dimmingPercentage, dimmingSchedule,
                    dimmingScheduleSummary, dimmingSeekbar, dimmingStartTime, dimmingStartTimeSummary, dimmingSummary,
                    editBlue, editGreen, editRed, endTime, endTimeSummary,
                    endTransitionDuration, endTransitionDurationSummary, green, klapseMode,
                    klapseModeSummary, maxBacklightSeekbar, maxBacklightSummary, minBacklightSeekbar,
                    minBacklightSummary, nightModeHeader, pulseFrequency, pulseFrequencySummary, red,
                    seekbarBlue, seekbarGreen, seekbarRed, setOnBoot,
                    startTime, startTimeSummary, startTransitionDuration, startTransitionDurationSummary);
            return root;
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view that is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Drops the binding and closes the root shell
    @Override
    public final void onDestroyView() {
        // The flag and binding are cleared first, so code running after this point finds no view
        // to touch.
        initialized = false;
        binding = null;

        if (shell != null) {
            try {
                // A failed close is ignored and the field is still cleared, so the next getShell
                // call starts a fresh shell.
                shell.close();
            } catch (IOException ignored) {
            }
            shell = null;
        }
        super.onDestroyView();
    }

    // Reloads the values whenever the fragment comes back
    @Override
    public final void onResume() {
        super.onResume();
        KlapseViewModel model = viewModel;
        // viewModel stays null until onViewCreated has run, so the refresh is skipped on an earlier call.
        if (model != null)
            model.refresh();
    }

    // Wires up the views once they are created
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The switch is checked when the preferences hold a key for /sys/klapse/enable_klapse. It
        // is set before any listener is attached, so setting it here does not fire SwitchListener
        // and write the value back.
        binding.setOnBoot.setChecked(App.prefs.contains("/sys/klapse/enable_klapse"));

        binding.nightModeHeader.title.setText(R.string.configuration);
        binding.dimmingHeader.title.setText(R.string.dimming);
        binding.advancedHeader.title.setText(R.string.advanced);

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory ownerProducer = getDefaultViewModelProviderFactory();
        // Scoping the provider to this fragment's ViewModelStore returns the same model across
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, ownerProducer);
        Class<KlapseViewModel> modelClass = KlapseViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name, so the null check catches them
        // before a key is built.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key that ViewModelProvider.get(Class) builds, so both forms of lookup
        // reach the same stored model.
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // Observing with the view lifecycle owner stops delivery after onDestroyView, and the next
        // view registers its own observer.
        viewModel.data.observe(getViewLifecycleOwner(), new DataObserver(this, 0));

        binding.setOnBoot.setOnCheckedChangeListener(new SwitchListener(1));
        // Each KlapseItemClickListener gets its own index: 0 for the mode row here, 1 for the
        // dimming schedule and 2 for the pulse frequency.
        binding.klapseMode.setOnClickListener(new KlapseItemClickListener(this, 0));

        // Dialogs
        binding.startTime.setOnClickListener(timeChooserClickListener);
        binding.endTime.setOnClickListener(timeChooserClickListener);
        binding.dimmingStartTime.setOnClickListener(timeChooserClickListener);
        binding.dimmingEndTime.setOnClickListener(timeChooserClickListener);

        binding.startTransitionDuration.setOnClickListener(durationChooser);
        binding.endTransitionDuration.setOnClickListener(durationChooser);

        binding.dimmingSchedule.setOnClickListener(new KlapseItemClickListener(this, 1));
        binding.pulseFrequency.setOnClickListener(new KlapseItemClickListener(this, 2));

        // Each color field writes its own target_* node after every finished edit, separately from
        // the color sliders.
        binding.editRed.addTextChangedListener(new Klapse$3(this));
        binding.editGreen.addTextChangedListener(new Klapse$4(this));
        binding.editBlue.addTextChangedListener(new Klapse$5(this));
    }

    /**
     * Returns the cached executor while it is alive and otherwise builds a new one with ZramDevice
     * as an initializer. If build throws, the exception is dropped and shell keeps its earlier
     * value, so the caller can get null or an executor that is no longer alive. The field is
     * volatile, so a shell built on one thread is seen by listeners on another.
     */
    public final ShellExecutor getShell() {
        if (shell == null || !shell.isAlive()) {
            try {
                ShellBuilder builder = new ShellBuilder();
                builder.addInitializer(ZramDevice.class);
                builder.flags = 8;
                shell = builder.build();
            } catch (Exception ignored) {
            }
        }

        return shell;
    }

    /**
     * Makes visible the groups that hideViews removes, except startTime, endTime and
     * backlightRange, which keep whatever visibility they already have.
     */
    public final void showViews() {
        binding.nightModeHeader.title.setVisibility(View.VISIBLE);

        binding.startTransitionDuration.setVisibility(View.VISIBLE);
        binding.endTransitionDuration.setVisibility(View.VISIBLE);
        binding.red.setVisibility(View.VISIBLE);
        binding.green.setVisibility(View.VISIBLE);
        binding.blue.setVisibility(View.VISIBLE);

        binding.dimmingHeader.title.setVisibility(View.VISIBLE);
        binding.dimmingPercentage.setVisibility(View.VISIBLE);
        binding.dimmingSchedule.setVisibility(View.VISIBLE);

        binding.advancedHeader.title.setVisibility(View.VISIBLE);
        binding.pulseFrequency.setVisibility(View.VISIBLE);

        // Only the first matching item decides whether the dimming times are shown
        for (int i = 0; i < KlapseItems.INSTANCE.items.size(); i++) {
            KlapseItem item = (KlapseItem) KlapseItems.INSTANCE.items.get(i);
            // The dimming start and end rows are shown only when this item's label is exactly "1".
            // Any other label, or no such item in the list, leaves them as they are.
            if (item.path.equals("/sys/klapse/brightness_factor_auto")) {
                if (item.label.equals("1")) {
                    binding.dimmingStartTime.setVisibility(View.VISIBLE);
                    binding.dimmingEndTime.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * GONE takes the rows out of the layout, so the remaining rows close up. Unlike showViews,
     * this also covers startTime, endTime, the dimming times and backlightRange, so calling
     * showViews afterwards does not restore those rows.
     */
    public final void hideViews() {
        binding.nightModeHeader.title.setVisibility(View.GONE);

        binding.startTime.setVisibility(View.GONE);
        binding.endTime.setVisibility(View.GONE);
        binding.startTransitionDuration.setVisibility(View.GONE);
        binding.endTransitionDuration.setVisibility(View.GONE);
        binding.red.setVisibility(View.GONE);
        binding.green.setVisibility(View.GONE);
        binding.blue.setVisibility(View.GONE);

        binding.dimmingHeader.title.setVisibility(View.GONE);
        binding.dimmingPercentage.setVisibility(View.GONE);
        binding.dimmingSchedule.setVisibility(View.GONE);

        binding.dimmingStartTime.setVisibility(View.GONE);
        binding.dimmingEndTime.setVisibility(View.GONE);

        binding.advancedHeader.title.setVisibility(View.GONE);
        binding.pulseFrequency.setVisibility(View.GONE);
        binding.backlightRange.setVisibility(View.GONE);
    }
}
