/*
 * Drives the background-history feature end to end through the monitor's settings screens, then
 * checks what the recording service and its viewer activity produce. Each test opens the monitor
 * in open() and turns recording on, either with the status switch or with a scheduled window.
 * startService() then builds HistoryBgService from the start intent that the settings screen
 * queued. The tests read the service's static cpuHistory and memHistory lists and
 * HistoryBgActivity's static savedHistory, so that state is shared between the service, the
 * activity and these tests. close() destroys any service that was built before it closes the
 * screen.
 */
package com.welnelin.systemmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TimePicker;

import com.cynetor.kernel.R;
import com.welnelin.systemmonitor.historybg.HistoryBgActivity;
import com.welnelin.systemmonitor.historybg.HistoryBgService;
import com.welnelin.systemmonitor.format.Formatters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Background history: recorded by HistoryBgService, saved, and shown in HistoryBgActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = MonitorScreen.ProcessMemory.class)
public class HistoryTest {
    /**
     * Set fresh by open() before each test and closed by close() after it.
     */
    private MonitorScreen screen;
    /**
     * Stays null until a test calls startService(); close() destroys it only when set, so a test
     * that never starts the service still tears down.
     */
    private ServiceController<HistoryBgService> service;

    @Before
    public void open() {
        // the phone's clock shows today's date
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()));
        screen = MonitorScreen.open();
    }

    @After
    public void close() {
        if (service != null) {
            service.destroy();
        }
        screen.close();
    }

    /**
     * Turns recording on with the status switch and reaches the live viewer through the foreground
     * notification. It saves the history under the name Run, reopens that file in view-only mode,
     * and checks that the last CPU figure matches the stored entry.
     */
    @Test
    public void theSwitchRecordsAHistoryThatIsSavedAndShownAgain() throws Exception {
        Activity settings = screen.openSettings();
        // The main settings list leads to the background-history settings screen, which startNext
        // builds from the intent that the click queued.
        MonitorScreen.clickPreference(settings, R.string.settings_bg_history);
        Activity bgSettings = MonitorScreen.startNext(settings);
        // Clicking the status preference queues the service start that startService() picks up.
        MonitorScreen.clickPreference(bgSettings, R.string.history_bg_status);
        startService();
        // Two samples are awaited so that the later check of entries >= 2 on the saved file can
        // hold.
        MonitorScreen.await(() -> HistoryBgService.cpuHistory.size() >= 2);

        // The foreground notification's pending intent holds the intent that opens the live
        // viewer; the activity is built from that intent instead of clicking the notification.
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        Intent viewer = shadowOf(running.contentIntent).getSavedIntent();
        HistoryBgActivity live = Robolectric.buildActivity(HistoryBgActivity.class, viewer).setup().get();
        // Runs posted work so that the page's views are filled before they are read.
        ShadowLooper.idleMainLooper();
        String lastUsage = MonitorScreen.text(page(live), R.id.usageLast);
        // Only a whole-number percentage such as 37% passes.
        assertTrue(lastUsage, lastUsage.matches("\\d+%"));

        // The save dialog's only view is the name field, and confirming it with Run must write
        // exactly one file into the app's history directory.
        shadowOf(live).clickMenuItem(R.id.save);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(save).getView()).setText("Run");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String[] saved = live.getDir("history", 0).list();
        assertEquals(1, saved.length);
        // The file name begins with the name in quotes, so the name Run gives a file starting with
        // "Run" including the quote marks.
        assertTrue(saved[0], saved[0].startsWith("\"Run\""));

        // The saved file name is passed in SEE_ONLY. The checks below expect the viewer to load
        // that file into the static savedHistory and to take the bare name as its title.
        HistoryBgActivity shown = Robolectric.buildActivity(HistoryBgActivity.class,
                new Intent(live, HistoryBgActivity.class).putExtra("SEE_ONLY", saved[0])).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Run", shown.getTitle().toString());
        int entries = HistoryBgActivity.savedHistory.cpuList.size();
        assertTrue(entries >= 2);
        // The shown last usage must equal the first load of the last stored CPU entry, formatted
        // by Formatters.formatPercent, which ties the page to the file's content.
        assertEquals(Formatters.formatPercent(HistoryBgActivity.savedHistory.cpuList.get(entries - 1).loads[0]),
                MonitorScreen.text(page(shown), R.id.usageLast));
    }

    /**
     * Schedules a window named Night that starts two minutes from now and ends one minute later.
     * It fires both alarms by hand, then checks that the service saved the history, posted a
     * finish notice, and that the notice opens the saved file.
     */
    @Test
    public void aScheduleRecordsBetweenItsAlarmsAndItsNoticeOpensTheSavedHistory() throws Exception {
        Activity settings = screen.openSettings();
        MonitorScreen.clickPreference(settings, R.string.settings_bg_history);
        Activity bgSettings = MonitorScreen.startNext(settings);
        MonitorScreen.clickPreference(bgSettings, R.string.history_bg_schedule);
        // The schedule preference opens a dialog with a name field and two time pickers.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Night");
        // The pickers hold only hour and minute, so a start set two minutes ahead stays at least
        // one minute in the future once the seconds are dropped; for example, at 10:58:59 the
        // pickers show 11:00 and 11:01.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 2);
        // The clone lets the extra minute go onto end without changing start.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, 1);
        setTime((TimePicker) dialog.findViewById(R.id.timePickerStart), start);
        setTime((TimePicker) dialog.findViewById(R.id.timePickerEnd), end);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) bgSettings.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>(alarms.getScheduledAlarms());
        // Sorting puts the alarms in trigger order, so the start alarm comes first and the end
        // alarm second.
        Collections.sort(set);
        assertEquals(2, set.size());
        ShadowAlarmManager.ScheduledAlarm first = set.get(0);
        ShadowAlarmManager.ScheduledAlarm last = set.get(1);
        // one minute apart; the two times are taken a millisecond or so apart
        assertEquals(60, Math.round((last.getTriggerAtMs() - first.getTriggerAtMs()) / 1000.0));
        // Firing the start alarm queues the service start that startService() then builds.
        alarms.fireAlarm(first);
        startService();
        // At least one CPU sample and one memory sample must exist before the window ends.
        MonitorScreen.await(() -> HistoryBgService.cpuHistory.size() >= 1 && HistoryBgService.memHistory.size() >= 1);
        alarms.fireAlarm(last);
        // The end alarm queues another start of the service, and that intent is delivered to the
        // same running service as start id 2.
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.withIntent(finish).startCommand(0, 2);

        // SCHEDULE_NAME carries the name of the file the history was saved under, which begins
        // with the quoted schedule name.
        String schedule = finish.getStringExtra("SCHEDULE_NAME");
        assertTrue(schedule, schedule.startsWith("\"Night\""));
        assertTrue(new File(bgSettings.getDir("history", 0), schedule).exists());
        NotificationManager notifications = (NotificationManager) bgSettings.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finish notice is looked up by the file name as its tag and by id 12.
        Notification done = shadowOf(notifications).getNotification(schedule, 12);
        assertEquals("Night " + bgSettings.getString(R.string.history_bg_service_is_finished),
                shadowOf(done).getContentTitle().toString());
        // The notice's content intent must open the viewer on the saved schedule, with the bare
        // name as its title.
        HistoryBgActivity shown = Robolectric.buildActivity(HistoryBgActivity.class,
                shadowOf(done.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Night", shown.getTitle().toString());
        assertTrue(MonitorScreen.text(page(shown), R.id.usageAvg).matches("\\d+%"));
    }

    /**
     * Copies only the hour of day and the minute, so the seconds of time are dropped.
     */
    private static void setTime(TimePicker picker, Calendar time) {
        picker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(time.get(Calendar.MINUTE));
    }

    /**
     * Skips queued started-service intents until it reaches the one for HistoryBgService, then
     * creates the service from it and delivers that intent as start id 1. Something must have
     * queued that intent first, or the loop runs out of intents.
     */
    private void startService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(HistoryBgService.class.getName()));
        service = Robolectric.buildService(HistoryBgService.class, started).create().startCommand(0, 1);
    }

    /**
     * The viewer's first attached fragment is the page that text() reads.
     */
    private static Fragment page(HistoryBgActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }
}
