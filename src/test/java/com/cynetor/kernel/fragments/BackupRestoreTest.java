/*
 * Tests the backup and restore screen end to end through its dialogs. A typed name becomes a dd
 * command into App.backupPath, and the backup is then listed and deleted. Restoring flashes a file
 * back and then runs the shutdown and reboot sequence. A path that leaves the backup folder is
 * refused, a blank name gets a generated name, and a name already taken is refused. The dd
 * commands run unprivileged here, so writeImage creates the files the screen expects. Each test
 * starts from MainActivity's setup with an empty history.
 */
package com.cynetor.kernel.fragments;

import static com.cynetor.kernel.fragments.AppScreens.awaitShell;
import static com.cynetor.kernel.fragments.AppScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import c.a.a.Shell;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackupRestoreTest {
    /**
     * Recreated for each test by startMain, so drawer clicks and recorded intents never carry over
     * between tests.
     */
    private MainActivity activity;
    /**
     * The device's boot partition path; it is the dd source for backups and the target for
     * restores.
     */
    private String boot;

    @Before
    public void start() throws Exception {
        activity = AppScreens.startMain();
        boot = App.device.getRootDir();
        // The folder is created up front so writeImage and the listing work even before any backup
        // has been made.
        new File(App.backupPath).mkdirs();
        Shell.clearHistory();
    }

    @Test
    public void backupUnderTypedNameIsListedThenDeleted() throws Exception {
        RecyclerView list = open().recyclerView;
        assertEquals(0, list.getAdapter().getItemCount());

        Activity dialog = typeBackupName("my boot.img");
        // The space in the typed name is replaced by an underscore: "my boot.img" becomes
        // "my_boot.img".
        File backup = new File(App.backupPath + "my_boot.img");
        // dd copies the whole partition in one block, its size read at run time by blockdev
        // --getsize64.
        assertEquals(Arrays.asList("dd if=" + boot + " of=" + backup.getAbsolutePath()
                + " bs=$(blockdev --getsize64 " + boot + ") count=1"), Shell.history());
        // dd runs unprivileged here and writes nothing: the file stands for the phone's boot image
        writeImage(backup);
        // Delivering the shell callback finishes the dialog and refreshes the list to one entry.
        awaitShell();
        assertTrue(dialog.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("my_boot.img", ((TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText().toString());

        // The row's icon1 asks for deletion, and the confirm dialog's positive button removes the
        // file and the row.
        list.getChildAt(0).findViewById(android.R.id.icon1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(backup.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void restoreFlashesTheBackupAndReboots() throws Exception {
        File backup = new File(App.backupPath + "old.img");
        writeImage(backup);
        RecyclerView list = open().recyclerView;

        // Tapping a row starts AutoFlashReboot with the backup's absolute path as the "path"
        // extra.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(backup.getAbsolutePath(), intent.getStringExtra("path"));
        Activity reboot = Robolectric.buildActivity(BackupRestore$AutoFlashReboot.class, intent).setup().get();
        reboot.findViewById(android.R.id.button2).performClick();
        // the reboot follows two seconds after the shutdown broadcast's callback, which may reach the main
        // looper late on a busy machine
        for (int i = 0; i < 5 && Shell.history().size() < 7; i++) {
            awaitShell();
        }

        List<String> ran = Shell.history();
        // The flash uses one block sized to the file, here 8 + 2040 = 2048 bytes, and is followed
        // by the fixed shutdown, sync and drop_caches steps.
        assertEquals(Arrays.asList("chmod 0666 " + boot,
                "dd if=" + backup.getAbsolutePath() + " of=" + boot + " bs=" + backup.length() + " count=1",
                "am broadcast -a android.intent.action.ACTION_SHUTDOWN",
                "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync"), ran.subList(0, 6));
        // Which reset command comes last depends on whether /proc/sysrq-trigger exists on the
        // machine running the test.
        String reset = new File("/proc/sysrq-trigger").exists() ? "echo b > /proc/sysrq-trigger" : "reboot";
        assertEquals(Arrays.asList(reset), ran.subList(6, ran.size()));
    }

    @Test
    public void restoreRefusesAFileOutsideTheBackupFolder() throws Exception {
        // "../" resolves to one level above the backup folder, so the file exists but lies outside
        // it.
        File outside = new File(App.backupPath + "../outside.img");
        writeImage(outside);
        Intent intent = new Intent(activity, BackupRestore$AutoFlashReboot.class).putExtra("path", outside.getPath());
        Activity reboot = Robolectric.buildActivity(BackupRestore$AutoFlashReboot.class, intent).setup().get();
        reboot.findViewById(android.R.id.button2).performClick();
        awaitShell();
        // The refusal finishes the dialog without running any command.
        assertTrue(reboot.isFinishing());
        assertTrue(Shell.history().isEmpty());
    }

    @Test
    public void blankNameTakesTheDefaultNameAndATakenNameIsRefused() throws Exception {
        open();
        typeBackupName("   ");
        String dd = Shell.history().get(0);
        // A blank name becomes a name with no spaces or slashes, an underscore, a four-digit-year
        // stamp in dd-hh-mm-ss form and ".img"; the regex checks the shape, not the value.
        assertTrue(dd, dd.matches("dd if=" + boot + " of=" + App.backupPath
                + "[^ /]+_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.img bs=.* count=1"));
        awaitShell();

        writeImage(new File(App.backupPath + "taken.img"));
        Shell.clearHistory();
        Activity dialog = typeBackupName("taken.img");
        // A taken name shows a toast, leaves the dialog open and runs nothing.
        assertEquals(activity.getString(R.string.file_name_already_exists), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        assertTrue(Shell.history().isEmpty());
    }

    private BackupRestore open() {
        return (BackupRestore) AppScreens.open(activity, R.id.nav_item_2);
    }

    /**
     * Clicks the backup button, builds the dialog from the recorded intent, types the name and
     * presses button2. It waits quietly, so the shell callbacks stay queued and the caller can
     * check the history before the dialog reacts.
     */
    private Activity typeBackupName(String name) throws InterruptedException {
        activity.findViewById(R.id.backup).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(BackupRestore$BackupDialog.class, intent).setup().get();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.findViewById(android.R.id.button2).performClick();
        AppScreens.awaitShellQuietly();
        return dialog;
    }

    /**
     * Writes an 8-byte ASCII marker followed by 2040 zero bytes, a 2048-byte file, whose length
     * the restore test reuses as dd's block size.
     */
    private static void writeImage(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("ANDROID!".getBytes("US-ASCII"));
            out.write(new byte[2040]);
        }
    }
}
