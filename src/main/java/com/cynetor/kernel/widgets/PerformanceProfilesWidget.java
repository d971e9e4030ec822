/*
 * Home-screen widget with power saving, balance and performance buttons, which highlights the
 * active profile in orange. onUpdate builds a shared RemoteViews whose buttons send broadcasts
 * named by string resources. When no profile is known yet, it registers with App.pluginManager and
 * runs getprop fku.perf.profile; onProfileChanged turns the reply into the highlighted button and
 * unregisters. onReceive maps a button broadcast back to its id and moves the highlight. All state
 * is static and shared by every instance the system creates, and onDeleted resets selectedId so
 * the next update queries the profile again.
 */
package com.cynetor.kernel.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import b.a.a.c_2;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.ShellOutputLine;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.ThemeUtils;

public class PerformanceProfilesWidget extends AppWidgetProvider {
    /**
     * onUpdate only ever switches these from the light values to the dark ones.
     */
    private static int layoutId = R.layout.widget_light_performance_profiles;
    private static int textColor = R.color.grey_900;
    /**
     * Id of the highlighted button; 0 means no profile is known yet, which makes onUpdate query it
     * and onReceive reset all three buttons.
     */
    private static int selectedId = 0;
    /**
     * Shared between calls, so colours set in onReceive or onProfileChanged persist until onUpdate
     * builds a new one.
     */
    private static RemoteViews views;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        if (ThemeUtils.isDarkTheme()) {
            layoutId = R.layout.widget_dark_performance_profiles;
            textColor = android.R.color.white;
        }

        views = new RemoteViews(context.getPackageName(), layoutId);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("OPEN_PERFORMANCE_PROFILES");

        Intent powerSaving = new Intent(App.context.getString(R.string.perf_profile_power_saving));
        Intent balance = new Intent(App.context.getString(R.string.perf_profile_balance));
        Intent performance = new Intent(App.context.getString(R.string.perf_profile_performance));

        // All four use request code 0; they stay distinct because their intents differ in
        // component or action.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        PendingIntent pendingSaving = PendingIntent.getBroadcast(context, 0, powerSaving, 0);
        PendingIntent pendingBalance = PendingIntent.getBroadcast(context, 0, balance, 0);
        PendingIntent pendingPerformance = PendingIntent.getBroadcast(context, 0, performance, 0);

        views.setTextViewText(R.id.widget_action_bar, context.getString(R.string.performance_profiles_title));
        views.setTextViewText(R.id.power_saving, context.getString(R.string.power_saving_title));
        views.setTextViewText(R.id.balance, context.getString(R.string.balance_title));
        views.setTextViewText(R.id.performance, context.getString(R.string.performance_title));
        views.setOnClickPendingIntent(R.id.widget_action_bar, pendingIntent);
        views.setOnClickPendingIntent(R.id.power_saving, pendingSaving);
        views.setOnClickPendingIntent(R.id.balance, pendingBalance);
        views.setOnClickPendingIntent(R.id.performance, pendingPerformance);

        // Queries only when no profile is known; the getprop output is expected to come back
        // through the plugin manager to onProfileChanged.
        if (selectedId == 0) {
            App.pluginManager.register(this);
            if (RootShell.getInstance().shell.supportsPerformanceProfiles()) {
                ShellUtils.runCommands("getprop fku.perf.profile");
            } else {
                Toast.makeText(App.context, R.string.performance_profiles_not_supported_widget,
                        Toast.LENGTH_LONG).show();
            }
        }

        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @c_2
    public void onProfileChanged(ShellOutputLine outputEvent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(App.context);
        ComponentName componentName = new ComponentName(App.context, PerformanceProfilesWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        // Replies "0", "1" and "2" select power saving, balance and performance; anything else
        // falls back to balance.
        switch (outputEvent.getText()) {
            case "0":
                selectedId = R.id.power_saving;
                break;
            case "1":
                selectedId = R.id.balance;
                break;
            case "2":
                selectedId = R.id.performance;
                break;
            default:
                selectedId = R.id.balance;
                break;
        }

        if (views != null) views.setTextColor(selectedId, ContextCompat.getColor(
                App.context, R.color.orange_500));
        appWidgetManager.updateAppWidget(appWidgetIds, views);

        // After this single reply, later highlight changes come only from onReceive, or from a new
        // query once onDeleted has reset selectedId.
        App.pluginManager.unregister(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String action = intent.getAction();
        ComponentName componentName = new ComponentName(context, PerformanceProfilesWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        int buttonId = -1;
        if (action != null) {
            if (action.equals(App.context.getString(R.string.perf_profile_power_saving))) {
                buttonId = R.id.power_saving;
            } else if (action.equals(App.context.getString(R.string.perf_profile_balance))) {
                buttonId = R.id.balance;
            } else if (action.equals(App.context.getString(R.string.perf_profile_performance))) {
                buttonId = R.id.performance;
            } else {
                App.log(action);
                return;
            }

            // Builds the shared views when a button broadcast arrives before any update has
            // created them.
            if (views == null) {
                onUpdate(App.context, appWidgetManager, appWidgetIds);
            }

            int streetColor = ContextCompat.getColor(App.context, textColor);

            // With no previous selection, all three buttons are reset to the normal colour;
            // otherwise only the previously highlighted one is.
            if (selectedId == 0) {
                views.setTextColor(R.id.power_saving, streetColor);
                views.setTextColor(R.id.balance, streetColor);
                views.setTextColor(R.id.performance, streetColor);
            } else {
                views.setTextColor(selectedId, streetColor);
            }

            views.setTextColor(buttonId, ContextCompat.getColor(App.context, R.color.orange_500));
            selectedId = buttonId;

            if (appWidgetIds != null) {
                appWidgetManager.updateAppWidget(appWidgetIds, views);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Forgetting the selection makes the next onUpdate register again and re-read the profile.
        selectedId = 0;
    }
}
