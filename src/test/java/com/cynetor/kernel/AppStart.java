package com.cynetor.kernel;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.KernelUpdater;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

/** Starts the real App as a phone of that model would, with the kernel host pointed at this machine. */
public final class AppStart {
    private AppStart() {
    }

    public static App start(String device) {
        // Robolectric keeps the app's static state from test to test, where a phone starts a new
        // process: end the previous test's job queue (its retries) and its kernel updater card
        try {
            if (App.apiClient != null) App.apiClient.stop();
            Field card = KernelUpdater.class.getDeclaredField("cardView");
            card.setAccessible(true);
            card.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowBuild.setDevice(device);
        App app = (App) RuntimeEnvironment.getApplication();
        // nothing answers on this loopback port: tests that need the kernel host start its stand-in
        App.prefs.edit().putString("kernel_host", "http://127.0.0.1:9/").commit();
        return app;
    }
}
