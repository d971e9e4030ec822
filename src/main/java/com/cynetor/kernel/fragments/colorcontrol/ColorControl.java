/*
 * Shows the display color controls a device supports and hosts the three calibration screens those
 * controls open. onCreateView binds the views and takes the ColorSettings from App.device.
 * onResume then uses those settings to reveal and fill each supported row, tagging seek bars and
 * set-on-boot switches with the file path they control. Four shared seek-bar listeners turn
 * progress into a stored value, log it with that path, show it in the row summary and keep any
 * saved boot value current. RgbCalibration, TunaGammaCalibration and MakoGammaCalibration each
 * edit channel values through the same ColorSettings.
 */
package com.cynetor.kernel.fragments.colorcontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.colorcontrol.DisplayProfiles;
import com.cynetor.kernel.activities.colorcontrol.HighBrightnessMode;
import com.cynetor.kernel.activities.colorcontrol.NightShift;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ColorSettings;
import unnamed.ContextHelper;
import unnamed.Injector;
import unnamed.Logger;
import unnamed.TunaDevice;

public class ColorControl extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Assigned in onCreateView and read throughout onResume and the listeners, so onResume relies
     * on onCreateView having run first.
     */
    protected ColorSettings displaySettings;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.highBrightnessMode)
    protected View highBrightnessMode;

    @BindView(R.id.displayProfiles)
    protected View displayProfiles;

    @BindView(R.id.nightShift)
    protected View nightShift;

    /**
     * Row containers. Each holds children with the android ids title, summary, icon and icon1, and
     * the slider rows also hold progress, minus and plus; onResume looks these children up by id.
     */
    @BindView(R.id.rgb_calibration)
    protected View mRgbCalibration;

    protected ImageViewSetOnBoot rgbSwitch;
    protected ImageView rgbIcon;
    protected TextView rgbTitle;
    protected TextView rgbSummary;

    @BindView(R.id.gamma_calibration)
    protected View mGammaCalibration;

    protected ImageViewSetOnBoot gammaSwitch;
    protected View gammaIcon;
    protected TextView gammaTitle;
    protected TextView gammaSummary;

    @BindView(R.id.contrast)
    protected View mContrast;

    protected ImageViewSetOnBoot contrastSwitch;
    protected View contrastIcon;
    protected TextView contrastTitle;
    protected TextView contrastSummary;
    protected SeekBar contrastBar;
    protected ImageView contrastMinus;
    protected ImageView contrastPlus;

    @BindView(R.id.hue)
    protected View mHue;

    protected ImageViewSetOnBoot hueSwitch;
    protected View hueIcon;
    protected TextView hueTitle;
    protected TextView hueSummary;
    protected SeekBar hueBar;
    protected ImageView hueMinus;
    protected ImageView huePlus;

    @BindView(R.id.saturation)
    protected View mSaturation;

    protected ImageViewSetOnBoot saturationSwitch;
    protected View saturationIcon;
    protected TextView saturationTitle;
    protected TextView saturationSummary;
    protected SeekBar saturationBar;
    protected ImageView saturationMinus;
    protected ImageView saturationPlus;

    @BindView(R.id.display_value)
    protected View mDisplayValue;

    protected ImageViewSetOnBoot displayValueSwitch;
    protected View displayValueIcon;
    protected TextView displayValueTitle;
    protected TextView displayValueSummary;
    protected SeekBar displayValueBar;
    protected ImageView displayValueMinus;
    protected ImageView displayValuePlus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_color_control, container, false);
        // Binding needs the inflated view, so it comes after inflate; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ((BaseActivity) getActivity()).setToolbar(toolbar);
        // Every row check and listener in this fragment reads this one ColorSettings object.
        displaySettings = App.device.getColorSettings();
        return view;
    }

    /**
     * Each of the three toolbar-row click handlers only starts its activity; they pass no extras.
     */
    @OnClick(R.id.nightShift)
    protected void onNightShiftClick() {
        startActivity(new Intent(getActivity(), NightShift.class));
    }

    @OnClick(R.id.displayProfiles)
    protected void onDisplayProfilesClick() {
        startActivity(new Intent(getActivity(), DisplayProfiles.class));
    }

    @OnClick(R.id.highBrightnessMode)
    protected void onHighBrightnessModeClick() {
        startActivity(new Intent(getActivity(), HighBrightnessMode.class));
    }

    /**
     * Runs on every resume, so lookups, tags, checked states and listeners are refreshed from the
     * current settings and boot prefs each time the user comes back, for example after a
     * calibration activity closes. Rows are only ever made visible here and never hidden again.
     */
    @Override
    public void onResume() {
        super.onResume();

        toolbar.setTitle(R.string.color_control_title);

        // The RGB row's children are found by the shared row ids. The icon view is the set-on-boot
        // switch, and icon1 is a separate image.
        if (displaySettings.hasRgbCalibration()) {
            mRgbCalibration.setVisibility(View.VISIBLE);
            rgbTitle = (TextView) ButterKnife.findById(mRgbCalibration, android.R.id.title);
            rgbSummary = (TextView) ButterKnife.findById(mRgbCalibration, android.R.id.summary);
            rgbSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mRgbCalibration,
                    android.R.id.icon);
            rgbIcon = (ImageView) ButterKnife.findById(mRgbCalibration,
                    android.R.id.icon1);

            rgbTitle.setText(R.string.rgb_title);
            rgbSummary.setText(R.string.rgb_summary);
            // The switch and the icon both carry the RGB path as their tag. The switch is checked
            // when App reports that path as set on boot.
            rgbSwitch.setTag(displaySettings.getRgbPath());
            rgbSwitch.setChecked(App.isSetOnBoot(displaySettings.getRgbPath()));
            rgbIcon.setTag(displaySettings.getRgbPath());
        }

        if (displaySettings.hasGammaCalibration()) {
            mGammaCalibration.setVisibility(View.VISIBLE);
            gammaTitle = (TextView) ButterKnife.findById(mGammaCalibration, android.R.id.title);
            gammaSummary = (TextView) ButterKnife.findById(mGammaCalibration, android.R.id.summary);
            gammaSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mGammaCalibration,
                    android.R.id.icon);
            gammaIcon = (View) ButterKnife.findById(mGammaCalibration,
                    android.R.id.icon1);

            gammaTitle.setText(R.string.gamma_calibration_title);
            gammaSummary.setText(R.string.gamma_calibration_summary);
            gammaIcon.setTag(displaySettings.getRgbPath());

            // the gamma path is either a single file or a list of files
            Object object = displaySettings.getGammaPaths();
            String filePath = null;

            // A single path is used as it is, and a list gives only its first element, so one
            // switch stands for all gamma files. An empty list throws at get(0), and any other
            // type leaves filePath null.
            if (object instanceof String) {
                filePath = (String) object;
            } else if (object instanceof List) {
                filePath = ((List<String>) object).get(0);
            }

            // With no path, the switch gets no tag and keeps whatever checked state it already
            // had.
            if (filePath != null) {
                gammaSwitch.setTag(filePath);
                gammaSwitch.setChecked(App.isSetOnBoot(filePath));
            }
        }

        if (displaySettings.hasDisplayProfiles()) {
            displayProfiles.setVisibility(View.VISIBLE);
        }

        // Night shift uses the same condition as RGB calibration instead of having its own check.
        if (displaySettings.hasRgbCalibration()) {
            nightShift.setVisibility(View.VISIBLE);
        }

        // Unlike the other rows, high brightness mode depends on whether its file exists on the
        // device.
        if (displaySettings.getHighBrightnessModeFile().exists()) {
            highBrightnessMode.setVisibility(View.VISIBLE);
        }

        // setOnClickListener replaces any earlier listener, so setting it on each resume never
        // stacks handlers.
        mRgbCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RgbCalibration.class));
            }
        });

        mGammaCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses exact class equality, so only a TunaDevice itself opens
                // TunaGammaCalibration. Every other device class, including a subclass of
                // TunaDevice, opens MakoGammaCalibration.
                Class<?> targetClass = App.device.getClass() == TunaDevice.class
                        ? TunaGammaCalibration.class : MakoGammaCalibration.class;
                startActivity(new Intent(getActivity(), targetClass));
            }
        });

        // One check covers all four slider rows: contrast, hue, saturation and display value are
        // shown together or not at all.
        if (displaySettings.hasColorAdjustments()) {
            mContrast.setVisibility(View.VISIBLE);
            contrastTitle = (TextView) ButterKnife.findById(mContrast, android.R.id.title);
            contrastSummary = (TextView) ButterKnife.findById(mContrast, android.R.id.summary);
            contrastSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mContrast,
                    android.R.id.icon);
            contrastIcon = ButterKnife.findById(mContrast, android.R.id.icon1);
            contrastBar = (SeekBar) ButterKnife.findById(mContrast,
                    android.R.id.progress);
            contrastMinus = (ImageView) ButterKnife.findById(mContrast,
                    R.id.minus);
            contrastPlus = (ImageView) ButterKnife.findById(mContrast,
                    R.id.plus);

            // The plus and minus listeners are shared by all four rows. They find the bar through
            // the button's parent, so both buttons and the bar must share one parent.
            contrastMinus.setOnClickListener(minusClickListener);
            contrastPlus.setOnClickListener(plusClickListener);

            // progress is offset by 128 from the stored value
            contrastBar.setTag(displaySettings.getContrastFile().getAbsolutePath());
            // With max 255 and offset 128, the bar covers stored values 128 to 383. A stored 255
            // becomes progress 127, and the summary shows 127 + 128 = 255. A stored value that
            // isn't an integer makes Integer.valueOf throw.
            contrastBar.setMax(255);
            contrastBar.setProgress(Integer.valueOf(displaySettings.getContrast()) - 128);
            // On the first resume the listener is attached after setProgress, so loading logs
            // nothing and changes no prefs. On a later resume the earlier listener is still
            // attached, so a changed stored value fires it.
            contrastBar.setOnSeekBarChangeListener(contrastListener);

            contrastTitle.setText(R.string.contrast);
            contrastSummary.setText(String.valueOf(contrastBar.getProgress() + 128));
            contrastSwitch.setTag(displaySettings.getContrastFile().getAbsolutePath());
            contrastSwitch.setChecked(App.isSetOnBoot(displaySettings.getContrastFile().getAbsolutePath()));

            mHue.setVisibility(View.VISIBLE);
            hueTitle = (TextView) ButterKnife.findById(mHue, android.R.id.title);
            hueSummary = (TextView) ButterKnife.findById(mHue, android.R.id.summary);
            hueSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mHue,
                    android.R.id.icon);
            hueIcon = ButterKnife.findById(mHue, android.R.id.icon1);
            hueBar = (SeekBar) ButterKnife.findById(mHue,
                    android.R.id.progress);
            hueMinus = (ImageView) ButterKnife.findById(mHue,
                    R.id.minus);
            huePlus = (ImageView) ButterKnife.findById(mHue,
                    R.id.plus);

            hueMinus.setOnClickListener(minusClickListener);
            huePlus.setOnClickListener(plusClickListener);

            // Hue has no offset: the bar's range of 0 to 1536 is the stored value itself, and the
            // summary shows progress unchanged.
            hueBar.setTag(displaySettings.getHueFile().getAbsolutePath());
            hueBar.setMax(1536);
            hueBar.setProgress(Integer.valueOf(displaySettings.getHue()));
            hueBar.setOnSeekBarChangeListener(hueListener);

            hueTitle.setText(R.string.hue);
            hueSummary.setText(String.valueOf(hueBar.getProgress()));
            hueSwitch.setTag(displaySettings.getHueFile().getAbsolutePath());
            hueSwitch.setChecked(App.isSetOnBoot(displaySettings.getHueFile().getAbsolutePath()));

            mSaturation.setVisibility(View.VISIBLE);
            saturationTitle = (TextView) ButterKnife.findById(mSaturation, android.R.id.title);
            saturationSummary = (TextView) ButterKnife.findById(mSaturation, android.R.id.summary);
            saturationSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mSaturation,
                    android.R.id.icon);
            saturationIcon = ButterKnife.findById(mSaturation, android.R.id.icon1);
            saturationBar = (SeekBar) ButterKnife.findById(mSaturation,
                    android.R.id.progress);
            saturationMinus = (ImageView) ButterKnife.findById(mSaturation,
                    R.id.minus);
            saturationPlus = (ImageView) ButterKnife.findById(mSaturation,
                    R.id.plus);

            saturationMinus.setOnClickListener(minusClickListener);
            saturationPlus.setOnClickListener(plusClickListener);

            // progress is offset by 224 from the stored value
            saturationBar.setTag(displaySettings.getSaturationFile().getAbsolutePath());
            // Max 159 with offset 224 covers stored values 224 to 383. A stored 300 becomes
            // progress 76 and is shown as 300.
            saturationBar.setMax(159);
            saturationBar.setProgress(Integer.valueOf(displaySettings.getSaturation()) - 224);
            saturationBar.setOnSeekBarChangeListener(saturationListener);

            saturationTitle.setText(R.string.saturation);
            saturationSummary.setText(String.valueOf(saturationBar.getProgress() + 224));
            saturationSwitch.setTag(displaySettings.getSaturationFile().getAbsolutePath());
            saturationSwitch.setChecked(App.isSetOnBoot(displaySettings.getSaturationFile().getAbsolutePath()));

            mDisplayValue.setVisibility(View.VISIBLE);
            displayValueTitle = (TextView) ButterKnife.findById(mDisplayValue, android.R.id.title);
            displayValueSummary = (TextView) ButterKnife.findById(mDisplayValue, android.R.id.summary);
            displayValueSwitch = (ImageViewSetOnBoot) ButterKnife.findById(mDisplayValue,
                    android.R.id.icon);
            displayValueIcon = ButterKnife.findById(mDisplayValue, android.R.id.icon1);
            displayValueBar = (SeekBar) ButterKnife.findById(mDisplayValue,
                    android.R.id.progress);
            displayValueMinus = (ImageView) ButterKnife.findById(mDisplayValue,
                    R.id.minus);
            displayValuePlus = (ImageView) ButterKnife.findById(mDisplayValue,
                    R.id.plus);

            displayValueMinus.setOnClickListener(minusClickListener);
            displayValuePlus.setOnClickListener(plusClickListener);

            displayValueBar.setTag(displaySettings.getDisplayValueFile().getAbsolutePath());
            // Display value uses the same 128 offset and 255 range as contrast, so it covers
            // stored values 128 to 383.
            displayValueBar.setMax(255);
            displayValueBar.setProgress(Integer.valueOf(displaySettings.getDisplayValue()) - 128);
            displayValueBar.setOnSeekBarChangeListener(displayValueListener);

            displayValueTitle.setText(R.string.display_value);
            displayValueSummary.setText(String.valueOf(displayValueBar.getProgress() + 128));
            displayValueSwitch.setTag(displaySettings.getDisplayValueFile().getAbsolutePath());
            displayValueSwitch.setChecked(App.isSetOnBoot(displaySettings.getDisplayValueFile().getAbsolutePath()));
        }
    }

    /**
     * Runs for user drags and for setProgress calls from onResume and the plus and minus buttons.
     * The value is progress + 224, so progress 76 gives 300, which is logged with the path from
     * the bar's tag and shown in the row summary.
     */
    private SeekBar.OnSeekBarChangeListener saturationListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String path = (String) seekBar.getTag();
            int sat = progress + 224;
            Logger.log(getString(R.string.echo, path, String.valueOf(sat)));
            // The summary is found from the bar's grandparent, so the row layout must keep the bar
            // two levels below a view that contains android.R.id.summary.
            TextView summary = (TextView) ((View) seekBar.getParent().getParent()).findViewById(android.R.id.summary);
            summary.setText(String.valueOf(sat));
            // Prefs are written only when a value is already saved under this path. An existing
            // saved value follows the slider, and a path with no saved value still gets none.
            if (App.getPrefs().getString(path, null) != null) {
                App.getPrefs().edit().putString(path, String.valueOf(sat)).apply();
            }
            // Setting the window's own attributes back unchanged makes the window apply its layout
            // parameters again after each change.
            getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Same steps as the saturation listener, but with an offset of 128: progress 127 gives 255.
     */
    private SeekBar.OnSeekBarChangeListener displayValueListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            String path = (String) seekBar.getTag();
            int value = progressValue + 128;
            Logger.log(getString(R.string.echo, path, String.valueOf(value)));
            TextView summary = (TextView) ((View) seekBar.getParent().getParent()).findViewById(android.R.id.summary);
            summary.setText(String.valueOf(value));
            if (App.getPrefs().getString(path, null) != null) {
                App.getPrefs().edit().putString(path, String.valueOf(value)).apply();
            }
            getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Same mapping and steps as displayValueListener; only the tagged path and the row it updates
     * differ.
     */
    private SeekBar.OnSeekBarChangeListener contrastListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            String path = (String) seekBar.getTag();
            int value = progressValue + 128;
            Logger.log(getString(R.string.echo, path, String.valueOf(value)));
            TextView summary = (TextView) ((View) seekBar.getParent().getParent()).findViewById(android.R.id.summary);
            summary.setText(String.valueOf(value));
            if (App.getPrefs().getString(path, null) != null)
                App.getPrefs().edit().putString(path, String.valueOf(value)).apply();

            getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Hue has no offset here, so progress 900 is logged, shown and saved as 900.
     */
    private SeekBar.OnSeekBarChangeListener hueListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String path = (String) seekBar.getTag();
            Logger.log(getString(R.string.echo, path, String.valueOf(progress)));
            TextView summary = (TextView) ((View) seekBar.getParent().getParent()).findViewById(android.R.id.summary);
            summary.setText(String.valueOf(progress));
            if (App.getPrefs().getString(path, null) != null) {
                App.getPrefs().edit().putString(path, String.valueOf(progress)).apply();
            }
            getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Steps the row's bar down by one unless it is already at 0. setProgress then runs the bar's
     * change listener with fromUser false, which logs the value and updates the summary and prefs.
     */
    private View.OnClickListener minusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeekBar seekBar = (SeekBar) ((View) v.getParent()).findViewById(android.R.id.progress);
            int progress = seekBar.getProgress();
            if (progress != 0) {
                seekBar.setProgress(progress - 1);
                // The window attributes are re-applied only when the progress actually changed.
                getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
            }
        }
    };

    /**
     * Works like minusClickListener in the other direction: it steps up by one and stops at the
     * bar's max, which is 255 for contrast and 1536 for hue.
     */
    private View.OnClickListener plusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeekBar seekBar = (SeekBar) ((View) v.getParent()).findViewById(android.R.id.progress);
            int progress = seekBar.getProgress();
            if (progress != seekBar.getMax()) {
                seekBar.setProgress(progress + 1);
                getActivity().getWindow().setAttributes(getActivity().getWindow().getAttributes());
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls only the @BindView fields; the row views found in onResume stay referenced until
        // onResume runs again.
        unbinder.unbind();
    }

    /**
     * Activity for the three RGB channel values, where each channel has an edit text and a seek
     * bar kept in step. Dragging a bar writes the values through ColorSettings and updates the
     * text, and typing a number moves the bar, which then writes too. Indexes 0, 1 and 2 mean red,
     * green and blue throughout.
     */
    public static class RgbCalibration extends BaseActivity {

        @BindView(R.id.edit_red)
        protected EditText mRed;

        @BindView(R.id.edit_green)
        protected EditText mGreen;

        @BindView(R.id.edit_blue)
        protected EditText mBlue;

        @BindView(R.id.seekbar_red)
        protected SeekBar sRed;

        @BindView(R.id.seekbar_green)
        protected SeekBar sGreen;

        @BindView(R.id.seekbar_blue)
        protected SeekBar sBlue;

        @BindView(R.id.max_brightness_for_calibration)
        protected SwitchCompat maxBrightnessSwitch;

        private ColorSettings settings;
        /**
         * values holds the current three channel strings. pendingValues is a scratch list that
         * each accepted bar change fills, passes to setRgbValues and empties.
         */
        private List<String> values, pendingValues;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Injector.inject(this);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_rgb_calibration);
            // Binding must come after setContentView, since the views are looked up in the content
            // view.
            ButterKnife.bind(this);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            pendingValues = new ArrayList<String>();

            settings = App.device.getColorSettings();
            values = settings.getRgbValues();
            // Each channel is clamped to getRgbMax before use, so with a max of 255 a stored 300
            // becomes 255. A stored entry that isn't an integer makes Integer.valueOf throw.
            values.set(0, String.valueOf(Math.min(settings.getRgbMax(), Integer.valueOf(values.get(0)))));
            values.set(1, String.valueOf(Math.min(settings.getRgbMax(), Integer.valueOf(values.get(1)))));
            values.set(2, String.valueOf(Math.min(settings.getRgbMax(), Integer.valueOf(values.get(2)))));

            mRed.setText(values.get(0));
            mGreen.setText(values.get(1));
            mBlue.setText(values.get(2));

            // The watchers are added after the initial setText calls, so filling the fields does
            // not push values into the bars.
            mRed.addTextChangedListener(textWatcher);
            mGreen.addTextChangedListener(textWatcher);
            mBlue.addTextChangedListener(textWatcher);

            // setMax comes before setProgress because a SeekBar clamps progress to its current
            // max. The bar listeners are attached afterwards, so loading writes nothing.
            sRed.setMax(settings.getRgbMax());
            sGreen.setMax(settings.getRgbMax());
            sBlue.setMax(settings.getRgbMax());
            sRed.setProgress(Integer.parseInt(values.get(0)));
            sGreen.setProgress(Integer.parseInt(values.get(1)));
            sBlue.setProgress(Integer.parseInt(values.get(2)));

            sRed.setOnSeekBarChangeListener(seekBarListener);
            sGreen.setOnSeekBarChangeListener(seekBarListener);
            sBlue.setOnSeekBarChangeListener(seekBarListener);

            // The preference defaults to true. screenBrightness 1f forces full brightness for this
            // window, and -1f in the switch handler returns it to the system setting.
            boolean maxBrightnessFlag = App.getPrefs().getBoolean("max_brightness_for_calibration", true);
            if (maxBrightnessFlag) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = 1f;
                getWindow().setAttributes(lp);
            }
            maxBrightnessSwitch.setChecked(maxBrightnessFlag);
            maxBrightnessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    App.getPrefs().edit().putBoolean("max_brightness_for_calibration", isChecked).apply();
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness = isChecked ? 1f : -1f;
                    getWindow().setAttributes(lp);
                }
            });
        }

        private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the seek bar's tag holds the channel index
                int color = Integer.parseInt((String) seekBar.getTag());
                // Progress below getRgbMin is ignored entirely: nothing is written, values keeps
                // the old channel value and the edit text is not updated.
                if (progress >= settings.getRgbMin()) {
                    // Example: values [255, 200, 180] with red moved to 100 give pendingValues
                    // [100, 200, 180] for setRgbValues. The clear afterwards matters, since addAll
                    // appends and the list would otherwise grow by three entries on every change.
                    pendingValues.addAll(values);
                    pendingValues.set(color, String.valueOf(progress));
                    values.set(color, String.valueOf(progress));
                    settings.setRgbValues(pendingValues);
                    pendingValues.clear();
                    EditText editText = color == 0 ? mRed :
                            color == 1 ? mGreen : mBlue;
                    // The text is rewritten only for drags. Changes started by the text watcher
                    // arrive with fromUser false, which stops the text-to-bar-to-text loop.
                    if (fromUser) {
                        editText.setText(String.valueOf(progress));
                    }
                    // Re-setting the window attributes unchanged makes the window apply them again
                    // after each accepted change.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    getWindow().setAttributes(lp);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        private TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Finds the edited field by comparing the Editable with each EditText's current text
            // by identity. Empty text is skipped, and text that isn't an integer makes parseInt
            // throw. A number above max is clamped by setProgress, which then reaches the bar
            // listener.
            @Override
            public void afterTextChanged(Editable editable) {
                SeekBar seekBar = null;
                if (editable == mRed.getText()) {
                    seekBar = sRed;
                } else if (editable == mGreen.getText()) {
                    seekBar = sGreen;
                } else if (editable == mBlue.getText()) {
                    seekBar = sBlue;
                }

                if (seekBar != null) {
                    if (editable.length() >= 1) {
                        seekBar.setProgress(Integer.parseInt(editable.toString()));
                    }
                }
            }
        };
    }

    /**
     * Three-channel gamma editor that uses the same layout as RgbCalibration. Each bar shows a
     * stored gamma value plus 30, and every change writes all three values through setGammaValues
     * and copies the value into the channel's edit text. The edit texts have no watcher, so typing
     * does not move the bars.
     */
    public static class TunaGammaCalibration extends Activity {

        @BindView(android.R.id.title)
        @Nullable
        protected TextView tvDialogTitle;

        @BindView(R.id.edit_red)
        protected EditText mRed;

        @BindView(R.id.edit_green)
        protected EditText mGreen;

        @BindView(R.id.edit_blue)
        protected EditText mBlue;

        @BindView(R.id.seekbar_red)
        protected SeekBar sRed;

        @BindView(R.id.seekbar_green)
        protected SeekBar sGreen;

        @BindView(R.id.seekbar_blue)
        protected SeekBar sBlue;

        private ColorSettings settings;
        private List<String> values;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Injector.inject(this);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_rgb_calibration);
            ButterKnife.bind(this);

            // Gives the window a transparent background and fixes its screen brightness at 1, the
            // full level, with no switch to turn this off.
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextHelper
                    .getColor(App.context, android.R.color.transparent)));

            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 1;
            getWindow().setAttributes(lp);

            // The title view may be absent from the layout, hence the null check that matches its
            // @Nullable binding.
            if (tvDialogTitle != null) {
                tvDialogTitle.setText(R.string.gamma_calibration_title);
            }

            settings = App.device.getColorSettings();
            values = settings.getGammaValues();

            mRed.setText(values.get(0));
            mGreen.setText(values.get(1));
            mBlue.setText(values.get(2));

            // progress is offset by 30 from the stored value
            sRed.setMax(settings.getGammaMax());
            sGreen.setMax(settings.getGammaMax());
            sBlue.setMax(settings.getGammaMax());
            // Example: a stored -5 becomes progress 25, and the listener turns progress 25 back
            // into -5 by subtracting 30. setMax comes first because setProgress clamps to the
            // current max.
            sRed.setProgress(Integer.parseInt(values.get(0)) + 30);
            sGreen.setProgress(Integer.parseInt(values.get(1)) + 30);
            sBlue.setProgress(Integer.parseInt(values.get(2)) + 30);

            // Attached after setProgress, so loading writes nothing.
            sRed.setOnSeekBarChangeListener(seekBarListener);
            sGreen.setOnSeekBarChangeListener(seekBarListener);
            sBlue.setOnSeekBarChangeListener(seekBarListener);
        }

        private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                EditText editText;
                // The tag is parsed as channel index 0, 1 or 2, as in RgbCalibration, so each bar
                // in the layout needs such a string tag.
                int color = Integer.parseInt((String) seekBar.getTag());
                // Each change rewrites all three values, not only the moved channel. Unlike
                // RgbCalibration, there is no lower bound check here.
                values.set(color, String.valueOf(progress - 30));
                settings.setGammaValues(values);

                editText = color == 0 ? mRed : color == 1 ? mGreen : mBlue;
                editText.setText(String.valueOf(progress - 30));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        };

    }

    /**
     * Gamma editor with fifteen bars: four levels (grays, mids, blacks, whites) for each of red,
     * green and blue, then saturation, contrast and brightness. Values and paths are read by the
     * same index, 0 to 14, in that order. Each bar change writes only its own value to the path in
     * its tag.
     */
    public static class MakoGammaCalibration extends Activity {

        @BindView(android.R.id.title)
        protected TextView tvDialogTitle;

        @BindView(R.id.seekbar_red_grays)
        protected SeekBar sRedGrays;

        @BindView(R.id.seekbar_red_mids)
        protected SeekBar sRedMids;

        @BindView(R.id.seekbar_red_blacks)
        protected SeekBar sRedBlacks;

        @BindView(R.id.seekbar_red_whites)
        protected SeekBar sRedWhites;

        @BindView(R.id.seekbar_green_grays)
        protected SeekBar sGreenGrays;

        @BindView(R.id.seekbar_green_mids)
        protected SeekBar sGreenMids;

        @BindView(R.id.seekbar_green_blacks)
        protected SeekBar sGreenBlacks;

        @BindView(R.id.seekbar_green_whites)
        protected SeekBar sGreenWhites;

        @BindView(R.id.seekbar_blue_grays)
        protected SeekBar sBlueGrays;

        @BindView(R.id.seekbar_blue_mids)
        protected SeekBar sBlueMids;

        @BindView(R.id.seekbar_blue_blacks)
        protected SeekBar sBlueBlacks;

        @BindView(R.id.seekbar_blue_whites)
        protected SeekBar sBlueWhites;

        @BindView(R.id.saturation)
        protected SeekBar sSaturation;

        @BindView(R.id.contrast)
        protected SeekBar sContrast;

        @BindView(R.id.brightness)
        protected SeekBar sBrightness;

        private ColorSettings settings;
        private List<String> values;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Injector.inject(this);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_mako_gamma_calibration);
            ButterKnife.bind(this);

            // ColorDrawable(0) is fully transparent, and brightness is fixed at 100/255, about
            // 0.39.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));

            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 100f / 255f;
            getWindow().setAttributes(lp);

            tvDialogTitle.setText(R.string.gamma_calibration_title);

            settings = App.device.getColorSettings();
            values = settings.getGammaValues();

            // All bars share getGammaMax and have no offset, so progress equals the stored value.
            // The maxima are set before progress because setProgress clamps to the current max.
            sRedGrays.setMax(settings.getGammaMax());
            sRedMids.setMax(settings.getGammaMax());
            sRedBlacks.setMax(settings.getGammaMax());
            sRedWhites.setMax(settings.getGammaMax());

            sGreenGrays.setMax(settings.getGammaMax());
            sGreenMids.setMax(settings.getGammaMax());
            sGreenBlacks.setMax(settings.getGammaMax());
            sGreenWhites.setMax(settings.getGammaMax());

            sBlueGrays.setMax(settings.getGammaMax());
            sBlueMids.setMax(settings.getGammaMax());
            sBlueBlacks.setMax(settings.getGammaMax());
            sBlueWhites.setMax(settings.getGammaMax());

            sSaturation.setMax(settings.getGammaMax());
            sContrast.setMax(settings.getGammaMax());
            sBrightness.setMax(settings.getGammaMax());

            // Needs getGammaValues to hold at least fifteen integer strings; a shorter list throws
            // IndexOutOfBoundsException.
            sRedGrays.setProgress(Integer.parseInt(values.get(0)));
            sRedMids.setProgress(Integer.parseInt(values.get(1)));
            sRedBlacks.setProgress(Integer.parseInt(values.get(2)));
            sRedWhites.setProgress(Integer.parseInt(values.get(3)));

            sGreenGrays.setProgress(Integer.parseInt(values.get(4)));
            sGreenMids.setProgress(Integer.parseInt(values.get(5)));
            sGreenBlacks.setProgress(Integer.parseInt(values.get(6)));
            sGreenWhites.setProgress(Integer.parseInt(values.get(7)));

            sBlueGrays.setProgress(Integer.parseInt(values.get(8)));
            sBlueMids.setProgress(Integer.parseInt(values.get(9)));
            sBlueBlacks.setProgress(Integer.parseInt(values.get(10)));
            sBlueWhites.setProgress(Integer.parseInt(values.get(11)));

            sSaturation.setProgress(Integer.parseInt(values.get(12)));
            sContrast.setProgress(Integer.parseInt(values.get(13)));
            sBrightness.setProgress(Integer.parseInt(values.get(14)));

            // Listeners are attached after the initial progress, so loading writes nothing.
            sRedGrays.setOnSeekBarChangeListener(seekBarListener);
            sRedMids.setOnSeekBarChangeListener(seekBarListener);
            sRedBlacks.setOnSeekBarChangeListener(seekBarListener);
            sRedWhites.setOnSeekBarChangeListener(seekBarListener);

            sGreenGrays.setOnSeekBarChangeListener(seekBarListener);
            sGreenMids.setOnSeekBarChangeListener(seekBarListener);
            sGreenBlacks.setOnSeekBarChangeListener(seekBarListener);
            sGreenWhites.setOnSeekBarChangeListener(seekBarListener);

            sBlueGrays.setOnSeekBarChangeListener(seekBarListener);
            sBlueMids.setOnSeekBarChangeListener(seekBarListener);
            sBlueBlacks.setOnSeekBarChangeListener(seekBarListener);
            sBlueWhites.setOnSeekBarChangeListener(seekBarListener);

            sSaturation.setOnSeekBarChangeListener(seekBarListener);
            sContrast.setOnSeekBarChangeListener(seekBarListener);
            sBrightness.setOnSeekBarChangeListener(seekBarListener);

            // each seek bar is tagged with the file it writes to
            List<String> list = (List<String>) settings.getGammaPaths();
            // Needs at least fifteen paths in the same order as the values. If the paths are null,
            // the bars get no tag and the listener passes a null path.
            if (list != null) {
                sRedGrays.setTag(list.get(0));
                sRedMids.setTag(list.get(1));
                sRedBlacks.setTag(list.get(2));
                sRedWhites.setTag(list.get(3));

                sGreenGrays.setTag(list.get(4));
                sGreenMids.setTag(list.get(5));
                sGreenBlacks.setTag(list.get(6));
                sGreenWhites.setTag(list.get(7));

                sBlueGrays.setTag(list.get(8));
                sBlueMids.setTag(list.get(9));
                sBlueBlacks.setTag(list.get(10));
                sBlueWhites.setTag(list.get(11));

                sSaturation.setTag(list.get(12));
                sContrast.setTag(list.get(13));
                sBrightness.setTag(list.get(14));
            }
        }

        private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Every progress change, including each step of a drag, writes that one value to
                // the tagged file through writeGammaValue.
                settings.writeGammaValue(String.valueOf(progress),
                        (String) seekBar.getTag());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

    }

}
