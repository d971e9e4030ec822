/*
 * Robolectric tests for the kernel updater, run against a local KernelHostServer that serves
 * version files, changelogs and kernel zips from a temporary folder. start() fakes the running
 * kernel through the "os.version" property and points the "kernel_host" preference at the server,
 * so it has to run before any serve call or activity. Each test serves files at paths taken from
 * App.device, builds MainActivity through startOn, and waits for one card child view. It then
 * checks shown texts, started intents, notifications, saved files or the recorded Shell history.
 * stop() tears the activity down and restores "os.version" for the next test.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import static com.cynetor.kernel.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.KernelDownload;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.changeloglib.ChangeLogListView;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KernelUpdaterTest {
    /**
     * Two versions, newest first. The changelog test expects this flattened to five rows: each
     * version name followed by its texts. The share test expects only r42's entries.
     */
    static final String CHANGELOG = "<changelog>"
            + "<changelogversion versionName=\"r42\" changeDate=\"2016-02-01\">"
            + "<changelogtext>Faster boot</changelogtext><changelogtext>Fixed wifi</changelogtext>"
            + "</changelogversion>"
            + "<changelogversion versionName=\"r41\" changeDate=\"2016-01-01\">"
            + "<changelogtext>Older change</changelogtext></changelogversion></changelog>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private KernelHostServer server;
    private String osVersion;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Every App.device path used below is resolved for the device chosen here, and the XDA
        // link check reads the hammerhead_xda_url string.
        AppStart.start("hammerhead");
        // the running kernel is r42
        osVersion = System.getProperty("os.version");
        // The old value is kept in osVersion because a system property outlives the test in the
        // same JVM.
        System.setProperty("os.version", "3.4.0-fk-r42");
        server = new KernelHostServer(folder.newFolder("host"));
        // The commit completes before any activity is built, so the app's first request already
        // goes to the local server.
        App.prefs.edit().putString("kernel_host", server.baseUrl()).commit();
    }

    @After
    public void stop() {
        // controller is set only by startOn, so a test that never started MainActivity skips the
        // teardown.
        if (controller != null) controller.pause().stop().destroy();
        server.close();
        System.setProperty("os.version", osVersion);
    }

    /** Serves a file at the URL the app asks for. */
    private File serve(String url, String content) throws Exception {
        // The app's path must be a full URL under the server base. Removing the base's length of
        // characters leaves the path that the server stores the file under.
        assertTrue(url, url.startsWith(server.baseUrl()));
        return server.put(url.substring(server.baseUrl().length()), content);
    }

    private View startOn(final int cardChild) {
        // setup() drives the activity to resumed. The card arrives later, so the view is polled
        // for until it exists rather than looked up at once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(cardChild) != null;
            }
        });
        return activity.findViewById(cardChild);
    }

    @Test
    public void servedVersionEqualToTheRunningKernelShowsTheUpToDateCardAndXdaLink() throws Exception {
        // The trailing newline must not stop "r42" from matching the running 3.4.0-fk-r42.
        serve(App.device.getVersionFilePath(), "r42\n");
        TextView upToDate = (TextView) startOn(R.id.up_to_date);
        assertEquals("Kernel r42 is the latest build for your Nexus 5", upToDate.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_xda_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_layout).getVisibility());

        // the device's XDA thread opens in the browser
        activity.findViewById(R.id.xda_layout).performClick();
        // getNextStartedActivity returns the intent fired by the click and removes it from the
        // queue.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(App.getResString(R.string.hammerhead_xda_url), browser.getDataString());
    }

    @Test
    public void noPublishedVersionShowsTheNotSupportedCardWithoutShare() throws Exception {
        // Nothing is served at the version path, which gives the not-supported card with share
        // hidden.
        TextView notSupported = (TextView) startOn(R.id.not_supported);
        assertEquals("Your device is supported, but no kernel build is available for it yet",
                notSupported.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.share_layout).getVisibility());
    }

    @Test
    public void emptyServedVersionShowsTheNotSupportedCard() throws Exception {
        // A version file holding only a newline is handled like a missing one.
        serve(App.device.getVersionFilePath(), "\n");
        TextView notSupported = (TextView) startOn(R.id.not_supported);
        assertEquals("Your device is supported, but no kernel build is available for it yet",
                notSupported.getText().toString());
    }

    @Test
    public void newerServedVersionShowsTheUpdateCardThatOpensTheDownload() throws Exception {
        serve(App.device.getVersionFilePath(), "r43");
        startOn(R.id.auto_flash).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KernelDownload.class.getName(), started.getComponent().getClassName());
        // The version extra loses its "r": a served "r43" reaches KernelDownload as "43".
        assertEquals("43", started.getStringExtra("kernel_version"));
    }

    @Test
    public void leavingTheDownloadScreenAtOnceLeavesNoChangelogSlideBehind() throws Exception {
        serve(App.device.getVersionFilePath(), "r43");
        startOn(R.id.auto_flash).performClick();
        // KernelDownload posts its changelog slide 400 ms after create. It is destroyed at once
        // here, and idling the looper for 1 s runs anything still queued. The test passes only if
        // no slide is left to run against unbound views.
        Robolectric.buildActivity(KernelDownload.class, shadowOf(activity).getNextStartedActivity())
                .setup().pause().stop().destroy();
        // the slide was due 400 ms after the screen opened
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the download screen of a served r43 whose AnyKernel zip holds the given bytes. */
    private KernelDownload openDownloadOf(byte[] zip) throws Exception {
        serve(App.device.getVersionFilePath(), "r43");
        // The zip is stored under the same base-stripped path that serve computes, but as raw
        // bytes.
        server.put(App.device.getAnyKernelPath("43").substring(server.baseUrl().length()), zip);
        // The permission is granted up front, so the AskPermission check on startDownload has
        // nothing to ask and the download thread starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startOn(R.id.auto_flash).performClick();
        // setup() runs onCreate, which copies the kernel_version extra into the static
        // kernelVersion used by the download.
        return Robolectric.buildActivity(KernelDownload.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * The same notification id is reused as the title changes, so the title is polled until it
     * equals the expected one and not just until the id appears.
     */
    private static void waitForNotification(final int id, final String title) {
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Notification shown = shadowOf(notifications).getNotification(id);
                return shown != null && title.equals(shadowOf(shown).getContentTitle());
            }
        });
    }

    @Test
    public void downloadZipLandsInTheChosenFolderWithItsNotification() throws Exception {
        // The seeded Random makes the 64 KiB content repeatable. The download-zip path only saves
        // the bytes, so they need not form a valid zip.
        byte[] zip = new byte[64 * 1024];
        new java.util.Random(43).nextBytes(zip);
        File downloads = folder.newFolder("downloads");
        App.prefs.edit().putString("download_zip", downloads.getPath()).commit();
        openDownloadOf(zip).findViewById(R.id.download_zip).performClick();
        waitForNotification(255, "Download complete");
        // The saved name combines the "fk-r" prefix with the version, giving fk-r43.zip for "43".
        assertArrayEquals(zip, Files.readAllBytes(new File(downloads, "fk-r43.zip").toPath()));
    }

    @Test
    public void autoFlashDownloadsTheZipAndRunsItsInstallerThroughTheRootShell() throws Exception {
        // Auto flash unpacks the zip, so this one is a real archive with a single anykernel.sh
        // entry, later expected under dataDir/tmp/anykernel.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("anykernel.sh"));
            zip.write("echo flashing\n".getBytes("UTF-8"));
        }
        App.prefs.edit().putString("download_zip", folder.newFolder("downloads").getPath()).commit();
        // Clearing first means the history checks see only commands from this test.
        c.a.a.Shell.clearHistory();
        openDownloadOf(bytes.toByteArray()).findViewById(R.id.auto_flash).performClick();
        waitForNotification(255, "Flashing");
        // The history is polled until the shutdown broadcast appears; only then are the unpacked
        // installer and its ash command checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return c.a.a.Shell.history().contains("am broadcast -a android.intent.action.ACTION_SHUTDOWN");
            }
        });
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        assertTrue(new File(dataDir + "/tmp/anykernel/anykernel.sh").isFile());
        assertTrue(c.a.a.Shell.history().toString(), c.a.a.Shell.history()
                .contains("PATH=\"/tmp/anykernel/bin:$PATH\" $bb ash /tmp/anykernel/anykernel.sh;"));
    }

    @Test
    public void aZipThatCannotBeSavedIsReportedAndNotFlashed() throws Exception {
        // a file stands where the download folder should be
        App.prefs.edit().putString("download_zip", folder.newFile("downloads").getPath()).commit();
        c.a.a.Shell.clearHistory();
        openDownloadOf(new byte[1024]).findViewById(R.id.auto_flash).performClick();
        waitForNotification(255, "Download failed");
        assertFalse(c.a.a.Shell.history().toString(), c.a.a.Shell.history().toString().contains("anykernel"));
    }

    @Test
    public void changelogShowsTheServedFile() throws Exception {
        serve(App.device.getVersionFilePath(), "r42");
        serve(App.device.getChangelogPath(), CHANGELOG);
        startOn(R.id.changelog).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The changelog opens the nested ChangelogDialog activity, named through its binary $
        // form.
        assertEquals(KernelUpdater$ChangelogDialog.class.getName(), started.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(KernelUpdater$ChangelogDialog.class, started).setup().get();
        // The list is searched for from the dialog's decor view, because the test has no id for
        // it.
        final ChangeLogListView list = findList(dialog.getWindow().getDecorView());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list fills after the dialog is set up, so the rows are waited for before the
                // adapter is read.
                return list.getCount() > 0;
            }
        });
        ListAdapter adapter = list.getAdapter();
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            // Each row's text is read from android.R.id.text1 of a freshly made row view.
            shown[i] = ((TextView) adapter.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString();
        }
        assertArrayEquals(new String[]{"r42", "Faster boot", "Fixed wifi", "r41", "Older change"}, shown);
    }

    @Test
    public void shareSendsTheChangelogOfTheServedVersionWithItsLinks() throws Exception {
        serve(App.device.getVersionFilePath(), "r42");
        serve(App.device.getChangelogPath(), CHANGELOG);
        // The served file is returned so the second half can delete it and change what the share
        // offers.
        File anyKernel = serve(App.device.getAnyKernelPath("42"), "zip");
        startOn(R.id.up_to_date);
        String base = App.device.getBaseDir();
        // With an AnyKernel zip on the server, the share offers only that link.
        assertEquals(base + "anyKernel/fk-r42-anykernel2.zip\n\n", linksOf(sharedText()));

        // without an AnyKernel zip the boot image and the nightly zip are offered
        assertTrue(anyKernel.delete());
        // Each share click checks the server again, so after the delete the boot image and the
        // nightly zip are offered.
        assertEquals(base + "boot-r42.img\n\nzip: " + base + "zips/sample.Kernel-nightly-r42.zip\n\n",
                linksOf(sharedText()));
    }

    private String sharedText() {
        activity.findViewById(R.id.share).performClick();
        // A one-slot array lets the anonymous Callable pass out the intent it polled for.
        final Intent[] sent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                sent[0] = shadowOf(activity).getNextStartedActivity();
                return sent[0] != null;
            }
        });
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("text/plain", sent[0].getType());
        String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
        // The header uses Build.MODEL, the model of the test environment.
        assertTrue(text, text.startsWith("*New kernel for " + android.os.Build.MODEL + "*\n\n"));
        // only the newest version's entries
        assertTrue(text, text.contains("*\n\n* r42\n* Faster boot\n* Fixed wifi\n\n"));
        assertTrue(text, text.contains("Sent from the kernel updater"));
        return text;
    }

    private static String linksOf(String text) {
        // The links run from just after the first ": " up to "Sent from". For "links: A\n\nSent
        // from" this gives "A\n\n". With no ": ", indexOf returns -1 and start becomes 1.
        int start = text.indexOf(": ") + 2;
        return text.substring(start, text.indexOf("Sent from"));
    }

    @Test
    public void noNetworkShowsTheNoConnectionMessage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The card must appear without any request
        // reaching the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        TextView empty = (TextView) startOn(R.id.empty_textview);
        assertEquals("No internet connection", empty.getText().toString());
        assertTrue(server.requests().isEmpty());
    }

    /**
     * Depth-first search through the view tree that returns the first ChangeLogListView it finds,
     * or null if there is none.
     */
    private static ChangeLogListView findList(View view) {
        if (view instanceof ChangeLogListView) return (ChangeLogListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChangeLogListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
