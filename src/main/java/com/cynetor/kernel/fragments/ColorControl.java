/*
 * Fragment screen of display colour controls driven by the device's AbstractColors object. Each
 * row is shown only when its feature is available, and its child views are found by standard IDs
 * inside the row. onCreate restores colors through Icepick, onCreateView binds the row containers
 * and fetches colors on a fresh start, onActivityCreated sets up the RGB, gamma, profiles and
 * blue-light rows once, and onResume re-reads the profile summary and the file-backed rows each
 * time. Most switches are tagged with a file path or preference key and start checked when
 * App.hasPreference holds for that tag.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.util.List;

public class ColorControl extends ToolbarFragment {


    @Bind(R.id.rgb_calibration)
    protected View mRgbCalibration;
    @Bind(R.id.gamma_calibration)
    protected View mGammaCalibration;
    @Bind(R.id.profile_load)
    protected View mProfiles;

    @Bind(R.id.temp_seekbar)
    protected View mTempSeekbar;
    @Bind(R.id.contrast)
    protected View mContrast;
    @Bind(R.id.hue)
    protected View mHue;
    @Bind(R.id.saturation)
    protected View mSaturation;
    @Bind(R.id.display_value)
    protected View mDisplayValue;
    @Bind(R.id.invert)
    protected View mInvert;
    @Bind(R.id.high_brightness_mode)
    protected View mHbm;

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;

    /**
     * Child views of the rows are looked up with findById in onActivityCreated or onResume rather
     * than bound by ButterKnife. They stay null for rows that were never shown, and unbind does
     * not clear them.
     */
    protected TextView rgbTitle;
    protected TextView rgbSummary;
    protected SwitchCompat rgbSwitch;
    protected ImageView rgbIcon;

    protected TextView gammaTitle;
    protected TextView gammaSummary;
    protected SwitchCompat gammaSwitch;
    protected View gammaIcon;

    protected TextView profilesTitle;
    protected TextView profilesSummary;
    protected SwitchCompat profilesSwitch;
    protected View profilesIcon;

    protected SwitchCompat tempSwitch;
    protected SeekBar tempSeekBar;
    protected View tempIcon;

    protected TextView contrastTitle;
    protected TextView contrastSummary;
    protected SeekBar contrastSeekBar;
    protected SwitchCompat contrastSwitch;
    protected ImageView contrastPlus;
    protected ImageView contrastMinus;
    protected View contrastIcon;

    protected TextView hueTitle;
    protected TextView hueSummary;
    protected SeekBar hueSeekBar;
    protected SwitchCompat hueSwitch;
    protected ImageView huePlus;
    protected ImageView hueMinus;
    protected View hueIcon;

    protected TextView saturationTitle;
    protected TextView saturationSummary;
    protected SeekBar saturationSeekBar;
    protected SwitchCompat saturationSwitch;
    protected ImageView saturationPlus;
    protected ImageView saturationMinus;
    protected View saturationIcon;

    protected TextView displayValueTitle;
    protected TextView displayValueSummary;
    protected SeekBar displayValueSeekBar;
    protected SwitchCompat displayValueSwitch;
    protected ImageView displayValuePlus;
    protected ImageView displayValueMinus;
    protected View displayValueIcon;

    protected TextView invertTitle;
    protected TextView invertSummary;
    protected SwitchCompat invertSwitch;
    protected View invertIcon;

    protected TextView hbmTitle;
    protected TextView hbmSummary;
    protected SwitchCompat hbmSwitch;
    protected View hbmIcon;

    /**
     * Set in onCreateView on a fresh start, or restored from the "mColors" bundle entry by Icepick
     * in onCreate. It must be non-null by onActivityCreated, which reads it directly.
     */
    protected AbstractColors colors;

    /**
     * One instance of each listener is created with the fragment and shared by every row that uses
     * it; the minus and plus listeners serve all four seek-bar rows.
     */
    private View.OnClickListener invertClickListener = new ColorToggleClickListener(this);
    private View.OnClickListener hbmClickListener = new ColorSecondToggleClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new ColorSeekBarListener(this);
    private View.OnClickListener minusClickListener = new MinusClickListener(this);
    private View.OnClickListener plusClickListener = new PlusClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(
                R.layout.fragment_color_control, container, false);
        ButterKnife.bind(this, v);

        // The cast needs the host to be an AppCompatActivity, and the bound toolbar becomes its
        // action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        // onCreate has already run by now, so on recreation colors holds the value Icepick
        // restored and is not fetched again.
        if(savedInstanceState == null) {
            colors = App.device.getColorsInstance();
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null bundle the Icepick restore returns at once, so colors stays unset until
        // onCreateView fetches it.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores colors under "mColors" so a recreated fragment can restore it in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /* RGB Calibration Dialog*/
        if(colors.isRgbSupported()) {
            // The row becomes visible and its parts are fetched by ID. The switch sits under
            // android.R.id.icon and the icon under android.R.id.icon1, a pattern every row in this
            // fragment follows.
            mRgbCalibration.setVisibility(View.VISIBLE);

            rgbTitle = ButterKnife.findById(mRgbCalibration, android.R.id.title);
            rgbSummary = ButterKnife.findById(mRgbCalibration, android.R.id.summary);
            rgbSwitch = ButterKnife.findById(mRgbCalibration, android.R.id.icon);
            rgbIcon = ButterKnife.findById(mRgbCalibration, android.R.id.icon1);

            rgbTitle.setText(R.string.rgb_title);
            rgbSummary.setText(R.string.rgb_summary);

            // The colors file path is both the switch tag and the icon tag, and the switch starts
            // checked when App.hasPreference finds a preference for that path.
            rgbSwitch.setTag(colors.getFilePath());
            rgbSwitch.setChecked(App.hasPreference(colors.getFilePath()));
            rgbIcon.setTag(colors.getFilePath());
        }

        /* Gamma Dialog */
        if(colors.isHueSupported()) {
            mGammaCalibration.setVisibility(View.VISIBLE);

            gammaTitle = ButterKnife.findById(mGammaCalibration, android.R.id.title);
            gammaSummary = ButterKnife.findById(mGammaCalibration, android.R.id.summary);
            gammaSwitch = ButterKnife.findById(mGammaCalibration, android.R.id.icon);
            gammaIcon = ButterKnife.findById(mGammaCalibration, android.R.id.icon1);

            gammaTitle.setText(R.string.gamma_calibration_title);
            gammaSummary.setText(R.string.gamma_calibration_summary);

            // getValue() may return a String or a List; for a List, its first element is the key,
            // so a List of "k0", "k1" gives key "k0". Any other result leaves key null, and the
            // switch then gets no tag and is neither checked nor unchecked here.
            gammaIcon.setTag(colors.getFilePath());
            Object value = colors.getValue();
            String key = null;
            if(value instanceof String) {
                key = (String) value;
            } else if (value instanceof List) {
                key = ((List<String>) value).get(0);
            }

            if(key != null) {
                gammaSwitch.setTag(key);
                gammaSwitch.setChecked(App.hasPreference(key));
            }
        }

        /* Profiles */
        if(colors.hasProfilesForDevice()) {
            mProfiles.setVisibility(View.VISIBLE);

            profilesTitle = ButterKnife.findById(mProfiles, android.R.id.title);
            profilesSummary = ButterKnife.findById(mProfiles, android.R.id.summary);
            profilesSwitch = ButterKnife.findById(mProfiles, android.R.id.icon);
            profilesIcon = ButterKnife.findById(mProfiles, android.R.id.icon1);

            profilesTitle.setText(R.string.color_profiles_title);

            // The profile switch is keyed by the fixed preference name "color_profile" rather than
            // a file path.
            profilesSwitch.setTag("color_profile");
            profilesSwitch.setChecked(App.hasPreference("color_profile"));

            // The colour handed in is the dark-theme or light-theme secondary text colour, picked
            // by ThemeUtils.isDarkTheme(). The resulting drawable becomes the profiles icon.
            net.a.a.d_2 icon = net.a.a.a_2.a(App.context)
                    .a(net.a.a.c_2.FILE_MULTIPLE)
                    .c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark) :
                            ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light))
                    .b().a();

            ((ImageView) profilesIcon).setImageDrawable(icon);

            // Clicks on the whole row go to OpenColorProfilesClickListener.
            mProfiles.setOnClickListener(new OpenColorProfilesClickListener(this));
        }

        /* Blue light reduction */
        if(colors.isRgbSupported()) {
            // Uses the same isRgbSupported() check as the RGB row.
            mTempSeekbar.setVisibility(View.VISIBLE);

            tempSeekBar = ButterKnife.findById(mTempSeekbar, android.R.id.progress);
            tempSwitch = ButterKnife.findById(mTempSeekbar, android.R.id.icon);
            tempIcon = ButterKnife.findById(mTempSeekbar, android.R.id.icon1);

            tempIcon.setTag("blue_light_reduction_value");
            // This row hides its switch, and its icon is tagged with a preference key instead of a
            // path.
            tempSwitch.setVisibility(View.GONE);
            // Starts from the stored blue_light_reduction_value, or 0 when none is stored.
            tempSeekBar.setProgress(App.prefs.getInt("blue_light_reduction_value", 0));
            tempSeekBar.setMax(64);
            tempSeekBar.setOnSeekBarChangeListener(new ColorControlSeekListener(this));
        }

        // Both click listeners are attached whether or not those rows were made visible above.
        mRgbCalibration.setOnClickListener(new RgbCalibrationClickListener(this));
        mGammaCalibration.setOnClickListener(new GammaClickListener(this));

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the rows below re-read their current values from colors and
        // look up their child views again each time.
        super.onResume();

        toolbar.setTitle(R.string.color_control_title);

        /* Last used profile */
        if(colors.hasProfilesForDevice()) {
            // Shows the last used profile name when color_profile_name is stored, otherwise the
            // default summary. profilesSummary is only assigned in onActivityCreated's profiles
            // block, hence the null check.
            String lastProfile = App.prefs.getString("color_profile_name", null);

            if (profilesSummary != null) {
                profilesSummary.setText(lastProfile != null ? App.getFormattedString(R.string.last_used_profile,
                            lastProfile) : App.getResString(R.string.color_profiles_summary));
            }
        }

        /* Physical File Mods */
        if(colors.isSaturationSupported()) {

            /* Contrast */
            mContrast.setVisibility(View.VISIBLE);

            // Each seek-bar row follows the same steps: find its children, share the minus and
            // plus listeners, tag the bar with its file path, set the max, then load the current
            // value and attach seekBarListener.
            contrastTitle = ButterKnife.findById(mContrast, android.R.id.title);
            contrastSummary = ButterKnife.findById(mContrast, android.R.id.summary);
            contrastSwitch = ButterKnife.findById(mContrast, android.R.id.icon);
            contrastIcon = ButterKnife.findById(mContrast, android.R.id.icon1);

            contrastSeekBar = ButterKnife.findById(mContrast, android.R.id.progress);
            contrastMinus = ButterKnife.findById(mContrast, R.id.minus);
            contrastPlus = ButterKnife.findById(mContrast, R.id.plus);

            contrastMinus.setOnClickListener(minusClickListener);
            contrastPlus.setOnClickListener(plusClickListener);

            contrastSeekBar.setTag(colors.getContrastFile().getAbsolutePath());
            // Max comes before progress because SeekBar clamps to its current max: a contrast of
            // "300" lands at 300 under a max of 383, but would stop at 100 if set first.
            // Integer.valueOf throws on non-numeric content.
            contrastSeekBar.setMax(383);
            contrastSeekBar.setProgress((Integer.valueOf(colors.getContrast())));
            contrastSeekBar.setOnSeekBarChangeListener(seekBarListener);

            contrastTitle.setText(R.string.contrast);
            // The summary shows the bar's progress after clamping, not the raw string from colors.
            contrastSummary.setText(String.valueOf(contrastSeekBar.getProgress()));

            // The switch and the bar share the same tag, the absolute path of the contrast file.
            contrastSwitch.setTag(colors.getContrastFile().getAbsolutePath());
            contrastSwitch.setChecked(App.hasPreference(colors.getContrastFile().getAbsolutePath()));

            /* Hue */
            mHue.setVisibility(View.VISIBLE);

            hueTitle = ButterKnife.findById(mHue, android.R.id.title);
            hueSummary = ButterKnife.findById(mHue, android.R.id.summary);
            hueSwitch = ButterKnife.findById(mHue, android.R.id.icon);
            hueIcon = ButterKnife.findById(mHue, android.R.id.icon1);

            hueSeekBar = ButterKnife.findById(mHue, android.R.id.progress);
            hueMinus = ButterKnife.findById(mHue, R.id.minus);
            huePlus = ButterKnife.findById(mHue, R.id.plus);

            hueMinus.setOnClickListener(minusClickListener);
            huePlus.setOnClickListener(plusClickListener);

            hueSeekBar.setTag(colors.getHueFile().getAbsolutePath());
            // Hue uses a wider range than the other bars: a max of 1536 against 383.
            hueSeekBar.setMax(1536);
            hueSeekBar.setProgress((Integer.valueOf(colors.getHue())));
            hueSeekBar.setOnSeekBarChangeListener(seekBarListener);

            hueTitle.setText(R.string.hue);
            hueSummary.setText(String.valueOf(hueSeekBar.getProgress()));

            hueSwitch.setTag(colors.getHueFile().getAbsolutePath());
            hueSwitch.setChecked(App.hasPreference(colors.getHueFile().getAbsolutePath()));

            /* Invert */
            mInvert.setVisibility(View.VISIBLE);

            invertTitle = ButterKnife.findById(mInvert, android.R.id.title);
            invertSummary = ButterKnife.findById(mInvert, android.R.id.summary);
            invertSwitch = ButterKnife.findById(mInvert, android.R.id.icon);
            invertIcon = ButterKnife.findById(mInvert, android.R.id.icon1);

            // Invert has no seek bar; the whole row is clickable and goes to invertClickListener.
            mInvert.setOnClickListener(invertClickListener);

            invertTitle.setText(R.string.invert);
            // Exactly "0" reads as disabled; any other content, such as "1", reads as enabled.
            invertSummary.setText(colors.getInvert().equals("0") ? getString(R.string.disabled) : getString(R.string.enabled));

            invertSwitch.setTag(colors.getInvertFile().getAbsolutePath());
            invertSwitch.setChecked(App.hasPreference(colors.getInvertFile().getAbsolutePath()));

            /* Saturation */
            mSaturation.setVisibility(View.VISIBLE);

            saturationTitle = ButterKnife.findById(mSaturation, android.R.id.title);
            saturationSummary = ButterKnife.findById(mSaturation, android.R.id.summary);
            saturationSwitch = ButterKnife.findById(mSaturation, android.R.id.icon);
            saturationIcon = ButterKnife.findById(mSaturation, android.R.id.icon1);

            saturationSeekBar = ButterKnife.findById(mSaturation, android.R.id.progress);
            saturationMinus = ButterKnife.findById(mSaturation, R.id.minus);
            saturationPlus = ButterKnife.findById(mSaturation, R.id.plus);

            saturationMinus.setOnClickListener(minusClickListener);
            saturationPlus.setOnClickListener(plusClickListener);

            saturationSeekBar.setTag(colors.getSaturationFile().getAbsolutePath());
            saturationSeekBar.setMax(383);
            saturationSeekBar.setProgress(Integer.valueOf(colors.getSaturation()));
            saturationSeekBar.setOnSeekBarChangeListener(seekBarListener);

            saturationTitle.setText(R.string.saturation);
            saturationSummary.setText(String.valueOf(saturationSeekBar.getProgress()));

            saturationSwitch.setTag(colors.getSaturationFile().getAbsolutePath());
            saturationSwitch.setChecked(App.hasPreference(colors.getSaturationFile().getAbsolutePath()));

            /* Display Value */
            mDisplayValue.setVisibility(View.VISIBLE);

            displayValueTitle = ButterKnife.findById(mDisplayValue, android.R.id.title);
            displayValueSummary = ButterKnife.findById(mDisplayValue, android.R.id.summary);
            displayValueSwitch = ButterKnife.findById(mDisplayValue, android.R.id.icon);
            displayValueIcon = ButterKnife.findById(mDisplayValue, android.R.id.icon1);

            displayValueSeekBar = ButterKnife.findById(mDisplayValue, android.R.id.progress);
            displayValueMinus = ButterKnife.findById(mDisplayValue, R.id.minus);
            displayValuePlus = ButterKnife.findById(mDisplayValue, R.id.plus);

            displayValueMinus.setOnClickListener(minusClickListener);
            displayValuePlus.setOnClickListener(plusClickListener);

            // The display value row reads and tags the brightness file.
            displayValueSeekBar.setTag(colors.getBrightnessFile().getAbsolutePath());
            displayValueSeekBar.setMax(383);
            displayValueSeekBar.setProgress(Integer.valueOf(colors.getBrightness()));
            displayValueSeekBar.setOnSeekBarChangeListener(seekBarListener);

            displayValueTitle.setText(R.string.display_value);
            displayValueSummary.setText(String.valueOf(displayValueSeekBar.getProgress()));

            displayValueSwitch.setTag(colors.getBrightnessFile().getAbsolutePath());
            displayValueSwitch.setChecked(App.hasPreference(colors.getBrightnessFile().getAbsolutePath()));
        }

        /* HBM */
        if(colors.getHbmFile().exists()) {
            // Visible only while the HBM file exists, which is checked again on each resume.
            mHbm.setVisibility(View.VISIBLE);

            hbmTitle = ButterKnife.findById(mHbm, android.R.id.title);
            hbmSummary = ButterKnife.findById(mHbm, android.R.id.summary);
            hbmSwitch = ButterKnife.findById(mHbm, android.R.id.icon);
            hbmIcon = ButterKnife.findById(mHbm, android.R.id.icon1);

            // Like invert, HBM is a click-only row, handled by the separate hbmClickListener.
            mHbm.setOnClickListener(hbmClickListener);

            hbmTitle.setText(R.string.high_brightness_mode_title);
            // Same rule as invert: "0" is disabled and anything else is enabled.
            hbmSummary.setText(colors.getHbm().equals("0") ? getString(R.string.disabled) : getString(R.string.enabled));

            hbmSwitch.setTag(colors.getHbmFile().getAbsolutePath());
            hbmSwitch.setChecked(App.hasPreference(colors.getHbmFile().getAbsolutePath()));
        }
    }

    @Override public void onDestroyView() {
        // Unbinds before super.onDestroyView so the bound row containers and toolbar are released
        // with the view; the findById children stay assigned.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
