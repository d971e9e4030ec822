/*
 * Shows the battery level and a charge or discharge forecast, with a history chart and four
 * buttons that move it. Each resume registers a receiver for battery info update broadcasts and
 * then calls refreshBatteryInfo. That method reads a BatteryInfo from either the history-backed
 * source or a direct read, chosen by a preference. It fills the stats texts and feeds predictions
 * and history to the chart. It also stores the level in batteryPercentage, which
 * getBatteryQuartileLine turns into a color for the optional PercentListener, so the refresh must
 * run before the callback. onPause removes the receiver again.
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
import android.widget.TextView;

import com.welnelin.systemmonitor.BatteryMonitorView;
import com.welnelin.systemmonitor.color.Colors;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.battery.BatteryInfo;
import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.battery.TimeValue;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.List;

public class BatteryFragment2 extends Fragment {

    private Context context;
    
    private View rootView;

    private View batteryStatsView;
    
    private TextView utilizationTitle;
    private TextView speedTitle;
    private TextView minSpeedTitle;
    private TextView maxSpeedTitle;
    
    private TextView usageAvg;
    private TextView speedValue;
    private TextView minSpeedValue;
    private TextView maxSpeedValue;

    /**
     * Last level written by refreshBatteryInfo. It stays 0 until a non-null BatteryInfo is read,
     * so the quartile color starts in the lowest band.
     */
    private float batteryPercentage;
    
    /**
     * Package-private so the button listeners in this package can move the chart. It is only set
     * in onCreateView, so a click before that finds it null.
     */
    BatteryMonitorView batteryHistoryView;

    /**
     * May stay null; when set, it receives the quartile color on each resume.
     */
    PercentListener callback;
    
    public void setCallback(PercentListener listener) {
        this.callback = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        // With a null parent, the inflated root gets no layout parameters from a container.
        rootView = inflater.inflate(LayoutRes.battery_fragment, null);

        View minusView = rootView.findViewById(ResourceIds.minus);
        // The listener fields are set by field initializers at construction, so they already exist
        // here.
        minusView.setOnClickListener(minusListener);

        View plusView = rootView.findViewById(ResourceIds.plus);
        plusView.setOnClickListener(plusListener);

        View backView = rootView.findViewById(ResourceIds.back);
        backView.setOnClickListener(backListener);

        View forwardView = rootView.findViewById(ResourceIds.forward);
        forwardView.setOnClickListener(forwardListener);
        
        batteryStatsView = rootView.findViewById(ResourceIds.batteryStats);
        batteryHistoryView = (BatteryMonitorView) rootView.findViewById(ResourceIds.batteryHistoryView);
        batteryHistoryView.setTextSize(12);
        
        // The stats labels live inside the batteryStats view, so they are looked up from it rather
        // than from the root.
        utilizationTitle = (TextView) batteryStatsView.findViewById(ResourceIds.utilizationTitle);
        speedTitle = (TextView) batteryStatsView.findViewById(ResourceIds.speedTitle);
        minSpeedTitle = (TextView) batteryStatsView.findViewById(ResourceIds.minSpeedTitle);
        maxSpeedTitle = (TextView) batteryStatsView.findViewById(ResourceIds.maxSpeedTitle); 
        
        usageAvg = (TextView) batteryStatsView.findViewById(ResourceIds.usageAvg);
        speedValue = (TextView) batteryStatsView.findViewById(ResourceIds.speedValue);
        minSpeedValue = (TextView) batteryStatsView.findViewById(ResourceIds.minSpeedValue);
        maxSpeedValue = (TextView) batteryStatsView.findViewById(ResourceIds.maxSpeedValue);

        utilizationTitle.setText(StringRes.battery_percentage);
        // These placeholders hold until refreshBatteryInfo gets a non-null BatteryInfo; the titles
        // are then switched by charging state.
        speedTitle.setText("Complete at");
        minSpeedTitle.setText(StringRes.battery_time_to_empty);
        maxSpeedTitle.setText("");
        
        usageAvg.setText("");
        speedValue.setText("");
        minSpeedValue.setText("");
        maxSpeedValue.setText("");
        
        return rootView;

    }

    
    /**
     * Boundary values go to the upper band: 24.9 gives the Q1 line, 25 gives Q2, 74.9 gives Q3,
     * and 75 or 100 give Q4.
     */
    public int getBatteryQuartileLine() {
        
        int color = 0;
        
        if(batteryPercentage < 25.0f)
            color = Colors.batteryQ1Line;
        else if(batteryPercentage < 50.0f)
            color = Colors.batteryQ2Line;
        else if(batteryPercentage < 75.0f)
            color = Colors.batteryQ3Line;
        else 
            color = Colors.batteryQ4Line;
        
        return color;
        
    }


    /**
     * The same instance must be passed to unregisterReceiver in onPause, so it is kept as a field.
     */
    private BroadcastReceiver batteryInfoReceiver = new BatteryInfoReceiver(this);
    
    @Override
    public void onResume() {

        super.onResume();

        IntentFilter infoFilter = new IntentFilter("com.welnelin.systemmonitor.battery.ACTION_BATTERY_INFO_UPDATE");
        // Registered here and removed in onPause, so updates arrive only while the fragment is
        // resumed.
        context.registerReceiver(batteryInfoReceiver, infoFilter);
        
        // Fills the display at once instead of waiting for the next broadcast.
        refreshBatteryInfo();
        
        // Runs after the refresh so the color reflects the level just read.
        if(callback != null) callback.onPercentChanged(getBatteryQuartileLine());

    }

    /**
     * On null info nothing is changed, so the previous texts, chart and level stay as they were.
     */
    final void refreshBatteryInfo() {

        BatteryInfo info;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the preference was never set, so the history source and forecasts
        // are used by default.
        boolean history = prefs.getBoolean(getString(StringRes.battery_history_key), true);
        
        if(history) {
            info = BatteryService.getCurrentInfo(context);
        } else {
            info = BatteryService.readBatteryInfo(context);
        }
        
        if(info != null) {
            
            batteryPercentage = info.level;
            boolean charging = info.charging;
            
            usageAvg.setText(Formatters.formatPercent(batteryPercentage));
            
            speedTitle.setText(getString((charging ? StringRes.battery_charged_at : StringRes.battery_empty_at)));
            minSpeedTitle.setText(getString((charging ? StringRes.battery_charged_in : StringRes.battery_empty_in)));
            
            // Without history there is no forecast, so both values show a dash.
            if(!history) {
                
                speedValue.setText("-");
                minSpeedValue.setText("-");
                
            } else {

                List<TimeValue> predictions = BatteryService.loadPredictions(context);

                // With no predictions, the forecast texts and the chart keep whatever they showed
                // before.
                if(predictions != null && predictions.size() != 0) {
                    
                    Long duration;
                    
                    // Already empty while discharging or full while charging
                    if((!charging && batteryPercentage == 0) || (charging && batteryPercentage == 100)) {
                        // Zero makes the completion time now and the remaining duration zero.
                        duration = 0L;
                    } else {
                        int size = predictions.size();
                        // The last prediction's timestamp is taken as the moment the end state is
                        // reached; a last timestamp one hour ahead gives 3,600,000 ms.
                        duration = predictions.get(size-1).timestamp - System.currentTimeMillis();
                    }

                    // Adding the current time back yields roughly the last prediction's timestamp,
                    // or now in the zero case.
                    long completeMillis = duration + System.currentTimeMillis();
                    speedValue.setText(Formatters.formatTime(completeMillis,context) + ", " + Formatters.formatRelativeDate(completeMillis,context));
                    minSpeedValue.setText(Formatters.formatDuration(duration,context));
                    
                    // The chart is refilled only when predictions exist; a null history leaves it
                    // unchanged.
                    List<TimeValue> historyArray = BatteryService.loadBatteryHistory(context);
                    
                    if(historyArray != null) {
                        
                        if(predictions != null) {
                            batteryHistoryView.setPredictionArray(predictions);
                        }

                        batteryHistoryView.setValues(historyArray);
                        // Redraws only after both arrays are in place.
                        batteryHistoryView.refresh();
                        
                    }

                }
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Pairs with the registration in onResume; the same receiver instance is removed.
        context.unregisterReceiver(batteryInfoReceiver);

    }
    
    /**
     * Minus calls scrollForward on the chart, plus calls scrollBackward and back calls shiftRight;
     * forward uses a RefreshClickListener. Each listener holds this fragment.
     */
    private View.OnClickListener minusListener = new ZoomOutListener2(this);

    private View.OnClickListener plusListener = new ZoomInListener2(this);

    private View.OnClickListener backListener = new PanBackListener(this);

    private View.OnClickListener forwardListener = new RefreshClickListener(this);
    
    
}
