/*
 * Starts the app as a hammerhead, serves an empty temporary folder as the kernel host, and builds
 * MainActivity before each test. One test waits for the kernel updater's answer, then draws the
 * whole window into a PNG. The other walks the navigation drawer's items: fragment items are
 * checked against the container, and activity items against the next started intent. After each
 * test the activity goes through its shutdown and the server is closed.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.Automation;
import com.cynetor.kernel.fragments.BackupRestore;
import com.cynetor.kernel.fragments.CpuManager;
import com.cynetor.kernel.fragments.FileManager;
import com.cynetor.kernel.fragments.KernelSettings;
import com.cynetor.kernel.fragments.KernelUpdater;
import com.cynetor.kernel.fragments.PerAppProfiles;
import com.cynetor.kernel.fragments.PerformanceProfiles;
import com.cynetor.kernel.system_monitor.MainActivityMonitor;
import com.cynetor.kernel.testserver.KernelHostServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * With lazy loading the app is created on first access, which AppStart.start reaches only after
 * setting the device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    /**
     * A new empty folder for each test, which the local server hands out as the kernel host's
     * content.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private KernelHostServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        AppStart.start("hammerhead");
        // the kernel updater asks the local stand-in of the kernel host, which serves an empty folder
        server = new KernelHostServer(folder.getRoot());
        // This overrides the loopback host AppStart wrote, and it must happen before the activity
        // is built so the updater's request reaches this server.
        App.prefs.edit().putString("kernel_host", server.baseUrl()).commit();
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the fragment transactions and posted work from start-up run, so current() finds the
        // first screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The README's start command: the first screen, drawn to target/start-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startsOnTheKernelUpdater() throws Exception {
        assertTrue(current() instanceof KernelUpdater);
        // the updater's answer comes from the kernel host on a background thread
        AppStart.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test takes the appearance of this view as the sign that the updater's answer
                // has reached the screen.
                return activity.findViewById(R.id.not_supported) != null;
            }
        });
        View root = activity.getWindow().getDecorView();
        // The window has to be measured and laid out at a fixed 1080 by 1920 before draw, so the
        // picture always has those sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This only checks that something was written, not what the image holds.
        assertTrue(png.length() > 0);
    }

    @Test
    public void eachNavItemOpensItsScreen() {
        // Each pair is a menu item id and the fragment or activity it should open; items 6 and 12
        // are left out and checked separately below, and the order here is the order they are
        // tapped.
        Object[][] items = {
                {R.id.nav_item_1, KernelUpdater.class}, {R.id.nav_item_2, BackupRestore.class},
                {R.id.nav_item_3, CpuManager.class}, {R.id.nav_item_4, KernelSettings.class},
                {R.id.nav_item_5, FileManager.class},
                {R.id.nav_item_7, PerformanceProfiles.class}, {R.id.nav_item_8, PerAppProfiles.class},
                {R.id.nav_item_13, Automation.class}, {R.id.nav_item_9, MainActivityMonitor.class},
                {R.id.nav_item_10, SettingsActivity.class}, {R.id.nav_item_11, SupportActivity.class},
        };
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        AbstractColors colors = App.device.getColorsInstance();
        // this machine has no colour interface in /sys, so the colour control entry is hidden
        assertFalse(colors.isRgbSupported() || colors.isHueSupported()
                || colors.isInvertSupported() || colors.isSaturationSupported());
        // Hidden here means removed from the menu, so findItem returns null.
        assertNull(navigation.getMenu().findItem(R.id.nav_item_6));
        for (Object[] item : items) {
            // Runs the item's selection handler as a tap would; flag 0 asks for no special
            // behaviour.
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Class<?> expected = (Class<?>) item[1];
            // Fragments replace what is in the container, while any other class is taken to be an
            // activity started by intent.
            if (Fragment.class.isAssignableFrom(expected)) {
                assertEquals(expected, current().getClass());
            } else {
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertNotNull(expected.getName(), started);
                assertEquals(expected.getName(), started.getComponent().getClassName());
                // Building the started activity checks that it can come up from exactly that
                // intent.
                Robolectric.buildActivity(expected.asSubclass(android.app.Activity.class), started).setup();
            }
        }
        navigation.getMenu().performIdentifierAction(R.id.nav_item_12, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Item 12 only has its intent action checked, not its data.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @After
    public void stop() {
        // The activity is shut down before the server closes, so nothing it does on shutdown can
        // reach a closed server.
        controller.pause().stop().destroy();
        server.close();
    }

    private Fragment current() {
        // Null when nothing is in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
