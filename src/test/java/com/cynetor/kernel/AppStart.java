/*
 * Resets the app's static state that survives between Robolectric tests, sets the device model,
 * and points the kernel host preference at a loopback port before a test uses the app. The helper
 * that follows spins the main looper and real time together until a test's condition holds, so
 * work posted from background threads can land.
 */
package com.cynetor.kernel;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.KernelUpdater;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the real App as a phone of that model would, with the kernel host pointed at this machine. */
public final class AppStart {
    private AppStart() {
    }

    /**
     * Call this before building any activity: the model has to be set before getApplication hands
     * out the app.
     */
    public static App start(String device) {
        // Robolectric keeps the app's static state from test to test, where a phone starts a new
        // process: end the previous test's job queue (its retries) and its kernel updater card
        try {
            if (App.apiClient != null) App.apiClient.stop();
            // The field is private and static, so it is reached by reflection, and set(null, null)
            // clears the static value.
            Field card = KernelUpdater.class.getDeclaredField("cardView");
            card.setAccessible(true);
            card.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of letting stale state leak
            // into it.
            throw new AssertionError(e);
        }
        ShadowBuild.setDevice(device);
        App app = (App) RuntimeEnvironment.getApplication();
        // nothing answers on this loopback port: tests that need the kernel host start its stand-in
        App.prefs.edit().putString("kernel_host", "http://127.0.0.1:9/").commit();
        return app;
    }

    /** Runs the main looper until the condition holds, letting the app's threads and the server work. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            // Up to 3000 rounds, each with 10 ms of looper time and at least 10 ms of real time,
            // so about 30 seconds or more pass before timing out.
            for (int i = 0; i < 3000; i++) {
                if (condition.call()) return;
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                // A fresh latch is never counted down, so this only blocks for 10 ms and gives
                // other threads time to run.
                new CountDownLatch(1).await(10, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }
}
