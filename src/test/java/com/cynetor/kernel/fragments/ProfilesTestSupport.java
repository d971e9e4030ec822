package com.cynetor.kernel.fragments;

import static org.junit.Assert.assertTrue;

import com.cynetor.kernel.utils.RootShell;

import org.robolectric.shadows.ShadowLooper;

/** Waits for the root shell's worker and the main looper, shared by the profile tests. */
public final class ProfilesTestSupport {
    private ProfilesTestSupport() {
    }

    /** Runs the main looper until the root shell has run every queued command and its callbacks. */
    public static void settle() {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (RootShell.getInstance().shell.c()) {
                ShadowLooper.idleMainLooper();
                if (RootShell.getInstance().shell.c()) {
                    return;
                }
            }
            sleep();
        }
    }

    /** Runs the main looper until the root shell has been sent command, for at most ten seconds. */
    public static void waitForCommand(String command) {
        for (int i = 0; i < 1000 && !c.a.a.Shell.history().contains(command); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(command + " in " + c.a.a.Shell.history(), c.a.a.Shell.history().contains(command));
        settle();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
