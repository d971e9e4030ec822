/*
 * Presents a menu of three per-app profile screens and launches the chosen one as an activity.
 * onCreateView inflates and injects the layout and recolours the shared toolbar cyan.
 * onActivityCreated themes the status bar and gives the three shape images 5dp of elevation.
 * onClick maps the tapped entry to its activity class.
 */
package com.cynetor.kernel;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynetor.kernel.c.ActivityThemer;
import com.cynetor.kernel.c.ThemeUtils;
import com.cynetor.kernel.per_app_profiles.ApplicationsList;
import com.cynetor.kernel.per_app_profiles.NewPowerProfile;
import com.cynetor.kernel.per_app_profiles.ProfileManager;

public class PerAppProfiles extends Fragment {

    @InjectView(R.id.applications_list)
    protected View mApplicationsList;
    @InjectView(R.id.new_app_profile)
    protected View mNewAppProfile;
    @InjectView(R.id.profile_manager)
    protected View mProfileManager;
    @InjectView(R.id.app_list_shape)
    protected ImageView mAppListShape;
    @InjectView(R.id.new_app_shape)
    protected ImageView mNewAppShape;
    @InjectView(R.id.profile_shape)
    protected ImageView mProfileShape;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_per_app_modes, container, false);

        ButterKnife.inject(this, v);

        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.cyan_700));

        MainActivity.toolbar.setTitle(R.string.per_app_modes);

        ViewCompat.setElevation(MainActivity.toolbar, ThemeUtils.dpToPxFloat(5f));

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // API 21 and up use the darker cyan 800 for the status bar, against the cyan 700 toolbar.
        int color = (Build.VERSION.SDK_INT >= 21) ? (R.color.cyan_800) : R.color.cyan_700;

        ActivityThemer.setStatusBarColor(getActivity(), getResources().getColor(color));

        ThemeUtils.applyThemeColor(getActivity(), R.color.cyan_700);

        ViewCompat.setElevation(mAppListShape, ThemeUtils.dpToPx(5f));
        ViewCompat.setElevation(mNewAppShape, ThemeUtils.dpToPx(5f));
        ViewCompat.setElevation(mProfileShape, ThemeUtils.dpToPx(5f));
    }

    @OnClick({R.id.applications_list, R.id.new_app_profile, R.id.profile_manager})
    public void onClick(View view) {
        // Compares the clicked view by reference with the injected fields, so it relies on inject
        // having stored exactly the views that carry the listeners.
        Class clazz = null;

        if (view == mApplicationsList) {
            clazz = ApplicationsList.class;
        } else if (view == mNewAppProfile) {
            clazz = NewPowerProfile.class;
        } else if (view == mProfileManager) {
            clazz = ProfileManager.class;
        }

        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the title on return because the toolbar is one static instance that each
        // fragment retitles.
        MainActivity.toolbar.setTitle(R.string.per_app_modes);
    }

    @Override
    public void onDestroyView() {
        // Nulls the injected fields before the superclass destroys the view.
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
