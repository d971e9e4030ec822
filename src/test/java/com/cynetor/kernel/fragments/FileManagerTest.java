/*
 * Exercises the file manager section on a kernels folder under App's storage path that holds a
 * subfolder with an image, a boot image, a text file and a zip containing anykernel.sh. Tests tap
 * rows by their shown title, check the options list each file offers, then run the open, delete
 * and auto-flash actions. The listing is loaded in the background, so assertShown polls until the
 * visible rows match instead of reading them once. FileManager.currentPath is static and is set
 * before the section opens, so the section starts in this folder.
 */
package com.cynetor.kernel.fragments;

import static com.cynetor.kernel.fragments.AppScreens.awaitShell;
import static com.cynetor.kernel.fragments.AppScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.PathFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import c.a.a.Shell;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileManagerTest {
    private MainActivity activity;
    private File folder;
    private FileManager manager;

    @Before
    public void start() throws Exception {
        activity = AppScreens.startMain();
        folder = new File(App.getStoragePath(), "kernels");
        new File(folder, "Older").mkdirs();
        // The two images begin with "ANDROID!", the Android boot image magic; the text file does
        // not.
        write(new File(folder, "Older/r41.img"), "ANDROID!");
        write(new File(folder, "boot.img"), "ANDROID!");
        write(new File(folder, "notes.txt"), "not a kernel");
        // A zip whose only entry is anykernel.sh; offersAutoFlashForAnyKernelZip expects auto
        // flash among its options.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "kernel.zip")))) {
            zip.putNextEntry(new ZipEntry("anykernel.sh"));
            zip.write("#!/sbin/sh\n".getBytes("US-ASCII"));
        }
        // Static, so it has to be set before the section opens and lists whatever folder it names.
        FileManager.currentPath = folder.getPath();
        // the user has let the app use the storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        manager = (FileManager) AppScreens.open(activity, R.id.nav_item_5);
        assertShown("Older", "boot.img", "kernel.zip", "notes.txt");
        // Clears the commands run while the folder was listed, so each test's history starts with
        // its own action.
        Shell.clearHistory();
    }

    @Test
    public void listsTheFolderGoesIntoASubfolderAndBack() throws Exception {
        // The path label shows the formatted folder path with a trailing slash.
        assertEquals(PathFormatter.formatPath(folder.getPath() + "/"), manager.pathLayout.getText().toString());

        row("Older").performClick();
        assertShown("r41.img");
        // currentPath keeps a trailing slash after moving into a subfolder.
        assertEquals(folder.getPath() + "/Older/", FileManager.currentPath);

        // Back goes up to the parent folder instead of leaving the activity.
        activity.onBackPressed();
        assertShown("Older", "boot.img", "kernel.zip", "notes.txt");
        assertEquals(folder.getPath() + "/", FileManager.currentPath);
    }

    @Test
    public void opensAFileWithAChooser() throws Exception {
        Activity options = options("notes.txt", Arrays.asList(
                activity.getString(R.string.open), activity.getString(R.string.delete)));
        // Index 0 is open: it starts a chooser that wraps a VIEW intent for the file's URI.
        choose(0);
        Intent chooser = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(folder, "notes.txt")), view.getData());
        assertTrue(options.isFinishing());
    }

    @Test
    public void deletesAFileAfterConfirmation() throws Exception {
        Activity options = options("notes.txt", Arrays.asList(
                activity.getString(R.string.open), activity.getString(R.string.delete)));
        // Delete asks first; the dialog's positive button confirms it.
        choose(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(new File(folder, "notes.txt").exists());
        assertTrue(options.isFinishing());
        // The list reloads without the deleted file.
        assertShown("Older", "boot.img", "kernel.zip");
    }

    @Test
    public void offersAutoFlashForAnyKernelZip() throws Exception {
        options("kernel.zip", Arrays.asList(activity.getString(R.string.open),
                activity.getString(R.string.delete), activity.getString(R.string.auto_flash)));
    }

    @Test
    public void autoFlashesABootImageAndReboots() throws Exception {
        Activity options = options("boot.img", Arrays.asList(activity.getString(R.string.open),
                activity.getString(R.string.delete), activity.getString(R.string.auto_flash)));
        choose(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the reboot follows two seconds after the shutdown broadcast's callback, which may reach the main
        // looper late on a busy machine
        for (int i = 0; i < 5 && !Shell.history().contains("sync"); i++) {
            awaitShell();
        }
        String boot = App.device.getRootDir();
        List<String> ran = Shell.history();
        // The image is copied with dd to the path from App.device.getRootDir and a shutdown
        // broadcast follows; their order is fixed by index, while sync only needs to appear
        // somewhere.
        assertEquals("dd if=" + new File(folder, "boot.img").getPath() + " of=" + boot + " bs=8 count=1", ran.get(0));
        assertEquals("am broadcast -a android.intent.action.ACTION_SHUTDOWN", ran.get(1));
        assertTrue(ran.toString(), ran.contains("sync"));
    }

    /** Taps a file's row and checks the options the list dialog offers. */
    private Activity options(String name, List<String> expected) {
        row(name).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the option labels in the "options" extra, in display order.
        assertEquals(expected, intent.getStringArrayListExtra("options"));
        return Robolectric.buildActivity(FileManager$OptionsList.class, intent).setup().get();
    }

    private static void choose(int position) {
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Picks by adapter position, then idles so that the work started by the choice runs before
        // the test goes on.
        list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Waits for the loader in the background to deliver the expected list. */
    private void assertShown(String... expected) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, idling the main looper each time so the loader's result
        // can reach the list.
        for (int i = 0; i < 500 && !shown().equals(Arrays.asList(expected)); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Arrays.asList(expected), shown());
    }

    private List<String> shown() {
        ListView list = manager.listView;
        List<String> names = new ArrayList<>();
        // Only visible child rows are read, which covers every file while the list fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        ListView list = manager.listView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(android.R.id.title)).getText().toString())) {
                return row;
            }
        }
        // Fails with the file name when no visible row carries that title.
        throw new AssertionError(name + " not listed");
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("US-ASCII"));
        }
    }
}
