package com.cynetor.kernel.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BootReceiverTest {
    /** A kernel tunable every Linux kernel has, so that the kept value's file exists on this machine too. */
    private static final String SWAPPINESS = "/proc/sys/vm/swappiness";

    @Test
    public void aValueKeptOnBootIsWrittenWhenTheBootBroadcastArrives() throws Exception {
        ShadowBuild.setDevice("hammerhead");
        RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FileTunable tunable = new FileTunable();
        tunable.path = SWAPPINESS;
        tunable.defaultValue = "swappiness";
        tunable.currentValue = "42";
        ImageViewSetOnBoot setOnBoot = new ImageViewSetOnBoot(activity);
        setOnBoot.setTag(tunable);
        setOnBoot.setChecked(true);
        assertEquals("42", App.prefs.getString(SWAPPINESS, null));

        c.a.a.Shell.clearHistory();
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        while (service != null && !BootService.class.getName().equals(service.getComponent().getClassName()))
            service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BootService.class, service).create().startCommand(0, 1);
        for (int i = 0; i < 500 && !c.a.a.Shell.history().contains("echo \"42\" > " + SWAPPINESS); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(c.a.a.Shell.history().toString(), c.a.a.Shell.history().contains("echo \"42\" > " + SWAPPINESS));
    }
}
