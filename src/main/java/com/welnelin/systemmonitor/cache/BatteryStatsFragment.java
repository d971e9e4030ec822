/*
 * Shows battery speed, per-hour rate and full-cycle time, read from BatteryEstimator, for the
 * current cycle and for average charging and discharging. onCreateView binds the text views and
 * fills them once through updateStats. While the fragment is resumed, a BatteryUpdateReceiver
 * registered for the battery info update action calls updateStats again on each broadcast. The
 * options menu opens a reset dialog whose choices ResetDialogListener turns into BatteryService
 * calls; the reset does not redraw, so new values appear on the next updateStats.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.battery.BatteryEstimator;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.format.Formatters;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;

public class BatteryStatsFragment extends Fragment {

    private View rootView;

    private TextView cycleSpeedView;
    private TextView cycleRateView;
    private TextView cycleSpeedTitleView;
    private TextView cycleRateTitleView;

    private TextView chargeSpeedView;
    private TextView chargeRateView;
    private TextView chargeTimeView;

    private TextView dischargeSpeedView;
    private TextView dischargeRateView;
    private TextView dischargeTimeView;

    /**
     * Set in onCreateView and read by onResume, onPause, updateStats and ResetDialogListener, so
     * it stays null until the view is first created.
     */
    Context context;
    /**
     * Created with the fragment and reused for every resume and pause pair.
     */
    private BroadcastReceiver batteryReceiver = new BatteryUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(LayoutRes.battery_stats_layout,
                container, false);

        cycleSpeedView = (TextView) rootView.findViewById(ResourceIds.textViewCycleSpeed);
        cycleRateView = (TextView) rootView.findViewById(ResourceIds.textViewCycleRateHour);
        cycleSpeedTitleView = (TextView) rootView.findViewById(ResourceIds.textViewCycleSpeedTitle);
        cycleRateTitleView = (TextView) rootView.findViewById(ResourceIds.textViewCycleRateTitle);

        chargeSpeedView = (TextView) rootView.findViewById(ResourceIds.textViewStatsChargeSpeed);
        chargeRateView = (TextView) rootView.findViewById(ResourceIds.textViewStatsChargeRateHour);
        chargeTimeView = (TextView) rootView.findViewById(ResourceIds.textViewStatsTimeToCharge);

        dischargeSpeedView = (TextView) rootView.findViewById(ResourceIds.textViewStatsDisChargeSpeed);
        dischargeRateView = (TextView) rootView.findViewById(ResourceIds.textViewStatsDisChargeRateHour);
        dischargeTimeView = (TextView) rootView.findViewById(ResourceIds.textViewStatsTimeToDisCharge);

        // Without this the framework does not call onCreateOptionsMenu, so the reset item would
        // not appear.
        setHasOptionsMenu(true);
        // Runs after every view field is bound, since updateStats writes to all ten.
        updateStats();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.resetStats) {
            // Item positions 0, 1 and 2 are the which values ResetDialogListener switches on, so
            // this array's order and that switch must change together.
            new AlertDialog.Builder(getActivity())
                    .setTitle(StringRes.reset_battery_statistics)
                    .setItems(new String[]{getString(StringRes.reset_charging_statistics),
                            getString(StringRes.reset_discharging_statistics),
                            getString(StringRes.reset_all_statistics)},
                            new ResetDialogListener(this)
                    )
                    .create()
                    .show();
        }
        // The superclass result is returned even when the reset item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResources.battery_stats_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only broadcasts carrying exactly this action string reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.welnelin.systemmonitor.battery.ACTION_BATTERY_INFO_UPDATE");
        context.registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so no update reaches the fragment while it is
        // paused.
        context.unregisterReceiver(batteryReceiver);
    }

    final void updateStats() {
        // The charging flag only picks the titles of the current-cycle row; that row's values come
        // from loadLastFive either way.
        boolean charging = BatteryService.readBatteryInfo(context).charging;
        long avgChargeTime = BatteryEstimator.averageDuration(context, true);
        long avgDischargeTime = BatteryEstimator.averageDuration(context, false);
        long lastCycle = BatteryEstimator.loadLastFive(context);
        // Durations are per percent in ms; 3.6e6 ms make an hour
        cycleSpeedTitleView.setText(getString(charging ? StringRes.charge_speed_1_ : StringRes.discharge_speed_1_));
        // -1 is the no-data value for all three estimates and shows as N/A instead of a formatted
        // figure.
        cycleSpeedView.setText(lastCycle == -1 ? "N/A" : Formatters.formatDuration(lastCycle, context));
        cycleRateTitleView.setText(getString(charging ? StringRes.charge_rate_per_hour : StringRes.discharge_rate_per_hour));
        // Example: 72,000 ms per percent gives 3.6e6 / 72,000 = 50.0% per hour.
        cycleRateView.setText(lastCycle == -1 ? "N/A" : String.format("%.1f%%", 3.6e6 / lastCycle));
        this.chargeSpeedView.setText(avgChargeTime == -1 ? "N/A" : Formatters.formatDuration(avgChargeTime, context));
        this.chargeRateView.setText(avgChargeTime == -1 ? "N/A" : String.format("%.1f%%", 3.6e6 / avgChargeTime));
        // Multiplying the per-percent time by 100 gives a full 0 to 100% time: 72,000 ms becomes
        // 7,200,000 ms, two hours.
        this.chargeTimeView.setText(avgChargeTime == -1 ? "N/A" : Formatters.formatDuration((long) avgChargeTime * 100, context));
        this.dischargeSpeedView.setText(avgDischargeTime == -1 ? "N/A" : Formatters.formatDuration(avgDischargeTime, context));
        this.dischargeRateView.setText(avgDischargeTime == -1 ? "N/A" : String.format("%.1f%%", 3.6e6 / avgDischargeTime));
        this.dischargeTimeView.setText(avgDischargeTime == -1 ? "N/A" : Formatters.formatDuration((long) avgDischargeTime * 100, context));
    }
}
