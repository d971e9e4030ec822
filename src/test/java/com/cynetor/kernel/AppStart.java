package com.cynetor.kernel;

import com.cynetor.kernel.application.App;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Starts the real App as a phone of that model would, with the kernel host pointed at this machine. */
public final class AppStart {
    private AppStart() {
    }

    public static App start(String device) {
        ShadowBuild.setDevice(device);
        App app = (App) RuntimeEnvironment.getApplication();
        // nothing answers on this loopback port: tests that need the kernel host start its stand-in
        App.prefs.edit().putString("kernel_host", "http://127.0.0.1:9/").commit();
        return app;
    }
}
