/*
 * Broadcasts an explicit ACTION_APPWIDGET_UPDATE to BatteryWidgetProvider carrying the ids of all
 * its widgets, so each battery widget is asked to redraw after settings are saved.
 */
package com.welnelin.systemmonitor.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class WidgetUpdateRunnable implements Runnable {

    final ConfigureBatteryWidgetActivity activity;
    
    WidgetUpdateRunnable(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {

        // The application context is used because finish has already been called on the activity
        // when this thread starts.
        Context context = activity.getApplicationContext();

        // Ask the provider to update all of its widgets
        Intent updateIntent = new Intent(context,BatteryWidgetProvider.class);
        ComponentName thisWidget = new ComponentName(context, BatteryWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget));
        context.sendBroadcast(updateIntent);
        
    }
}
