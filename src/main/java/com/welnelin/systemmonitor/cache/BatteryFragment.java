/*
 * Shows the battery temperature and, when the history preference is on, the average, maximum,
 * minimum and a chart of stored temperature samples. onCreateView inflates the layout, connects
 * the four chart buttons to listener objects that act on batteryHistoryView, and clears the stat
 * labels. onResume registers a receiver for the battery update broadcast and refreshes at once;
 * each broadcast calls updateBatteryStats again until onPause unregisters it. updateBatteryStats
 * reads data through BatteryService and reduces the history list with three small loops. The
 * context field is set in onCreateView, which must run before onResume or any update.
 */
package com.welnelin.systemmonitor.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnelin.systemmonitor.BatteryMonitorView;
import com.welnelin.systemmonitor.battery.BatteryInfo;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.battery.TimeValue;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.List;

public class BatteryFragment extends Fragment {
    /**
     * Package-private so the pan and zoom listener classes in this package can reach the chart
     * directly.
     */
    BatteryMonitorView batteryHistoryView;

    private Context context;

    private View rootView;

    private View statsView;
    private TextView utilizationTitle;
    private TextView speedTitle;
    private TextView maxSpeedTitle;
    private TextView minSpeedTitle;

    private TextView usageAvg;
    private TextView speedValue;
    private TextView minSpeedValue;
    private TextView maxSpeedValue;

    /**
     * Each listener holds this fragment and reaches batteryHistoryView only when clicked, so it
     * can be created before the view exists.
     */
    private View.OnClickListener zoomOutListener = new ZoomOutListener(this);
    private View.OnClickListener zoomInListener = new ZoomInListener(this);

    private View.OnClickListener panLeftListener = new PanLeftListener(this);
    private View.OnClickListener panRightListener = new PanRightListener(this);

    /**
     * One receiver instance is kept so that onPause unregisters the same object that onResume
     * registered.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        rootView = inflater.inflate(com.welnelin.systemmonitor.color.LayoutRes.battery_fragment, null);

        rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.minus).setOnClickListener(zoomOutListener);
        rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.plus).setOnClickListener(zoomInListener);

        rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.back).setOnClickListener(panLeftListener);
        rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.forward).setOnClickListener(panRightListener);

        statsView = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.batteryStats);

        batteryHistoryView = (BatteryMonitorView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.batteryHistoryView);
        batteryHistoryView.setTextSize(12);
        // Chart settings are applied before the first draw, and invalidate makes it redraw with
        // them.
        batteryHistoryView.percentMode = true;
        batteryHistoryView.percentScale = 1000f;
        batteryHistoryView.invalidate();

        utilizationTitle = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.utilizationTitle);
        speedTitle = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.speedTitle);
        minSpeedTitle = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.minSpeedTitle);
        maxSpeedTitle = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.maxSpeedTitle);

        usageAvg = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.usageAvg);
        speedValue = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.speedValue);
        minSpeedValue = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.minSpeedValue);
        maxSpeedValue = (TextView) statsView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.maxSpeedValue);

        // The shared stats layout is relabelled: the title beside minSpeedValue gets the max
        // string and the one beside maxSpeedValue gets the min string, matching the values written
        // in updateBatteryStats.
        utilizationTitle.setText(com.welnelin.systemmonitor.color.StringRes.battery_temperature);
        speedTitle.setText(com.welnelin.systemmonitor.color.StringRes.statistics_average);
        minSpeedTitle.setText(com.welnelin.systemmonitor.color.StringRes.max);
        maxSpeedTitle.setText(com.welnelin.systemmonitor.color.StringRes.min);

        // Values stay empty until the first successful read.
        usageAvg.setText("");
        speedValue.setText("");
        minSpeedValue.setText("");
        maxSpeedValue.setText("");


        // Both zoom buttons get a left margin equal to the right edge of the chart's textBounds,
        // read after setTextSize(12) above.
        View plusButton = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.plus);
        RelativeLayout.LayoutParams plusParams = (RelativeLayout.LayoutParams) plusButton.getLayoutParams();
        plusParams.leftMargin = batteryHistoryView.textBounds.right;
        plusButton.setLayoutParams(plusParams);

        View minusButton = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.minus);
        RelativeLayout.LayoutParams minusParams = (RelativeLayout.LayoutParams) minusButton.getLayoutParams();
        minusParams.leftMargin = batteryHistoryView.textBounds.right;
        minusButton.setLayoutParams(minusParams);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here pairs with unregisterReceiver in onPause; the direct refresh shows
        // data without waiting for the next broadcast.
        IntentFilter filter = new IntentFilter("com.welnelin.systemmonitor.battery.ACTION_BATTERY_INFO_UPDATE");
        context.registerReceiver(batteryReceiver, filter);

        updateBatteryStats();
    }

    /**
     * Package-private because BatteryReceiver calls it on every update broadcast.
     */
    void updateBatteryStats() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);

        // The preference counts as enabled when it has never been set.
        boolean historyEnabled = p.getBoolean(getString(com.welnelin.systemmonitor.color.StringRes.battery_history_key), true);

        BatteryInfo info;

        if (historyEnabled) {
            info = BatteryService.getCurrentInfo(context);
        } else {
            info = BatteryService.readBatteryInfo(context);
        }

        // A null info leaves every label as it was.
        if (info != null) {
            // The temperature is rounded to a whole number before formatting, e.g. 31.6 becomes
            // 32.
            usageAvg.setText(Formatters.formatTemperature(Math.round(info.temperature), 0, context));

            // With history off, the three history labels show "-" and the chart is left untouched.
            if (!historyEnabled) {
                speedValue.setText("-");
                minSpeedValue.setText("-");
                maxSpeedValue.setText("-");
            } else {
                List<TimeValue> loadedValues = BatteryService.loadTemperatureHistory(context);

                // A null list leaves the history labels and the chart unchanged.
                if (loadedValues != null) {
                    // The helpers already truncate to int, so an average of 30.9 shows as 30;
                    // Math.round does not change it.
                    speedValue.setText(Formatters.formatTemperature(Math.round(averageValue(loadedValues)), 0, context));
                    minSpeedValue.setText(Formatters.formatTemperature(Math.round(maxValue(loadedValues)), 0, context));
                    maxSpeedValue.setText(Formatters.formatTemperature(Math.round(minValue(loadedValues)), 0, context));

                    // postInvalidate schedules a redraw of the chart with the new list.
                    batteryHistoryView.setValues(loadedValues);
                    batteryHistoryView.postInvalidate();
                }
            }
        }
    }

    /**
     * Starts at Integer.MAX_VALUE and lowers the running minimum per sample, then truncates, e.g.
     * samples 30.7 and 28.4 give 28; an empty list returns Integer.MAX_VALUE.
     */
    private int minValue(List<TimeValue> array) {
        float minValue = Integer.MAX_VALUE;
        for (TimeValue value : array) {
            minValue = value.value < minValue ? value.value : minValue;
        }
        return (int) minValue;
    }

    /**
     * Starts at Integer.MIN_VALUE and raises the running maximum, then truncates, e.g. 30.7 and
     * 28.4 give 30; an empty list returns Integer.MIN_VALUE.
     */
    private int maxValue(List<TimeValue> array) {
        float maxValue = Integer.MIN_VALUE;
        for (TimeValue value : array) {
            maxValue = value.value > maxValue ? value.value : maxValue;
        }
        return (int) maxValue;
    }

    /**
     * Sums and divides by the count, then truncates: 30 and 29 give 29.5 and then 29. On an empty
     * list 0f/0 is NaN, which casts to 0.
     */
    private int averageValue(List<TimeValue> array) {
        float average = 0;
        for (TimeValue value : array) {
            average += value.value;
        }

        average = average / array.size();
        return (int) average;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context.unregisterReceiver(batteryReceiver);
    }
}
