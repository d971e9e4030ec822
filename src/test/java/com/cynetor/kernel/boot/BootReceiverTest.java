/*
 * Checks the path from a kept value to a write at boot. Checking an ImageViewSetOnBoot tagged with
 * a FileTunable stores the value in App.prefs under its path. A BOOT_COMPLETED broadcast starts
 * BootService, which is built and run by hand. The service must write only the value whose file
 * exists, so exactly one echo command is expected.
 */
package com.cynetor.kernel.boot;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BootReceiverTest {
    /** A kernel tunable every Linux kernel has, so that the kept value's file exists on this machine too. */
    private static final String SWAPPINESS = "/proc/sys/vm/swappiness";
    /**
     * Expected to be absent on the machine running the test, so its kept value must not be
     * written.
     */
    private static final String MISSING = "/sys/module/sync/parameters/fsync_enabled";

    @Test
    public void aValueKeptOnBootIsWrittenWhenTheBootBroadcastArrives() throws Exception {
        AppStart.start("hammerhead");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FileTunable tunable = new FileTunable();
        tunable.path = SWAPPINESS;
        tunable.defaultValue = "swappiness";
        tunable.currentValue = "42";
        ImageViewSetOnBoot setOnBoot = new ImageViewSetOnBoot(activity);
        setOnBoot.setTag(tunable);
        setOnBoot.setChecked(true);
        // Checking the view stores the tunable's current value in prefs keyed by its file path.
        assertEquals("42", App.prefs.getString(SWAPPINESS, null));
        // a value kept for a file this kernel does not have is left out
        App.prefs.edit().putString(MISSING, "1").commit();

        // Cleared after the start-up commands and before the broadcast, so the history holds only
        // what BootService writes.
        c.a.a.Shell.clearHistory();
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Other services may also have been started, so earlier entries are skipped until
        // BootService's intent is found.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        while (service != null && !BootService.class.getName().equals(service.getComponent().getClassName()))
            service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service, so it is created and given a start command
        // directly.
        Robolectric.buildService(BootService.class, service).create().startCommand(0, 1);
        // Waits up to 500 rounds, idling 100 ms each, for the echo to show up, then for the shell
        // poll to finish so no later command is missed.
        for (int i = 0; i < 500 && !c.a.a.Shell.history().contains("echo \"42\" > " + SWAPPINESS); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        for (int i = 0; i < 1000 && !RootShell.getInstance().shell.c(); i++)
            Thread.sleep(10);
        // A list of exactly one entry shows that the MISSING path's kept value produced no
        // command.
        assertEquals(Arrays.asList("echo \"42\" > " + SWAPPINESS), c.a.a.Shell.history());
    }
}
