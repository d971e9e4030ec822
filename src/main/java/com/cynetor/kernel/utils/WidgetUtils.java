/*
 * Refreshes home screen widgets by sending the same update broadcast the system sends.
 */
package com.cynetor.kernel.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.cynetor.kernel.application.App;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Asks every placed widget of the given provider to update itself. */
    public static void update(Class<?> provider) {
        int[] ids = AppWidgetManager.getInstance(App.context)
                .getAppWidgetIds(new ComponentName(App.context, provider));
        Intent intent = new Intent(App.context, provider);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The broadcast is addressed to the provider class and carries the ids of all its placed
        // widgets, so the provider treats it as an update for each; with none placed the array is
        // empty.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        App.context.sendBroadcast(intent);
    }
}
