/*
 * Helpers the profile tests share for per-process state and for waiting on the root shell.
 * newProcess repoints ProfileUtils' directories after AppStart.start; settle, waitUntil and
 * waitForCommand alternate main-looper passes with 10 ms sleeps for up to 1000 rounds, about ten
 * seconds.
 */
package com.cynetor.kernel.fragments;

import static org.junit.Assert.assertTrue;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ProfileUtils;
import com.cynetor.kernel.utils.RootShell;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sun.misc.Unsafe;

/** Waits for the root shell's worker and the main looper, shared by the profile tests. */
public final class ProfilesTestSupport {
    private ProfilesTestSupport() {
    }

    /**
     * Robolectric loads the app's classes once for all tests, but gives each test's App a new data
     * directory, so ProfileUtils' directories, fixed when that class loads, would name an earlier
     * test's. Points them at this test's, as in a new process.
     */
    public static void newProcess() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Unsafe unsafe = (Unsafe) field.get(null);
            String dataDir = App.context.getApplicationInfo().dataDir;
            // Each pair names a public static ProfileUtils field and the subdirectory of this
            // test's data directory it is set to; the value is written through Unsafe's static
            // base and offset for that field.
            Object[][] dirs = {{"sharedPrefsDir", "shared_prefs"}, {"profilesDir", "per-app_profiles"}};
            for (Object[] dir : dirs) {
                Field f = ProfileUtils.class.getField((String) dir[0]);
                unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), new File(dataDir, (String) dir[1]));
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of leaving the directories pointing at an
            // earlier test's data.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the root shell has run every queued command and its callbacks. */
    public static void settle() {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            // Returns only when shell.c() holds both before and after one more looper pass, so a
            // result that this extra pass changes is not taken; otherwise it sleeps and retries,
            // and after 1000 tries returns without failing.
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
        waitUntil(() -> c.a.a.Shell.history().contains(command));
        // waitUntil returns silently on timeout, so this assertion is what fails, listing the
        // whole history to show what was sent instead.
        assertTrue(command + " in " + c.a.a.Shell.history(), c.a.a.Shell.history().contains(command));
        // The command having been sent does not mean its callbacks have run, so settle waits for
        // them before the caller asserts on results.
        settle();
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it; the calling loop goes on for its
            // remaining tries.
            Thread.currentThread().interrupt();
        }
    }
}
