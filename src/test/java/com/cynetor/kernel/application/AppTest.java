/*
 * Checks what App sets up at start on a hammerhead: App.device is a HammerheadDevice and prefs
 * exist. An object passed to App.pluginManager.c must reach a subscriber handed to
 * App.pluginManager.a. ShellUtils must run a command and return its output through a
 * ShellCallback. The shell round trip is awaited by polling, idling the main looper between
 * sleeps.
 */
package com.cynetor.kernel.application;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynetor.kernel.devices.HammerheadDevice;
import com.cynetor.kernel.utils.ShellCallback;
import com.cynetor.kernel.utils.ShellUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppTest {
    @Before
    public void startApp() {
        AppStart.start("hammerhead");
    }

    @Test
    public void onCreateSetsUpDeviceBusPrefsAndShell() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(App.device instanceof HammerheadDevice);
        assertNotNull(App.prefs);

        // A one-slot array lets the anonymous subscriber store the event, since a local it
        // captures must be effectively final.
        final Object[] received = new Object[1];
        Object subscriber = new Object() {
            @b.a.a.c_2
            public void onEvent(StringBuilder event) {
                received[0] = event;
            }
        };
        App.pluginManager.a(subscriber);
        StringBuilder event = new StringBuilder("ping");
        App.pluginManager.c(event);
        ShadowLooper.idleMainLooper();
        // assertSame requires the very same StringBuilder instance, not an equal copy, to arrive
        // once the main looper idles.
        assertSame(event, received[0]);

        final ArrayList<String> output = new ArrayList<>();
        // The callback appends a "<done>" marker after the lines, so the poll below can tell a
        // finished empty result from one still pending.
        ShellUtils.runCommandsWithOptions(new ShellCallback() {
            @Override
            public void onResult(ArrayList<String> lines) {
                output.addAll(lines);
                output.add("<done>");
            }
        }, true, "echo kernel-$((40 + 2))");
        // Waits at most 500 rounds of 10 ms, idling the looper each round so the callback posted
        // there can run.
        for (int i = 0; i < 500 && !output.contains("<done>"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("kernel-42", output.get(0));
    }
}
