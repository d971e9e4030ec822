/*
 * Builds the color control screen as a fragment with three rows, for RGB calibration, gamma
 * calibration and color profiles, each made visible only when the device's ColorSettings reports
 * support for it. onCreateView inflates the layout and binds the rows. For each shown row it fills
 * the title and summary and picks a checked or unchecked icon by whether FileUtils.readValue
 * returns a value for that row's file. onActivityCreated then themes the activity and attaches a
 * click listener to all three rows, whichever are shown, and onDestroyView releases the bindings.
 */
package com.cynetor.kernel;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.settings.ColorSettings;
import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.List;

public class ColorControl extends Fragment {

    @InjectView(R.id.rgb_calibration)
    protected View mRgbCalibration;

    @InjectView(R.id.gamma_calibration)
    protected View mGammaCalibration;

    @InjectView(R.id.profile_load)
    protected View mProfiles;

    /**
     * These are child views of the three rows, found inside a row only when that row is shown; for
     * a hidden row they stay null.
     */
    protected TextView rgbTitle;
    protected TextView rgbSummary;
    protected ImageView rgbIndicator;
    protected TextView gammaTitle;
    protected TextView gammaSummary;
    protected View gammaIndicator;
    protected TextView profilesTitle;
    protected TextView profilesSummary;
    protected View profilesIndicator;
    protected ImageView rgbIcon;
    protected ImageView gammaIcon;
    protected ImageView profilesIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_color_control,
                container, false);
        // Binds against rootView because this fragment's views live in the tree it just inflated.
        ButterKnife.inject(this,rootView);
        // Recolors the shared MainActivity toolbar for this screen each time the view is created.
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.deep_purple_700));
        android.support.v4.view.ViewCompat.f(MainActivity.toolbar, ThemeUtils.dpToPx(5f));
        // A fresh settings lookup for this device decides which rows become visible; a row whose
        // check fails keeps whatever visibility the layout gives it.
        ColorSettings settings = new ColorSettings().getDeviceSettings();

        // RGB Calibration
        if (settings.hasRgbCalibration()) {
            mRgbCalibration.setVisibility(View.VISIBLE);
            // Each row holds standard title, summary, icon and icon1 children, which are looked up
            // by these framework ids.
            rgbTitle = ButterKnife.findById(mRgbCalibration, android.R.id.title);
            rgbSummary = ButterKnife.findById(mRgbCalibration, android.R.id.summary);
            rgbIcon = ButterKnife.findById(mRgbCalibration, android.R.id.icon);
            rgbIndicator = ButterKnife.findById(mRgbCalibration, android.R.id.icon1);
            rgbTitle.setText(R.string.rgb_title);
            rgbSummary.setText(R.string.rgb_summary);
            // The icon is tagged with the RGB path it reflects. When readValue with a null default
            // returns null, the unchecked drawable is chosen; any other value selects the checked
            // one.
            rgbIcon.setTag(settings.getRgbPath());
            if (FileUtils.readValue(settings.getRgbPath(), null) == null) {
                rgbIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_material));
            } else {
                rgbIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_015));
            }
            rgbIcon.setColorFilter(getResources().getColor(R.color.deep_purple_700));
            rgbIndicator.setTag(settings.getRgbPath());
        }

        // Gamma Calibration
        if (settings.hasGammaCalibration()) {
            mGammaCalibration.setVisibility(View.VISIBLE);
            gammaTitle = ButterKnife.findById(mGammaCalibration, android.R.id.title);
            gammaSummary = ButterKnife.findById(mGammaCalibration, android.R.id.summary);
            gammaIcon = ButterKnife.findById(mGammaCalibration, android.R.id.icon);
            gammaIndicator = ButterKnife.findById(mGammaCalibration, android.R.id.icon1);
            gammaTitle.setText(R.string.gamma_calibration_title);
            gammaSummary.setText(R.string.gamma_calibration_summary);
            gammaIndicator.setTag(settings.getRgbPath());
            // getGammaPaths may be a single path String or a List of paths. For a list, the first
            // entry stands for the whole set, and any other type leaves the icon untouched.
            Object gammaPaths = settings.getGammaPaths();
            String gammaIndicatorCheck = null;
            if (gammaPaths instanceof String) {
                gammaIndicatorCheck = (String) gammaPaths;
            } else if (gammaPaths instanceof List){
                // An empty list makes get(0) throw IndexOutOfBoundsException.
                gammaIndicatorCheck = ((List<String>) gammaPaths).get(0);
            }
            if (gammaIndicatorCheck != null) {
                gammaIcon.setTag(gammaIndicatorCheck);
                if (FileUtils.readValue(gammaIndicatorCheck, null) == null) {
                    gammaIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_material));
                } else {
                    gammaIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_015));
                }
                gammaIcon.setColorFilter(getResources().getColor(R.color.deep_purple_700));
            }
        }

        // Color Profile Preset
        if (settings.hasColorProfiles()) {
            mProfiles.setVisibility(View.VISIBLE);
            profilesTitle = ButterKnife.findById(mProfiles, android.R.id.title);
            profilesSummary = ButterKnife.findById(mProfiles, android.R.id.summary);
            profilesIcon = ButterKnife.findById(mProfiles, android.R.id.icon);
            profilesIndicator = ButterKnife.findById(mProfiles, android.R.id.icon1);
            profilesTitle.setText(R.string.color_profiles_title);
            profilesSummary.setText(R.string.color_profiles_summary);
            // Unlike the other rows, the profile check reads the literal key "color_profile"
            // instead of a path from settings.
            profilesIcon.setTag("color_profile");
            if (FileUtils.readValue("color_profile", null) == null) {
                profilesIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_material));
            } else {
                profilesIcon.setImageDrawable(getResources().getDrawable(R.drawable.abc_btn_check_to_on_mtrl_015));
            }
            profilesIcon.setColorFilter(getResources().getColor(R.color.deep_purple_700));
            // Only the profile row hides its icon1 indicator.
            profilesIndicator.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on resume, so returning to this fragment restores it on the shared
        // toolbar.
        MainActivity.toolbar.setTitle(R.string.color_control_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On API 21 and above, ActivityThemer gets the darker 800 shade; older versions get the
        // same 700 shade used elsewhere here.
        int actionColor = Build.VERSION.SDK_INT >= 21 ? R.color.deep_purple_800 : R.color.deep_purple_700;
        ActivityThemer.applyColor(getActivity(), getResources().getColor(actionColor));
        ThemeUtils.tintActivity(getActivity(), R.color.deep_purple_700);

        // Listeners are attached here, after onCreateView has bound the rows, and each one
        // receives this fragment.
        mRgbCalibration.setOnClickListener(new OpenRgbListener(this));
        mGammaCalibration.setOnClickListener(new OpenGammaListener(this));
        mProfiles.setOnClickListener(new OpenProfilesListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three rows that were bound in onCreateView.
        ButterKnife.reset(this);
    }
}
