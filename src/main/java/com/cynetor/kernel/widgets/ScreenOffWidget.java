/*
 * Home screen widget that shows screen-off battery statistics read from static getters on
 * NewBatteryMonitorService: time, battery lost, deep sleep, idle awake time with its share of
 * screen-off time, and idle drain. Each update builds a fresh RemoteViews, makes a tap open
 * BatteryMonitorActivity and pushes the views to every given widget id. A broadcast whose action
 * equals this class's simple name runs the same update for the ids in its extra; other actions go
 * to the standard provider handling.
 */
package com.cynetor.kernel.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.BatteryMonitorActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ServiceUtils;
import com.cynetor.kernel.services.NewBatteryMonitorService;

public class ScreenOffWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // A fresh RemoteViews is built on each update, so every text and the click handler must be
        // set again before the single updateAppWidget call.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_screen_off);

        views.setTextViewText(R.id.screen_off_time, context.getString(R.string.screen_on_time, NewBatteryMonitorService.formatDuration(NewBatteryMonitorService.getScreenOffDuration())));
        views.setTextViewText(R.id.screen_off_usage, context.getString(R.string.screen_on_usage, String.valueOf(NewBatteryMonitorService.getScreenOffLostBattery()) + "%"));
        views.setTextViewText(R.id.screen_off_deep_sleep, context.getString(R.string.screen_off_deep_sleep, NewBatteryMonitorService.formatDuration(NewBatteryMonitorService.getDeepSleepMillis())));
        // The second value is idle awake time as a share of screen-off duration from
        // computePercentage, with a percent sign appended.
        views.setTextViewText(R.id.screen_off_idle_awake, context.getString(R.string.screen_off_idle_awake, NewBatteryMonitorService.formatDuration(NewBatteryMonitorService.getIdleAwakeMillis()), String.valueOf(NewBatteryMonitorService.computePercentage(NewBatteryMonitorService.getIdleAwakeMillis(), NewBatteryMonitorService.getScreenOffDuration())) + "%"));
        views.setTextViewText(R.id.screen_off_drain, context.getString(R.string.screen_off_drain, String.valueOf(NewBatteryMonitorService.getIdleDrainPercent()) + "%"));

        Intent batteryMonitorIntent = new Intent(context, BatteryMonitorActivity.class);
        // With request code 0 and the same intent, each update gets a matching PendingIntent that
        // opens the activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, batteryMonitorIntent, 0);
        views.setOnClickPendingIntent(R.id.widget, pendingIntent);

        // Five seconds after each update, a main-thread toast warns if the monitor service is not
        // running; the widget itself is updated right away and does not wait for this check.
        App.mainHandler.postDelayed(new Runnable() {
            public void run() {
                App.mainHandler.removeCallbacks(this);

                if (!ServiceUtils.isServiceRunning(NewBatteryMonitorService.class)) {
                    Toast.makeText(App.context, R.string.battery_monitor_service_not_running, Toast.LENGTH_LONG).show();
                }
            }
        }, 5000);

        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action return here and never reach super.onReceive.
        if(intent == null || intent.getAction() == null) return;

        if(intent.getAction().equals(ScreenOffWidget.class.getSimpleName())) {
            onUpdate(context, AppWidgetManager.getInstance(context), intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        } else {
            super.onReceive(context, intent);
        }
    }

}
