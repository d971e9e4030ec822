/*
 * Home screen widget that shows screen-on battery statistics from static getters on
 * BatteryMonitorService: screen-on time, battery lost while the screen is on, and active drain.
 * Each update rebuilds the RemoteViews, opens BatteryMonitorActivity on tap and pushes the views
 * to every given id. A broadcast whose action is this class's simple name refreshes the ids in its
 * extra, and other actions go to AppWidgetProvider.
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
import com.cynetor.kernel.services.BatteryMonitorService;
import com.welnelin.systemmonitor.format.Formatters;

public class ScreenOnWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_screen_on);

        // Unlike the screen-off widget, the duration text is formatted by Formatters with the
        // context instead of the service's own formatter.
        views.setTextViewText(R.id.screen_on_time, context.getString(R.string.screen_on_time, Formatters.formatDuration(BatteryMonitorService.getScreenOnDuration(), context)));
        views.setTextViewText(R.id.screen_on_usage, context.getString(R.string.screen_on_usage, String.valueOf(BatteryMonitorService.getBatteryLostDuringScreenOn()) + "%"));
        views.setTextViewText(R.id.screen_on_drain, context.getString(R.string.screen_on_drain, String.valueOf(BatteryMonitorService.getActiveDrain()) + "%"));

        Intent batteryMonitorIntent = new Intent(context, BatteryMonitorActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, batteryMonitorIntent, 0);
        views.setOnClickPendingIntent(R.id.widget, pendingIntent);

        App.mainHandler.postDelayed(new Runnable() {
            public void run() {
                App.mainHandler.removeCallbacks(this);

                // Checks BatteryMonitorService, not the NewBatteryMonitorService that the
                // screen-off widget checks.
                if (!ServiceUtils.isServiceRunning(BatteryMonitorService.class)) {
                    Toast.makeText(App.context, R.string.battery_monitor_service_not_running, Toast.LENGTH_LONG).show();
                }
            }
        }, 5000);

        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped here and never reach super.onReceive.
        if(intent == null || intent.getAction() == null) return;

        if(intent.getAction().equals(ScreenOnWidget.class.getSimpleName())) {
            onUpdate(context, AppWidgetManager.getInstance(context), intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        } else {
            super.onReceive(context, intent);
        }
    }

}
