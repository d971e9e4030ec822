/*
 * Drives the SoC tunable screens in Robolectric: the single-choice list, the input boost frequency
 * picker, the folder listing and the free-text value dialog. Each test builds an activity from an
 * intent carrying a FileTunable, then clicks through its dialog or list. It checks the exact shell
 * commands recorded by c.a.a.Shell.history(), or that none were recorded. The @Before hook starts
 * the app as a hammerhead and runs MainActivity's start-up first. It then clears the history, so
 * only the write made by the test is seen.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.RootShell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SocTunablesTest {
    /**
     * The GPU path is used only as text in the expected echo command; the test never needs this
     * file to exist on the machine.
     */
    private static final String GPU_GOVERNOR = "/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/governor";
    private static final String VM = "/proc/sys/vm/";
    private static final String SWAPPINESS = "/proc/sys/vm/swappiness";
    private static final String INPUT_BOOST = "/sys/module/cpu_boost/parameters/input_boost_freq";

    @Before
    public void start() {
        // The device name picks App.device, whose cached frequency list the input boost test reads
        // back.
        AppStart.start("hammerhead");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The history is cleared after the looper has idled, so commands queued by MainActivity's
        // start-up do not end up in the exact-list assertions.
        c.a.a.Shell.clearHistory();
    }

    /**
     * The label goes into defaultValue, the field the screens show as the title; the folder test
     * confirms it holds the file name for listed rows.
     */
    private static FileTunable tunable(String label, String path, String value) {
        FileTunable tunable = new FileTunable();
        tunable.defaultValue = label;
        tunable.path = path;
        tunable.currentValue = value;
        return tunable;
    }

    /**
     * Measures and lays out at a fixed 1080x1920 so that list and recycler views create their row
     * children, which the getChildAt calls below read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Polls shell.c() every 10 ms for at most 1000 rounds (about ten seconds), then idles the main
     * looper so callbacks posted there run; running out of rounds does not fail here, only the
     * later assertions can.
     */
    private static void idleShell() throws Exception {
        for (int i = 0; i < 1000 && !RootShell.getInstance().shell.c(); i++)
            Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChoicePickedInTheSocTunablesListIsWritten() throws Exception {
        // The choices list orders the current value first, so child 1 of the dialog's recycler
        // view is "performance".
        Intent intent = new Intent(App.context, SocTunablesAbstractActivity$ListTunables.class)
                .putExtra("fileTunable", tunable("governor", GPU_GOVERNOR, "msm-adreno-tz"))
                .putExtra("tunables", new ArrayList<>(Arrays.asList("msm-adreno-tz", "performance")));
        Activity list = Robolectric.buildActivity(SocTunablesAbstractActivity$ListTunables.class, intent).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        layout(dialog.getWindow().getDecorView());
        // The click only reaches a row because the decor view was laid out on the line before;
        // without it getChildAt(1) is null.
        dialog.getRecyclerView().getChildAt(1).performClick();
        idleShell();
        // Exactly one command is expected: the chosen value is quoted and redirected into the
        // tunable's path.
        assertEquals(Arrays.asList("echo \"performance\" > " + GPU_GOVERNOR), c.a.a.Shell.history());
        // Picking a choice also closes the list activity.
        assertTrue(list.isFinishing());
    }

    @Test
    public void theInputBoostPickerListsThisMachinesFrequencies() throws Exception {
        // The current value and the tunables extra are the same string, so the picker opens on the
        // value already set.
        Intent intent = new Intent(App.context, InputBoostFreqHMP.class)
                .putExtra("fileTunable", tunable(App.getResString(R.string.input_boost_frequency), INPUT_BOOST, "0:1190400 1:0"))
                .putExtra("tunables", "0:1190400 1:0");
        Activity picker = Robolectric.buildActivity(InputBoostFreqHMP.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView little = dialog.getCustomView().findViewById(R.id.little_cluster);
        // On this device the big cluster list is hidden, so only the little cluster list is
        // checked.
        assertEquals(View.GONE, dialog.getCustomView().findViewById(R.id.big_cluster).getVisibility());
        layout(dialog.getWindow().getDecorView());
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) little.getAdapter();
        // The adapter wraps one header row, so the frequency rows start at position 1 and the
        // count is one higher than the frequency list.
        assertEquals(1, adapter.getHeadersCount());
        assertEquals(App.getResString(R.string.little_cluster),
                ((TextView) little.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The expected rows come from the device's cached frequency list, so the test follows
        // whatever that list holds instead of fixed numbers.
        ArrayList frequencies = App.device.getCachedFiles();
        assertEquals(frequencies.size(), adapter.getCount() - 1);
        // Only rows that exist after layout are compared; the childCount bound stops the loop when
        // the 1920 px window shows fewer rows than there are frequencies.
        for (int i = 0; i < frequencies.size() && i + 1 < little.getChildCount(); i++)
            assertEquals(CpuUtils.toMhz((String) frequencies.get(i)),
                    ((TextView) little.getChildAt(i + 1).findViewById(R.id.md_title)).getText().toString());
        // Confirming without changing a selection writes nothing, yet still finishes the picker.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        assertTrue(c.a.a.Shell.history().isEmpty());
    }

    @Test
    public void aSocTunablesFolderListsItsFilesWithTheirValuesAndOpensTheValueDialog() throws Exception {
        // /proc/sys/vm/ stands in for a SoC folder because this directory exists on any Linux
        // kernel the tests run on.
        Intent intent = new Intent(App.context, SocTunablesAbstractActivity.class).putExtra("path", VM);
        SocTunablesAbstractActivity soc = Robolectric.buildActivity(SocTunablesAbstractActivity.class, intent).setup().get();
        ListView list = soc.findViewById(android.R.id.list);
        // The adapter is set later than setup(), so the loop waits up to 1000 rounds of 10 ms,
        // idling the looper each round to deliver the result.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // a kernel tunables folder that every Linux kernel has, listed as the SoC screen lists the phone's
        List<String> files = c.a.a.p.run("ls -d '" + VM + "'*");
        assertTrue(files.contains(SWAPPINESS));
        // One row per file is expected, in the same order as the c.a.a.p.run result, because the
        // loop below matches rows to files by index.
        assertEquals(files.size(), list.getCount());
        int swappiness = -1;
        for (int i = 0; i < files.size(); i++) {
            FileTunable row = (FileTunable) list.getAdapter().getItem(i);
            assertEquals(files.get(i), row.path);
            assertEquals(new File(files.get(i)).getName(), row.defaultValue);
            // A multi-line file value is shown as its lines joined with tabs; a one-line file such
            // as swappiness shows unchanged.
            assertEquals(String.join("\t", c.a.a.p.run("cat " + row.path)), row.currentValue);
            if (row.path.equals(SWAPPINESS))
                swappiness = i;
        }
        // Selecting and then laying out brings the swappiness row on screen; its child index is
        // its position minus the first visible position.
        list.setSelection(swappiness);
        layout(list);
        View row = list.getChildAt(swappiness - list.getFirstVisiblePosition());
        assertEquals("swappiness", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        // The click target is the row's child_clickable_view, not the row itself, and it starts
        // SetNewValueDialog with the row's tunable.
        row.findViewById(R.id.child_clickable_view).performClick();
        Intent started = shadowOf(soc).getNextStartedActivity();
        assertEquals(SetNewValueDialog.class.getName(), started.getComponent().getClassName());
        assertEquals(SWAPPINESS, ((FileTunable) started.getParcelableExtra("fileTunable")).path);
    }

    @Test
    public void theValueDialogKeepsItsTunableWhenRecreated() throws Exception {
        Intent intent = new Intent(App.context, SetNewValueDialog.class)
                .putExtra("fileTunable", tunable("swappiness", SWAPPINESS, "60"));
        ActivityController<SetNewValueDialog> controller = Robolectric.buildActivity(SetNewValueDialog.class, intent).setup();
        // Recreating the activity checks that the tunable is rebuilt from the intent extra rather
        // than lost with the first instance.
        controller.recreate();
        SetNewValueDialog dialog = controller.get();
        assertEquals("swappiness", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        // The current value is shown as the edit field's hint, not as its text, so an untouched
        // field stays empty.
        assertEquals("60", ((TextView) dialog.findViewById(android.R.id.edit)).getHint().toString());
        ((TextView) dialog.findViewById(android.R.id.edit)).setText("10");
        dialog.findViewById(android.R.id.button2).performClick();
        idleShell();
        // Pressing button2 writes the typed "10", not the hinted "60".
        assertEquals(Arrays.asList("echo \"10\" > " + SWAPPINESS), c.a.a.Shell.history());
    }
}
