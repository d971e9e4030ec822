/*
 * Puts a PerformanceProfilesWidget on Robolectric's home screen and checks that each button sends
 * its profile number through the root shell and turns orange, and that the title opens
 * MainActivity on the performance-profiles screen. Shell history is cleared before each click so
 * waitForCommand matches only that click's command.
 */
package com.cynetor.kernel.widgets;

import com.cynetor.kernel.AppStart;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.settle;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.waitForCommand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.fragments.PerformanceProfiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PerformanceProfilesWidgetTest {
    private Application app;

    @Before
    public void start() {
        app = AppStart.start("hammerhead");
        c.a.a.Shell.clearHistory();
    }

    @Test
    public void buttonsSwitchTheProfileAndTheTitleOpensTheScreen() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PerformanceProfilesWidget.class, R.layout.widget_light_performance_profiles);
        // Waits for the shell work of the new widget's first update before the first click.
        settle();

        int[] buttons = {R.id.power_saving, R.id.balance, R.id.performance};
        int orange = ContextCompat.getColor(app, R.color.orange_500);
        for (int profile = 0; profile < buttons.length; profile++) {
            c.a.a.Shell.clearHistory();
            // Views are fetched again on every use, to see the widget as it was last updated.
            widgets.getViewFor(id).findViewById(buttons[profile]).performClick();
            ShadowLooper.idleMainLooper();
            // Button index 0, 1 or 2 sends profile 0, 1 or 2; the pressed button is then drawn in
            // orange_500.
            waitForCommand("setprop fku.perf.profile " + profile);
            TextView button = widgets.getViewFor(id).findViewById(buttons[profile]);
            assertEquals(orange, button.getCurrentTextColor());
        }

        View title = widgets.getViewFor(id).findViewById(R.id.widget_action_bar);
        assertEquals(app.getString(R.string.performance_profiles_title), ((TextView) title).getText().toString());
        title.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The title starts MainActivity with the OPEN_PERFORMANCE_PROFILES action; building the
        // activity with that intent must land on PerformanceProfiles.
        assertEquals("OPEN_PERFORMANCE_PROFILES", opened.getAction());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PerformanceProfiles);
    }
}
