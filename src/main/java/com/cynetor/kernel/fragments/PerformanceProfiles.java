/*
 * Shows the three performance profiles as cards plus a battery saver toggle, and broadcasts the
 * chosen profile. onCreate reads the three action strings from resources, onCreateView binds the
 * views and adds ripple foregrounds, and onActivityCreated fills the toggle's text from the stored
 * battery saver level. A card tap goes through onClick, which sends the action as a broadcast and
 * moves the accent color to that card's title. onResume either shows the empty view or asks the
 * shell for the current profile property, handing the output to a callback.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.DeviceUtils;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.ShellUtils;

public class PerformanceProfiles extends ToolbarFragment {

    // Profile actions handled by services.PerformanceProfilesService; the snooze ones come from
    // the battery saver notification.
    public static final String ACTION_POWER_SAVE = "com.cynetor.kernel.POWER_SAVING";
    public static final String ACTION_POWER_SAVE_SNOOZE = "com.cynetor.kernel.POWER_SAVING_SNOOZE";
    public static final String ACTION_BALANCED = "com.cynetor.kernel.BALANCE";
    public static final String ACTION_BALANCED_SNOOZE = "com.cynetor.kernel.BALANCE_SNOOZE";
    public static final String ACTION_PERFORMANCE = "com.cynetor.kernel.PERFORMANCE";

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.battery_saver)
    protected View mBatterySaverToggle;
    @Bind(R.id.profiles_parent_layout)
    protected View mProfilesParentLayout;
    @Bind(R.id.power_saving)
    protected CardView mPowerSaving;
    @Bind(R.id.balance)
    protected CardView mBalance;
    @Bind(R.id.performance)
    protected CardView mPerformance;
    @Bind(R.id.empty_view)
    protected LinearLayout emptyView;

    /**
     * Taken from the battery saver toggle's android.R.id.title child in onCreateView, which runs
     * before onActivityCreated sets its text.
     */
    private TextView batterySaverTitle;
    TextView batterySaverSummary;

    /**
     * Static, and set only in onCreate.
     */
    static String powerSavingAction, balanceAction, performanceAction;

    /**
     * Title of the most recently tapped card; it stays null until the first tap, so onClick skips
     * the color reset then.
     */
    TextView selectedTitle;

    /**
     * A single listener instance per fragment, attached to the battery saver toggle in
     * onActivityCreated.
     */
    private View.OnClickListener clickListener = new BatterySaverClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_performance_profiles, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        batterySaverTitle = ButterKnife.findById(mBatterySaverToggle, android.R.id.title);
        batterySaverSummary = ButterKnife.findById(mBatterySaverToggle, android.R.id.summary);

        // Each card gets the result of its own getSelectableBackground call as foreground, only
        // where DeviceUtils.supportsRipple() returns true.
        if (DeviceUtils.supportsRipple()) {
            if (mPowerSaving != null) {
                mPowerSaving.setForeground(getSelectableBackground());
            }
            if (mBalance != null) {
                mBalance.setForeground(getSelectableBackground());
            }
            if (mPerformance != null) {
                mPerformance.setForeground(getSelectableBackground());
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before onCreateView, so these action strings are set before any
        // card can be tapped.
        powerSavingAction = App.context.getString(R.string.perf_profile_power_saving);
        balanceAction = App.context.getString(R.string.perf_profile_balance);
        performanceAction = App.context.getString(R.string.perf_profile_performance);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        batterySaverTitle.setText(R.string.turn_on_automatically);
        // A stored level from 1 to 99 is formatted into battery_saver_level_summary, e.g. 15 fills
        // the summary with 15. The default 0, or 100, or any value outside that range shows the
        // never text instead.
        int level = App.prefs.getInt("battery_saver_level", 0);
        if (level > 0 && level < 100) {
            batterySaverSummary.setText(getString(R.string.battery_saver_level_summary, level));
        } else {
            batterySaverSummary.setText(getString(R.string.never));
        }
        mBatterySaverToggle.setOnClickListener(clickListener);
    }

    public Drawable getSelectableBackground() {
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        // The styled attribute array is recycled right after the drawable is read, because
        // TypedArray instances are pooled by the framework.
        TypedArray ta = getActivity().obtainStyledAttributes(attrs);
        Drawable drawableFromTheme = ta.getDrawable(0);
        ta.recycle();
        return drawableFromTheme;
    }

    private void showEmptyView() {
        mProfilesParentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.power_saving, R.id.balance, R.id.performance})
    public void onClick(View view) {

        int i = view.getId();
        final String action;
        // Any id other than the three cards falls back to the balanced action.
        action = (i == R.id.power_saving) ? powerSavingAction :
                (i == R.id.balance) ? balanceAction :
                        (i == R.id.performance) ? performanceAction : balanceAction;

        Intent performanceProfile = new Intent(action);
        getActivity().sendBroadcast(performanceProfile);

        // Restores the previous card's title to white on a dark theme and black otherwise, before
        // the new title is highlighted.
        if (selectedTitle != null) {
            int resource = com.cynetor.kernel.utils.ThemeUtils.isDarkTheme() ?
                    android.R.color.white : android.R.color.black;
            selectedTitle.setTextColor(ContextCompat.getColor(App.context, resource));
        }

        // Expects every card to contain a TextView with android.R.id.title; that title keeps the
        // accent color until another card is tapped.
        selectedTitle = (TextView) view.findViewById(android.R.id.title);
        selectedTitle.setTextColor(ContextCompat.getColor(App.context, R.color.colorAccent));
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(R.string.performance_profiles_title);
        // Without a root shell, the empty view gets the no-root text. When root is there but
        // App.loaded is false, the empty view keeps whatever text its layout gives it.
        if (!RootShell.getInstance().shell.isAvailable()) {
            showEmptyView();
            ((TextView) emptyView.findViewById(R.id.empty_textview))
                    .setText(R.string.performance_profiles_no_root);
        } else if (App.loaded) {
            // The getprop output goes to a PowerProfileChangeCallback built with this fragment.
            ShellUtils.runCommandsWithOptions(
                    new PowerProfileChangeCallback(this), true, new String[]{"getprop fku.perf.profile"});
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the seven bound view fields before the view hierarchy is torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
