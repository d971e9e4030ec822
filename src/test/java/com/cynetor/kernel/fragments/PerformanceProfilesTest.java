/*
 * Drives the performance-profiles screen of MainActivity under Robolectric and checks what it does
 * through the root shell's command history and App.prefs. Each test starts a fresh app and
 * activity, clears the history so only commands from this launch are seen, and waits with settle
 * or waitForCommand before asserting. App.loaded is set by kernelWithProfiles before the screen is
 * opened, because the screen chooses between its cards and its empty view as it opens. Profiles
 * are numbered 0, 1 and 2 for power saving, balance and performance, the number sent with setprop
 * fku.perf.profile.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.settle;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.waitForCommand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PerformanceProfilesTest {
    private MainActivity activity;

    @Before
    public void start() {
        AppStart.start("hammerhead");
        // Runs after AppStart.start because newProcess reads App.context, and before the activity
        // is built so everything the launch starts sees this test's directories.
        ProfilesTestSupport.newProcess();
        // Cleared before the launch, so the history holds only what this activity's start sends,
        // such as the getprop fku.profiles checked below.
        c.a.a.Shell.clearHistory();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets the launch's posted work run; settle then waits for the
        // shell work the launch queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
    }

    /** This machine has no fku.profiles property, so the screen shows its empty view and reads no profile. */
    @Test
    public void withoutTheProfilesPropertyTheScreenShowsTheEmptyView() {
        // The launch itself asked for the property, and App.loaded stays false when that query
        // finds nothing.
        assertTrue(c.a.a.Shell.history().contains("getprop fku.profiles"));
        assertFalse(App.loaded);
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.profiles_parent_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(activity.getString(R.string.performance_profiles_loading),
                ((TextView) activity.findViewById(R.id.empty_textview)).getText().toString());
        // Without the profiles property the screen never reads the current profile.
        assertFalse(c.a.a.Shell.history().contains("getprop fku.perf.profile"));
    }

    @Test
    public void eachProfileCardRunsTheReceiversSetprop() {
        kernelWithProfiles();
        open();
        // With App.loaded set, opening the screen reads the current profile before any card is
        // highlighted.
        waitForCommand("getprop fku.perf.profile");
        // the property is empty here, which the screen marks as balance
        assertEquals(accent(), title(R.id.balance).getCurrentTextColor());

        // A card's index in this array is the profile number it sends: 0 power saving, 1 balance,
        // 2 performance.
        int[] cards = {R.id.power_saving, R.id.balance, R.id.performance};
        for (int profile = 0; profile < cards.length; profile++) {
            // Cleared each round so waitForCommand can only match this click's setprop.
            c.a.a.Shell.clearHistory();
            activity.findViewById(cards[profile]).performClick();
            waitForCommand("setprop fku.perf.profile " + profile);
            // The chosen number is also kept in App.prefs; the -1 default makes a missing key fail
            // the check.
            assertEquals(profile, App.prefs.getInt("fku.perf.profile", -1));
            assertEquals(accent(), title(cards[profile]).getCurrentTextColor());
        }
        // Only the selected card keeps the accent: performance was chosen last, so power saving
        // has lost it.
        assertTrue(title(R.id.power_saving).getCurrentTextColor() != accent());
    }

    @Test
    public void batterySaverLevelSwitchesToPowerSavingWhenTheBatteryIsLow() {
        kernelWithProfiles();
        open();
        View row = activity.findViewById(R.id.battery_saver);
        TextView summary = row.findViewById(android.R.id.summary);
        // With no level chosen the row reads never.
        assertEquals(activity.getString(R.string.never), summary.getText().toString());

        row.performClick();
        // The popup's listener is called directly with the battery_15 item, as a tap on that item
        // would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.battery_15));
        assertEquals(activity.getString(R.string.battery_15), summary.getText().toString());
        assertEquals(15, App.prefs.getInt("battery_saver_level", 0));

        c.a.a.Shell.clearHistory();
        // Level 10 of scale 100 is 10%, below the chosen 15, so the profile drops to power saving
        // and the low-power event flag is set.
        battery(10);
        waitForCommand("setprop fku.perf.profile 0");
        assertTrue(App.prefs.getBoolean("low_power_mode_event", false));

        // charged above the level again, it goes back to balance
        battery(16);
        waitForCommand("setprop fku.perf.profile 1");
        // The default true makes a missing key fail, so the flag must actually be written false.
        assertFalse(App.prefs.getBoolean("low_power_mode_event", true));

        row.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.never));
        assertEquals(activity.getString(R.string.never), summary.getText().toString());
        c.a.a.Shell.clearHistory();
        battery(5);
        // No command is awaited here, so settle gives the receiver time to act before checking
        // that at 5% nothing switched to power saving.
        settle();
        assertFalse(c.a.a.Shell.history().contains("setprop fku.perf.profile 0"));
    }

    @Test
    public void automationCopiesTheProfileActionsThatSwitchTheProfile() {
        // Without App.loaded the automation screen hides its performance-profiles section.
        activity.onNavigationItemSelected(navigation().getMenu().findItem(R.id.nav_item_13));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.parent_performance_profiles).getVisibility());

        kernelWithProfiles();
        // Selected again after App.loaded is set so the section is built with the flag.
        activity.onNavigationItemSelected(navigation().getMenu().findItem(R.id.nav_item_13));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.parent_performance_profiles).getVisibility());
        activity.findViewById(R.id.performance).performClick();
        // Tapping a card copies that profile's broadcast action to the clipboard; sending the
        // action for performance must give profile 2.
        String action = App.clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        c.a.a.Shell.clearHistory();
        activity.sendBroadcast(new Intent(action));
        waitForCommand("setprop fku.perf.profile 2");
    }

    /** The kernel of a phone with performance profiles answers getprop fku.profiles with 1. */
    private void kernelWithProfiles() {
        App.loaded = true;
    }

    private void open() {
        activity.onNavigationItemSelected(navigation().getMenu().findItem(R.id.nav_item_7));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Fails at once if the drawer item did not put PerformanceProfiles in the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PerformanceProfiles);
    }

    private NavigationView navigation() {
        return activity.findViewById(R.id.navigation_view);
    }

    private void battery(int percent) {
        Intent status = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // A scale of 100 makes the level read as a percent; the broadcast is sticky, so receivers
        // registered later get it too, and one looper pass delivers it.
        status.putExtra(BatteryManager.EXTRA_LEVEL, percent);
        status.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(status);
        ShadowLooper.idleMainLooper();
    }

    private TextView title(int card) {
        // Each card keeps its label under android.R.id.title; its text colour shows whether the
        // card is the selected profile.
        return activity.findViewById(card).findViewById(android.R.id.title);
    }

    private int accent() {
        return ContextCompat.getColor(activity, R.color.colorAccent);
    }
}
