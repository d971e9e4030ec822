/*
 * Runs PerAppProfilesService against Robolectric's usage stats: the test writes a per-app profile
 * choice for GAME, reports GAME in the foreground, starts the service with the intent the app sent
 * at start-up, then reports LAUNCHER in front to make the service revert. Results are checked
 * through the root shell's history, the toasts shown and misc_prefs. Each test destroys the
 * service in finally, so its work stops even when an assertion fails.
 */
package com.cynetor.kernel.services;

import com.cynetor.kernel.AppStart;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.waitForCommand;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.ProfilesTestSupport;
import com.cynetor.kernel.utils.ProfileUtils;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PerAppProfilesServiceTest {
    /**
     * A profile value is written to this file with echo; a profile's shared preferences use this
     * same path as the key.
     */
    private static final String TUNABLE = "/sys/module/msm_thermal/parameters/temp_threshold";
    private static final String GAME = "com.example.game";
    private static final String LAUNCHER = "com.example.launcher";

    private Application app;
    private ShadowUsageStatsManager usage;
    private long now;

    @Before
    public void start() {
        app = AppStart.start("hammerhead");
        // Must come before startWithGameInForeground writes into ProfileUtils.profilesDir, so that
        // file lands in this test's data directory.
        ProfilesTestSupport.newProcess();
        usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        // Event times are set relative to this: the game at now - 3000 ms and the launcher at now
        // - 1000 ms, so the launcher is the newest foreground event.
        now = System.currentTimeMillis();
        c.a.a.Shell.clearHistory();
    }

    @Test
    public void appliesTheAppsProfileWhileItIsInForegroundAndRevertsWhenItLeaves() throws Exception {
        // the profile "Gaming" and the game's choice of it, as the per-app profile screens store them
        app.getSharedPreferences("Gaming", 0).edit().putString(TUNABLE, "70").commit();
        ServiceController<PerAppProfilesService> service = startWithGameInForeground("Gaming");
        try {
            waitForCommand("echo \"70\" > " + TUNABLE);
            toast(String.format(app.getString(R.string.per_app_profile_applied), "Gaming"));

            foreground(LAUNCHER, now - 1000);
            // this machine has no such file, so the value read before applying was empty
            waitForCommand("echo \"\" > " + TUNABLE);
            toast(app.getString(R.string.per_app_profile_disabled));
            // Leaving the app clears the boosted_app record.
            assertNull(app.getSharedPreferences("misc_prefs", 0).getString("boosted_app", null));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aPerformanceProfileGoesThroughTheReceiverAndTheFormerOneComesBack() throws Exception {
        ServiceController<PerAppProfilesService> service =
                startWithGameInForeground(app.getString(R.string.performance_title));
        try {
            waitForCommand("setprop fku.perf.profile 2");
            // The profile in force before the switch is saved by its title so it can be put back
            // when the game leaves.
            assertEquals(app.getString(R.string.balance_title),
                    app.getSharedPreferences("misc_prefs", 0).getString("saved_profile", null));

            foreground(LAUNCHER, now - 1000);
            // getprop fku.perf.profile is empty here, which counts as balance
            waitForCommand("setprop fku.perf.profile 1");
            toast(app.getString(R.string.per_app_profile_disabled));
        } finally {
            service.destroy();
        }
    }

    /** Starts the service App asked for, with the game's profile set to profile and the game in the foreground. */
    private ServiceController<PerAppProfilesService> startWithGameInForeground(String profile) throws Exception {
        // The file is named after the package and holds the chosen profile's name.
        FileUtils.writeStringToFile(new File(ProfileUtils.profilesDir, GAME), profile, "UTF-8");
        // The service intent the app sent at start-up; checking its class keeps the test from
        // starting some other service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PerAppProfilesService.class.getName(), started.getComponent().getClassName());
        foreground(GAME, now - 3000);
        // create then startCommand with flags 0 and start id 1, as the system would start it.
        return Robolectric.buildService(PerAppProfilesService.class, started).create().startCommand(0, 1);
    }

    /** The device's usage stats report packageName moving to the foreground at time. */
    private void foreground(String packageName, long time) {
        // Adds both a MOVE_TO_FOREGROUND event and a daily usage record, all with the same time,
        // so the two views of usage agree.
        usage.addEvent(packageName, time, UsageEvents.Event.MOVE_TO_FOREGROUND);
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(time).setLastTimeStamp(time)
                .setLastTimeUsed(time).build());
    }

    private static void toast(String text) {
        // Waits up to about ten seconds for the toast, then asserts so a timeout reports the
        // latest toast text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
