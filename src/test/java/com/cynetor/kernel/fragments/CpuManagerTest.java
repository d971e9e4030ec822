/*
 * Tests the CPU manager and kernel settings sections of MainActivity on a hammerhead setup. It
 * checks that each list shows exactly the tunables whose sysfs file exists on the machine running
 * the test, with values read through cat, and that tapping a row either writes the right echo
 * commands or starts the right activity with the right extras. Many tests append their own
 * FileTunable row to the live adapter, so a path absent on the host can still be tapped. Shell
 * history is cleared at start and again before the action under test, which lets assertions on the
 * exact command list see only that action's commands. idleShell and layout must follow every tap
 * before rows or history are read.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.activities.SetNewValueDialog;
import com.cynetor.kernel.activities.SocTunablesAbstractActivity;
import com.cynetor.kernel.activities.VoltagesActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ControlPaths;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.TunableRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CpuManagerTest {
    /**
     * These are the paths of tunables the tests tap; they need not exist on the host, because the
     * rows for them are added by hand.
     */
    private static final String GOVERNOR = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor";
    private static final String FSYNC = "/sys/module/sync/parameters/fsync_enabled";
    private static final String VOLTAGES = "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table";
    private static final String SCHEDULER = "/sys/block/mmcblk0/queue/scheduler";
    private static final String VIBRATOR = "/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong";
    private static final String HEADSET = "/sys/class/misc/soundcontrol/headset_boost";

    private MainActivity activity;

    @Before
    public void start() {
        // The device is chosen before MainActivity is built, as in the other section tests.
        AppStart.start("hammerhead");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drops the reads done during startup so that each test's history starts empty.
        c.a.a.Shell.clearHistory();
    }

    /** Opens a drawer section and waits until its loader has filled the list. */
    static ListView openList(MainActivity activity, int item) throws Exception {
        // Only nav_item_3 maps to CpuManager; any other item is taken to open KernelSettings, and
        // the loop waits for a fragment of that class.
        Class<?> section = item == R.id.nav_item_3 ? CpuManager.class : KernelSettings.class;
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Triggers the drawer's selection handler just as a tap on the item would.
        navigation.getMenu().performIdentifierAction(item, 0);
        ListView list = null;
        // Up to 500 rounds of a 10 ms sleep plus 10 ms of looper time; the ListView exists before
        // the loader sets its adapter, so both are checked, and the isInstance test skips a
        // fragment left from the previous section.
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            if (section.isInstance(fragment) && fragment.getView() != null)
                list = fragment.getView().findViewById(android.R.id.list);
        }
        assertNotNull(list.getAdapter());
        // ListView makes its child rows only during layout, so getChildAt returns nothing until
        // this has run.
        layout(list);
        return list;
    }

    static void layout(View view) {
        // An exact 1080 by 1920 pass gives the list a fixed size, so the same child rows are
        // created on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** What `cat` prints for the file as the shell reads it: its lines joined by tabs, nothing for a folder. */
    static String read(String path) throws Exception {
        File file = new File(path);
        // readAllLines drops line ends, so a file holding "a\nb\n" gives "a\tb".
        return file.isDirectory() ? "" : String.join("\t", Files.readAllLines(file.toPath()));
    }

    /** The rows the loader must list from a label-to-path map: the entries whose file exists here. */
    static List<String[]> existing(LinkedHashMap map) throws Exception {
        List<String[]> rows = new ArrayList<>();
        // A LinkedHashMap iterates in insertion order, so the rows come out in the order the
        // loader lists them; each row holds label, path and value.
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (new File((String) e.getValue()).exists())
                rows.add(new String[]{(String) e.getKey(), (String) e.getValue(), read((String) e.getValue())});
        }
        return rows;
    }

    static FileTunable tunable(String label, String path, String value) {
        FileTunable tunable = new FileTunable();
        // The label goes in defaultValue: rows show it as the title, and openValueDialog compares
        // the dialog heading against it.
        tunable.defaultValue = label;
        tunable.path = path;
        tunable.currentValue = value;
        return tunable;
    }

    /** Waits until the root shell has run every queued command. */
    static void idleShell() throws Exception {
        // Polls up to 1000 rounds of 10 ms, about ten seconds, as long as the shell call returns
        // false; the main looper is idled afterwards so that UI callbacks posted by the finished
        // commands run.
        for (int i = 0; i < 1000 && !RootShell.getInstance().shell.c(); i++)
            Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    static String echo(String path, String value) {
        // Builds the quoted echo form; the governor, voltage-table and vibrator writes use other
        // forms, which the tests write out in full.
        return "echo \"" + value + "\" > " + path;
    }

    /** Picks an entry of the MaterialDialog list that the list activity shows, as a tap does. */
    static void pick(int position) throws Exception {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Laying out the decor view makes the RecyclerView create its item views; without it
        // getChildAt returns null.
        layout(dialog.getWindow().getDecorView());
        // getChildAt counts visible children, which matches the adapter position only while the
        // list is unscrolled.
        dialog.getRecyclerView().getChildAt(position).performClick();
        idleShell();
    }

    @Test
    public void cpuManagerListsTheTunablesThisMachineHasWithTheirValues() throws Exception {
        ListView list = openList(activity, R.id.nav_item_3);
        // Expected rows come from the ControlPaths map filtered by what exists on the host, so the
        // test holds for whatever sysfs the machine has.
        List<String[]> expected = existing(ControlPaths.getInstance().paths);
        assertEquals(expected.size(), list.getCount());
        for (int i = 0; i < expected.size(); i++) {
            FileTunable row = (FileTunable) list.getAdapter().getItem(i);
            assertEquals(expected.get(i)[0], ((TextView) list.getChildAt(i).findViewById(android.R.id.title)).getText());
            assertEquals(expected.get(i)[1], row.path);
            assertEquals(expected.get(i)[2], row.currentValue);
            // Every listed row must have been read through the shell.
            assertTrue(c.a.a.Shell.history().contains("cat " + row.path));
        }
    }

    @Test
    public void kernelSettingsListsTheTunablesThisMachineHasWithTheirValues() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        List<String[]> expected = existing(TunableRegistry.getInstance().tunables);
        assertEquals(expected.size(), list.getCount());
        for (int i = 0; i < expected.size(); i++) {
            FileTunable row = (FileTunable) list.getAdapter().getItem(i);
            assertEquals(expected.get(i)[0], ((TextView) list.getChildAt(i).findViewById(android.R.id.title)).getText());
            assertEquals(expected.get(i)[2], row.currentValue);
        }
        // A missing path must never be read with cat and an existing one always is, so both
        // directions are asserted for every registry entry.
        for (String path : TunableRegistry.getInstance().tunables.values())
            assertEquals(new File(path).exists(), c.a.a.Shell.history().contains("cat " + path));
    }

    @Test
    public void aCpuManagerRowOpensItsSocTunablesFolder() throws Exception {
        ListView list = openList(activity, R.id.nav_item_3);
        // The trailing slash marks a folder, and read returns "" for folders, hence the empty
        // value.
        FileTunable folder = tunable(App.getResString(R.string.cpu_boost), "/sys/module/cpu_boost/parameters/", "");
        ((CpuManager$ItemsAdapter) list.getAdapter()).add(folder);
        layout(list);
        // The click handler sits on the row's clickable child view, not on the row itself.
        list.getChildAt(list.getCount() - 1).findViewById(R.id.child_clickable_view).performClick();
        // Gives the click's delayed start time to run before the started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SocTunablesAbstractActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(folder.path, started.getStringExtra("path"));
        SocTunablesAbstractActivity soc = Robolectric.buildActivity(SocTunablesAbstractActivity.class, started).setup().get();
        idleShell();
        // The row's label becomes the title of the SocTunables activity.
        assertEquals(App.getResString(R.string.cpu_boost), soc.getTitle());
        // The folder's contents are listed with a quoted path and a glob, one entry per parameter
        // file.
        assertTrue(c.a.a.Shell.history().contains("ls -d '/sys/module/cpu_boost/parameters/'*"));
    }

    @Test
    public void aGovernorPickedFromTheListIsWrittenToEveryCore() throws Exception {
        ListView rows = openList(activity, R.id.nav_item_3);
        ((CpuManager$ItemsAdapter) rows.getAdapter()).add(tunable(App.getResString(R.string.cpu_governor), GOVERNOR, "interactive"));
        layout(rows);
        rows.getChildAt(rows.getCount() - 1).findViewById(R.id.child_clickable_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpuManager$ListTunables.class.getName(), intent.getComponent().getClassName());
        assertEquals(GOVERNOR, ((FileTunable) intent.getParcelableExtra("fileTunable")).path);
        // The governor row hands ListTunables the FileTunable as a parcel and the choices from
        // CpuUtils.getGovernors.
        assertEquals(CpuUtils.getGovernors(), intent.getStringArrayListExtra("tunables"));
        // the phone's governors, as its scaling_available_governors lists them
        intent.putExtra("tunables", new ArrayList<>(Arrays.asList("interactive", "performance")));
        c.a.a.Shell.clearHistory();
        Activity list = Robolectric.buildActivity(CpuManager$ListTunables.class, intent).setup().get();
        pick(1);
        List<String> history = c.a.a.Shell.history();
        // One unquoted write per core for every processor the JVM reports, in addition to the
        // quoted write to cpu0's file checked below.
        for (int cpu = 0; cpu < Runtime.getRuntime().availableProcessors(); cpu++)
            assertTrue(history.contains("echo performance > /sys/devices/system/cpu/cpu" + cpu + "/cpufreq/scaling_governor"));
        assertTrue(history.contains(echo(GOVERNOR, "performance")));
        assertTrue(list.isFinishing());
        layout(rows);
        // After a relayout, the original row's summary shows the new governor.
        assertEquals("performance", ((TextView) rows.getChildAt(rows.getCount() - 1).findViewById(android.R.id.summary)).getText().toString());
    }

    /** Adds the phone's tunable to the kernel-settings list as the loader lists it, and taps its row. */
    private void tapKernelSetting(ListView list, FileTunable tunable) throws Exception {
        // The adapter exposes its KernelSettings, whose tunables list backs the rows; adding to it
        // and notifying the adapter makes a new last row.
        KernelSettings settings = ((KernelSettings$ItemsAdapter) list.getAdapter()).settings;
        // A second tap with the same object finds the earlier row, so no duplicate row is added.
        int position = settings.tunables.indexOf(tunable);
        if (position < 0) {
            settings.tunables.add(tunable);
            position = settings.tunables.size() - 1;
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        }
        layout(list);
        list.getChildAt(position).findViewById(R.id.child_clickable_view).performClick();
        // The shell is drained and the list laid out again so the row's summary shows the value
        // after the write.
        idleShell();
        layout(list);
    }

    private String summaryOf(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.summary)).getText().toString();
    }

    @Test
    public void aToggleFlipsAZeroOneTunable() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        c.a.a.Shell.clearHistory();
        FileTunable fsync = tunable(App.getResString(R.string.fsync), FSYNC, "0");
        tapKernelSetting(list, fsync);
        int row = list.getCount() - 1;
        // A 0/1 tunable is flipped by the tap alone, with no dialog, and exactly one write of the
        // opposite value is run.
        assertEquals(Arrays.asList(echo(FSYNC, "1")), c.a.a.Shell.history());
        assertEquals(activity.getString(R.string.enabled), summaryOf(list, row));
        tapKernelSetting(list, fsync);
        // History is not cleared between taps, so the second write is at index 1; from "1" the tap
        // writes "0".
        assertEquals(echo(FSYNC, "0"), c.a.a.Shell.history().get(1));
        assertEquals(activity.getString(R.string.disabled), summaryOf(list, row));
    }

    private SetNewValueDialog openValueDialog(ListView list, FileTunable tunable) throws Exception {
        tapKernelSetting(list, tunable);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNewValueDialog.class.getName(), started.getComponent().getClassName());
        SetNewValueDialog dialog = Robolectric.buildActivity(SetNewValueDialog.class, started).setup().get();
        // text1 of the dialog shows the tunable's label.
        assertEquals(tunable.defaultValue, ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        return dialog;
    }

    @Test
    public void aValueTypedInTheDialogIsWritten() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        c.a.a.Shell.clearHistory();
        SetNewValueDialog dialog = openValueDialog(list, tunable(App.getResString(R.string.headset_gain), HEADSET, "0"));
        ((TextView) dialog.findViewById(android.R.id.edit)).setText("5");
        // button2 confirms; nothing is written until it is clicked.
        dialog.findViewById(android.R.id.button2).performClick();
        idleShell();
        layout(list);
        assertEquals(Arrays.asList(echo(HEADSET, "5")), c.a.a.Shell.history());
        // After the dialog closes, the row's summary shows the typed value.
        assertEquals("5", summaryOf(list, list.getCount() - 1));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anEmptyValueIsRefused() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        c.a.a.Shell.clearHistory();
        FileTunable headset = tunable(App.getResString(R.string.headset_gain), HEADSET, "3");
        // Stores "3" in prefs under the path as a set-on-boot value, so the test can check it
        // stays unchanged.
        headset.saveValue("3");
        SetNewValueDialog dialog = openValueDialog(list, headset);
        // Confirms with the edit field left empty.
        dialog.findViewById(android.R.id.button2).performClick();
        idleShell();
        layout(list);
        // An empty entry writes nothing and leaves both the stored value and the summary at "3".
        assertTrue(c.a.a.Shell.history().isEmpty());
        assertEquals("3", App.prefs.getString(HEADSET, null));
        assertEquals("3", summaryOf(list, list.getCount() - 1));
    }

    @Test
    public void theVoltagesRowOpensTheTableAndWritesItBack() throws Exception {
        ListView list = openList(activity, R.id.nav_item_3);
        ((CpuManager$ItemsAdapter) list.getAdapter()).add(tunable(App.getResString(R.string.voltage_control), VOLTAGES, ""));
        layout(list);
        list.getChildAt(list.getCount() - 1).findViewById(R.id.child_clickable_view).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoltagesActivity.class.getName(), started.getComponent().getClassName());
        VoltagesActivity voltages = Robolectric.buildActivity(VoltagesActivity.class, started).setup().get();
        // The expected table comes from CpuUtils, with one list row per entry.
        LinkedHashMap table = CpuUtils.getVoltageTable();
        ListView rows = voltages.findViewById(android.R.id.list);
        assertEquals(table.size(), rows.getCount());
        c.a.a.Shell.clearHistory();
        // plus_25 raises every entry by 25 and writes the whole table back in one command.
        voltages.findViewById(R.id.plus_25).performClick();
        idleShell();
        StringBuilder raised = new StringBuilder();
        for (Object mv : table.values())
            raised.append(Integer.parseInt((String) mv) + 25).append(" ");
        assertEquals(Arrays.asList(echo(VOLTAGES, raised.toString().trim())), c.a.a.Shell.history());
    }

    @Test
    public void anIoSchedulerPickedFromTheListIsWrittenAndReadBack() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        c.a.a.Shell.clearHistory();
        // The brackets mark the active scheduler; the choices passed on are the bare names in file
        // order.
        tapKernelSetting(list, tunable(App.getResString(R.string.io_scheduler), SCHEDULER, "noop deadline [cfq]"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KernelSettings$ListTunables.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList("noop", "deadline", "cfq"), started.getStringArrayListExtra("tunables"));
        Activity choices = Robolectric.buildActivity(KernelSettings$ListTunables.class, started).setup().get();
        pick(1);
        idleShell();
        // After the write the scheduler file is read again, so the row can show the newly active
        // entry.
        assertEquals(Arrays.asList(echo(SCHEDULER, "deadline"), "cat " + SCHEDULER), c.a.a.Shell.history());
        assertTrue(choices.isFinishing());
    }

    @Test
    public void theSetOnBootSwitchKeepsTheValueAndFollowsLaterWrites() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        FileTunable fsync = tunable(App.getResString(R.string.fsync), FSYNC, "0");
        tapKernelSetting(list, fsync);
        int row = list.getCount() - 1;
        // No boot value is stored until the switch is turned on.
        assertNull(App.prefs.getString(FSYNC, null));
        CompoundButton setOnBoot = list.getChildAt(row).findViewById(android.R.id.icon);
        // Checking set-on-boot stores the current value, "1" after the first tap.
        setOnBoot.setChecked(true);
        assertEquals("1", App.prefs.getString(FSYNC, null));
        tapKernelSetting(list, fsync);
        // While the switch is on, a later write replaces the stored value.
        assertEquals("0", App.prefs.getString(FSYNC, null));
        assertTrue(((CompoundButton) list.getChildAt(row).findViewById(android.R.id.icon)).isChecked());
        setOnBoot.setChecked(false);
        // Unchecking removes the stored value.
        assertNull(App.prefs.getString(FSYNC, null));
    }

    @Test
    public void theVibratorStrengthIsShownTypedAndKeptInPercent() throws Exception {
        ListView list = openList(activity, R.id.nav_item_4);
        c.a.a.Shell.clearHistory();
        SetNewValueDialog dialog = openValueDialog(list, tunable(App.getResString(R.string.haptic_vibration), VIBRATOR, "1856"));
        // The raw file value 1856 is shown in the row as 50.
        assertEquals("50", summaryOf(list, list.getCount() - 1));
        // kept on boot in percent, the form BootRunnable writes back
        ((CompoundButton) list.getChildAt(list.getCount() - 1).findViewById(android.R.id.icon)).setChecked(true);
        assertEquals("50", App.prefs.getString(VIBRATOR, null));
        // The dialog's hint shows the current value in the same unit as the row.
        assertEquals("50", ((TextView) dialog.findViewById(android.R.id.edit)).getHint().toString());
        ((TextView) dialog.findViewById(android.R.id.edit)).setText("100");
        dialog.findViewById(android.R.id.button2).performClick();
        idleShell();
        layout(list);
        // Typing 100 sends one command of two lines, writing both the strong and the light file
        // with the raw values shown.
        assertEquals(Arrays.asList("echo 3596 > " + VIBRATOR + "\necho 3296 > /sys/devices/virtual/timed_output/vibrator/vmax_mv_light"),
                c.a.a.Shell.history());
        assertEquals("100", summaryOf(list, list.getCount() - 1));
        // Prefs keep the typed percent, not the raw value written to the files.
        assertEquals("100", App.prefs.getString(VIBRATOR, null));
    }
}
