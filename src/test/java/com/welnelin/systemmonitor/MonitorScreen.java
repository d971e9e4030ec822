/*
 * Test helper that starts the app, installs fake process and battery state, and opens the monitor
 * screen through the main activity's navigation drawer. It then offers small drivers for the
 * monitor's tabs, settings lists and views. open() must run first in each test. It seeds the
 * shadow ActivityManager with a foreground process for the app and a background process with
 * CACHED_PID, and posts a sticky battery broadcast, all before any activity reads them. The
 * returned instance keeps the activity controller that close() later pauses, stops and destroys.
 * ProcessMemory answers memory queries with fixed figures and records which pids each thread asked
 * about.
 */
package com.welnelin.systemmonitor;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Debug;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.system_monitor.MainActivityMonitor;
import com.welnelin.systemmonitor.color.ResourceIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Opens the monitor as the launcher does (nav item 9) and drives its tabs. */
final class MonitorScreen {
    /**
     * Pid of the fake background process; tests compare it with the pids that the RAM sampler
     * passes to ProcessMemory.
     */
    static final int CACHED_PID = 4242;
    /**
     * The monitor activity seen through its CpuStatsConfig type, which exposes the drawerFragment
     * and viewPager that the tab helpers use.
     */
    final CpuStatsConfig activity;
    private final ActivityController<MainActivityMonitor> controller;

    private MonitorScreen(ActivityController<MainActivityMonitor> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Pauses the screen, which stops the tabs' sampler threads. */
    void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Fakes the process list and the battery before any activity is built, so the first readings
     * already see them.
     */
    static MonitorScreen open() {
        // The package name returned here names both fake processes and is their only package.
        String packageName = AppStart.start("hammerhead").getPackageName();
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(
                packageName + ":monitor", android.os.Process.myPid(), new String[]{packageName});
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // A second process in the same package, marked background; the tests expect it to be
        // treated as cached and left out of the top-apps list.
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo("cached.app", CACHED_PID, new String[]{packageName});
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(own, cached));
        // Battery at 50 of 100, discharging, with a temperature of 300 tenths, which is 30.0
        // degrees.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(50, false, 300));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling for a second lets delayed startup work run before the drawer is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Selecting nav item 9 must make the main activity start the monitor activity, and the
        // assertion below checks this by class name.
        navigation.getMenu().performIdentifierAction(R.id.nav_item_9, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivityMonitor.class.getName(), started.getComponent().getClassName());
        // The monitor is built from the very intent that the main activity started, so it gets the
        // extras the app sent.
        MonitorScreen screen = new MonitorScreen(
                Robolectric.buildActivity(MainActivityMonitor.class, started).setup());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return screen;
    }

    /** The phone's sticky battery broadcast: level of 100, charging or discharging, temperature in tenths of a degree. */
    static Intent battery(int level, boolean charging, int temperature) {
        // The scale is fixed at 100, so the level reads directly as a percentage.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
    }

    /** Clicks the tab's drawer entry and returns the page the pager shows. */
    Fragment show(int tabId) {
        // The tab's view inside the drawer fragment takes the click, and idling then lets the
        // pager switch and attach the page.
        activity.drawerFragment.getView().findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page(activity.viewPager.getCurrentItem());
    }

    /**
     * Finds a page by the tag that FragmentPagerAdapter gives it, made of the pager's id and the
     * position. A position whose page has not been created yet gives null.
     */
    Fragment page(int position) {
        return activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + ResourceIds.viewPager + ":" + position);
    }

    /** Opens the monitor's settings from its menu, as the user does. */
    android.app.Activity openSettings() {
        shadowOf(activity).clickMenuItem(ResourceIds.menu_settings);
        return startNext(activity);
    }

    /** Builds the activity the given one started last. */
    static android.app.Activity startNext(android.app.Activity from) {
        // Takes the most recent queued started-activity intent and builds that activity by class
        // name, so callers need no compile-time type. A class name that cannot be loaded fails the
        // test as an AssertionError.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends android.app.Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            android.app.Activity started = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the row of a settings screen's preference list whose title starts with this text. */
    static void clickPreference(android.app.Activity settings, int titleRes) {
        // Matching is by title prefix, and the first match in adapter order wins; adapter items
        // that are not Preference objects are skipped.
        ListView list = settings.findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && String.valueOf(((Preference) item).getTitle()).startsWith(settings.getString(titleRes))) {
                // A freshly built row view is passed, so the click goes through the list's
                // item-click path as a tap would.
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no preference " + settings.getString(titleRes));
    }

    /**
     * Fails with a cast or null error if the id is missing from the fragment's view or is not a
     * TextView.
     */
    static String text(Fragment fragment, int id) {
        return ((android.widget.TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Only the view's own visibility is checked, so a VISIBLE view inside a hidden parent still
     * counts as shown.
     */
    static boolean shown(Fragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lets the samplers' threads run and the main looper deliver until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times with 50 ms sleeps, which is about ten seconds plus looper time,
        // before a last check that fails with the message timed out.
        for (int i = 0; i < 200; i++) {
            // The looper is drained before each check so that results posted from sampler threads
            // reach the views.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.call());
    }

    /** The device's part Robolectric leaves out: PSS figures of the processes asked for (10 MB each). */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        /** The pids of each call, by the thread that asked. */
        static final Map<Thread, List<Integer>> asked = new ConcurrentHashMap<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            List<Integer> list = new ArrayList<>();
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                list.add(pids[i]);
                infos[i] = new Debug.MemoryInfo();
                // dalvikPss is counted in kilobytes, so 10 * 1024 is the 10 MB that the top-apps
                // test expects to see as 10.0 MB.
                infos[i].dalvikPss = 10 * 1024;
            }
            asked.put(Thread.currentThread(), list);
            return infos;
        }
    }

    /**
     * The phone's wallpaper. Robolectric's own WallpaperManager shadow names a class of a later SDK
     * than the one the tests run on, so WallpaperManager cannot load with it.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A fixed solid-colour drawable is returned for every request.
            return new ColorDrawable(0xff336699);
        }
    }
}
