/*
 * Lets the user pick one of three performance profiles and highlights the active one. After
 * theming, onActivityCreated shows a no-root empty view, swaps in a plain empty view when profiles
 * are unsupported, or registers for ProfileChangedEvent and queries the property through the root
 * shell. The event handler highlights the reported profile's title once and then unregisters.
 * Clicks broadcast the chosen action and move the highlight. Both paths share selectedProfileText,
 * the title currently drawn in orange.
 */
package com.cynetor.kernel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.eventbus.annotation.Subscribe;
import com.cynetor.kernel.abstracts.BaseFragment;
import com.cynetor.kernel.c.ActivityThemer;
import com.cynetor.kernel.c.ProfileChangedEvent;
import com.cynetor.kernel.c.RootManager;
import com.cynetor.kernel.c.RootShell;
import com.cynetor.kernel.c.ThemeUtils;

public class PerformanceProfiles extends BaseFragment {

    @InjectView(R.id.profiles_parent_layout)
    protected LinearLayout mProfilesParentLayout;
    @InjectView(R.id.profiles_layout)
    protected CardView mProfilesLayout;
    @InjectView(R.id.power_saving)
    @Optional
    protected View mPowerSaving;
    @InjectView(R.id.balance)
    @Optional
    protected View mBalance;
    @InjectView(R.id.performance)
    @Optional
    protected View mPerformance;

    /**
     * Title of the highlighted row; onClick turns it back to black before highlighting the next
     * one, so only one row stays orange.
     */
    private TextView selectedProfileText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_performance_profiles, container, false);

        ButterKnife.inject(this, v);

        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.deep_orange_500));

        MainActivity.toolbar.setTitle(R.string.performance_profiles_title);

        ViewCompat.setElevation(MainActivity.toolbar, ThemeUtils.dpToPxFloat(5f));

        return v;
    }

    boolean profileLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int color = (Build.VERSION.SDK_INT >= 21) ? (R.color.deep_orange_600) : R.color.deep_orange_500;

        ActivityThemer.setStatusBarColor(getActivity(), getResources().getColor(color));

        ThemeUtils.applyThemeColor(getActivity(), R.color.deep_orange_500);

        // Root is checked first, so on a device without root the no-root text is shown whether or
        // not profiles are supported.
        if (!RootManager.getInstance().shell.isRootAvailable()) {
            try {
                TextView text = (TextView) createEmptyView().findViewById(R.id.empty_textview);
                text.setText(R.string.performance_profiles_no_root);
            } catch (NullPointerException e) {
                // createEmptyView() returns null without an attached activity
            }
        } else if (App.supportsPerformanceProfiles) {
            // The guard avoids a second registration when onActivityCreated runs again while the
            // fragment is still registered.
            if (!App.getEventBus().isRegistered(this))
                App.getEventBus().register(this);

            // The output is not read here; the highlight is set by the ProfileChangedEvent
            // handler.
            RootShell.run("getprop fku.perf.profile");
        } else {
            createEmptyView();
        }
    }

    @Subscribe
    public void onEvent(ProfileChangedEvent event) {
        // Profile strings follow the receiver's numbering: 0 power saving, 1 balance, 2
        // performance. Anything else highlights balance, matching the receiver's fallback.
        switch (event.getProfile()) {
            case "0":
                if (mPowerSaving != null) {
                    selectedProfileText = (TextView) mPowerSaving.findViewById(android.R.id.title);
                }
                break;
            case "1":
                if (mBalance != null) {
                    selectedProfileText = (TextView) mBalance.findViewById(android.R.id.title);
                }
                break;
            case "2":
                if (mPerformance != null) {
                    selectedProfileText = (TextView) mPerformance.findViewById(android.R.id.title);
                }
                break;
            default:
                if (mBalance != null) {
                    selectedProfileText = (TextView) mBalance.findViewById(android.R.id.title);
                }
                break;
        }

        if (selectedProfileText != null) {
            selectedProfileText.setTextColor(App.getContext().getResources().getColor(R.color.deep_orange_500));
        }

        // Unregistering after one event means later highlight changes come only from onClick.
        App.getEventBus().unregister(this);
    }

    /**
     * Returns null when detached. The empty view is inflated without a parent and replaces the
     * profiles card only when both containers were injected; otherwise it is returned without
     * being shown.
     */
    private View createEmptyView() {
        if (getActivity() == null)
            return null;

        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_performance_profiles, null);

        if (mProfilesParentLayout != null && mProfilesLayout != null) {
            mProfilesParentLayout.removeView(mProfilesLayout);
            mProfilesParentLayout.addView(empty);
        }

        return empty;
    }

    @OnClick({R.id.power_saving, R.id.balance, R.id.performance})
    public void onClick(View view) {
        String intentString;

        // Unknown ids fall back to the balance action, as the receiver does for unknown actions.
        switch (view.getId()) {
            case R.id.power_saving:
                intentString = "com.cynetor.kernel.POWER_SAVING";
                break;
            case R.id.balance:
                intentString = "com.cynetor.kernel.BALANCE";
                break;
            case R.id.performance:
                intentString = "com.cynetor.kernel.PERFORMANCE";
                break;
            default:
                intentString = "com.cynetor.kernel.BALANCE";
                break;
        }

        Intent intent = new Intent(intentString);
        getActivity().sendBroadcast(intent);

        // Clears the previous highlight first; when the same row is tapped again, the next lines
        // recolour it orange.
        if (selectedProfileText != null) {
            selectedProfileText.setTextColor(App.getContext().getResources().getColor(android.R.color.black));
        }

        selectedProfileText = (TextView) view.findViewById(android.R.id.title);
        selectedProfileText.setTextColor(App.getContext().getResources().getColor(R.color.deep_orange_500));
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.toolbar.setTitle(R.string.performance_profiles_title);
    }

    @Override
    public void onDestroyView() {
        // Nulls the injected fields before the superclass destroys the view.
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
