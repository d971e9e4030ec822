/*
 * Checks the daily new-kernel check against a local KernelHostServer: the kernel_host preference
 * points at the server, os.version reports the running kernel as r42, and the server returns
 * chosen text at the device's version-file path. The first test follows the whole chain from the
 * settings switch to the daily alarm, the job it queues and the notification; the others call
 * onHandleWork directly to see which served versions give a notification. stop restores os.version
 * and closes the server so later tests see neither.
 */
package com.cynetor.kernel.services;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.support.design.widget.NavigationView;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.activities.SettingsActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.testserver.KernelHostServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewKernelUpdateServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private KernelHostServer server;
    private String osVersion;
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        AppStart.start("hammerhead");
        // Saved so stop can restore it; the r42 at the end of this version is what served versions
        // are weighed against.
        osVersion = System.getProperty("os.version");
        System.setProperty("os.version", "3.4.0-fk-r42");
        server = new KernelHostServer(folder.getRoot());
        // commit, not apply, so the host is written synchronously before anything reads it.
        App.prefs.edit().putString("kernel_host", server.baseUrl()).commit();
    }

    @After
    public void stop() {
        // Only the test that built MainActivity sets controller, so the others skip tearing it
        // down.
        if (controller != null) controller.pause().stop().destroy();
        server.close();
        System.setProperty("os.version", osVersion);
    }

    @Test
    public void dailyAlarmChecksTheServedVersionAndNotifiesOfANewKernel() throws Exception {
        // server.put takes the path after the base URL: the device's full version-file URL with
        // its baseUrl prefix cut off.
        server.put(App.device.getVersionFilePath().substring(server.baseUrl().length()), "r43");
        Context app = RuntimeEnvironment.getApplication();

        // Settings, opened from the drawer: switch on the new-kernel notification
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.nav_item_10, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PreferenceScreen screen = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(R.id.settings_fragment)).getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        // Finds the new_kernel_notify row by key and clicks it by position, as a tap on the list
        // would, which turns the switch on.
        for (int i = 0; i < rows.getCount(); i++) {
            if ("new_kernel_notify".equals(((Preference) rows.getItem(i)).getKey())) {
                screen.onItemClick(null, null, i, 0);
            }
        }
        assertTrue(App.prefs.getBoolean("new_kernel_notify", false));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Turning the switch on scheduled a repeating alarm one day apart.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // the alarm goes off: its broadcast queues the check
        alarm.operation.send();
        // One looper pass delivers the alarm's broadcast, whose receiver queues a job for
        // NewKernelUpdateService under JOB_ID.
        ShadowLooper.idleMainLooper();
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NewKernelUpdateService.JOB_ID);
        assertEquals(NewKernelUpdateService.class.getName(), job.getService().getClassName());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is shown until the queued work runs.
        assertNull(shadowOf(notifications).getNotification(NewKernelUpdateService.NOTIFICATION_ID));
        // the system runs the queued work
        Robolectric.buildService(NewKernelUpdateService.class).create().get()
                .onHandleWork(shadowOf(alarm.operation).getSavedIntent());
        // The request path starts one character earlier than the path given to put, keeping the
        // base URL's last character at its front.
        assertTrue(server.requests().contains("GET " + App.device.getVersionFilePath()
                .substring(server.baseUrl().length() - 1)));
        Notification shown = shadowOf(notifications).getNotification(NewKernelUpdateService.NOTIFICATION_ID);
        assertNotNull(shown);
        // r43 served against r42 running counts as new, and the served text goes into the
        // notification text.
        assertEquals("New kernel available", shadowOf(shown).getContentTitle());
        assertEquals("Version r43 is ready to download", shadowOf(shown).getContentText());
    }

    @Test
    public void noNotificationUnlessTheServedVersionIsNewer() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NewKernelUpdateService service = Robolectric.buildService(NewKernelUpdateService.class).create().get();
        String versionFile = App.device.getVersionFilePath().substring(server.baseUrl().length());
        // The same version, an older one and a not-found body each leave no notification.
        for (String served : new String[]{"r42", "r41", "404 Not Found"}) {
            server.put(versionFile, served);
            service.onHandleWork(new Intent("com.cynetor.kernel.NEW_KERNEL_ALARM"));
            assertNull(served, shadowOf(notifications).getNotification(NewKernelUpdateService.NOTIFICATION_ID));
        }
        // Three requests, one per call, shows each check reached the server rather than stopping
        // before it.
        assertEquals(3, server.requests().size());
    }

    @Test
    public void aVersionHoldingTheDigits404IsANewKernelToo() throws Exception {
        // r404 holds the digits of the not-found body above yet is still read as a newer version
        // than r42.
        server.put(App.device.getVersionFilePath().substring(server.baseUrl().length()), "r404");
        Robolectric.buildService(NewKernelUpdateService.class).create().get()
                .onHandleWork(new Intent("com.cynetor.kernel.NEW_KERNEL_ALARM"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(NewKernelUpdateService.NOTIFICATION_ID);
        assertNotNull(shown);
        assertEquals("Version r404 is ready to download", shadowOf(shown).getContentText());
    }
}
