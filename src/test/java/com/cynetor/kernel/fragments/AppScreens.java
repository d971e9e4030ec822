/*
 * Shared start-up and waiting helpers for the fragment tests. startMain resets a static flag,
 * starts the app as a hammerhead, builds MainActivity and waits for the shell. open taps a drawer
 * item and returns the fragment shown in the container. The shell waits poll shell.c() and only
 * time-bound the wait; they never fail by themselves.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.utils.RootShell;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Starts App and MainActivity on a hammerhead and opens a drawer item, as the user would. */
final class AppScreens {
    private AppScreens() {
    }

    static MainActivity startMain() throws Exception {
        // ButterKnife's click debounce is a static flag that the looper re-enables; a test that ends
        // right after a click would leave it off for the next test
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed to setBoolean is null.
        enabled.setBoolean(null, true);
        AppStart.start("hammerhead");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the start-up commands (getprop, cat /proc/cmdline) finish before a test reads the history
        awaitShell();
        return activity;
    }

    /**
     * After idling, the fragment in R.id.container is the one the drawer item opened; callers cast
     * it to the screen they expect.
     */
    static Fragment open(MainActivity activity, int navItem) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(navItem, 0);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs main looper tasks due within one second, enough for fragment transactions and posted
     * callbacks in these tests.
     */
    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Waits until the root shell has run everything queued, then delivers its callbacks. */
    static void awaitShell() throws InterruptedException {
        awaitShellQuietly();
        idle();
    }

    /** Waits until the root shell has run everything queued; its callbacks stay queued. */
    static void awaitShellQuietly() throws InterruptedException {
        // Bound at 1000 rounds of 10 ms, about ten seconds; when the bound runs out the method
        // just returns.
        for (int i = 0; i < 1000 && !RootShell.getInstance().shell.c(); i++) {
            Thread.sleep(10);
        }
    }
}
