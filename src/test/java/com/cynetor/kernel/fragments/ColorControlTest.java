/*
 * Drives the colour control section of MainActivity under Robolectric for two devices picked
 * through AppStart.start, then checks which rows are shown and what the calibration, profile and
 * gamma dialogs write to the kcal and gamma files. Every test calls open, or AppStart.start,
 * before it touches App.prefs or builds a dialog activity, because the chosen device decides which
 * colour object the section uses. A write can land after the action that caused it returns, so
 * awaitCommand polls the Shell history for the expected echo line. Shell.clearHistory runs just
 * before each action so that earlier commands cannot match. MakoColors.cachedPaths is static and
 * is reset after every test.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListAdapter;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.BullheadColors;
import com.cynetor.kernel.color_control.MakoColors;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColorControlTest {
    /**
     * Gives each test a fresh directory, which the gamma test fills with the files it points
     * MakoColors at.
     */
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();
    /**
     * Kept as a field so sectionKeepsTheDeviceColoursWhenRecreated can recreate the same activity
     * that open built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts App and MainActivity for the device and opens the colour control section. */
    private ColorControl open(String device) {
        // Runs before the activity is built, so MainActivity is created against this device's App
        // state.
        AppStart.start(device);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the work that startup posted to the main looper finish before the drawer item is
        // selected.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.nav_item_6));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The cast throws if some other fragment fills R.id.container, so a wrong drawer id fails
        // here at once.
        return (ColorControl) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void kcalDeviceShowsOnlyItsSupportedControls() {
        ColorControl control = open("bullhead");
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Once the section is open for this device, the drawer menu returns no item for
        // nav_item_6.
        assertNull(navigation.getMenu().findItem(R.id.nav_item_6));
        assertEquals(activity.getString(R.string.color_control_title), control.toolbar.getTitle().toString());
        // no kcal interface in this machine's /sys: every row stays hidden
        for (View row : new View[]{control.mRgbCalibration, control.mGammaCalibration, control.mProfiles,
                control.mTempSeekbar, control.mContrast, control.mHue, control.mSaturation,
                control.mDisplayValue, control.mInvert, control.mHbm}) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void rgbCalibrationSavesTheSliderAndTypedValues() throws Exception {
        ColorControl control = open("bullhead");
        control.mRgbCalibration.performClick();
        // startNext checks that the click asked for the RgbCalibration activity and builds it from
        // that same intent, so any extras the fragment added reach the dialog.
        ColorControl$RgbCalibration dialog = startNext(ColorControl$RgbCalibration.class);
        // kcal is unreadable here, so every channel starts at the maximum
        assertEquals("256", dialog.mRed.getText().toString());
        // a calibration set on boot keeps its stored value up to date
        String kcal = "/sys/devices/platform/kcal_ctrl.0/kcal";
        // The prefs key is the sysfs path itself, and the stored value holds red, green and blue
        // separated by tabs, in the same form as the echo the dialog writes.
        App.prefs.edit().putString(kcal, "256\t256\t256").commit();
        // Cleared after the prefs write, so awaitCommand can only match commands caused by the
        // slider and text changes below.
        c.a.a.Shell.clearHistory();
        dialog.sRed.setProgress(200);
        awaitCommand("echo \"200\t256\t256\" > " + kcal);
        assertEquals("200\t256\t256", App.prefs.getString(kcal, null));
        // The expected line keeps red at 200 from the slider move, so the text field and the
        // slider update one shared set of three channels.
        dialog.mBlue.setText("128");
        awaitCommand("echo \"200\t256\t128\" > " + kcal);
    }

    @Test
    public void rgbCalibrationKeepsTheWholeChannelRange() throws Exception {
        open("bullhead");
        // Built directly rather than through a click, because only the dialog's range handling is
        // under test; open still runs first so that the device is bullhead.
        ColorControl$RgbCalibration dialog = Robolectric.buildActivity(ColorControl$RgbCalibration.class).setup().get();
        c.a.a.Shell.clearHistory();
        // below the device minimum nothing is written; the maximum can be typed back in
        dialog.mRed.setText("0");
        dialog.mRed.setText("100");
        dialog.mRed.setText("256");
        // The two echoes are awaited in the order they were typed; the 256 write after 100 shows
        // that the top of the range is accepted and moves the slider back to 256.
        awaitCommand("echo \"100\t256\t256\" > /sys/devices/platform/kcal_ctrl.0/kcal");
        awaitCommand("echo \"256\t256\t256\" > /sys/devices/platform/kcal_ctrl.0/kcal");
        assertEquals(256, dialog.sRed.getProgress());
        assertFalse(c.a.a.Shell.history().contains("echo \"0\t256\t256\" > /sys/devices/platform/kcal_ctrl.0/kcal"));
    }

    @Test
    public void maxBrightnessSwitchIsSavedAndApplied() {
        open("bullhead");
        ColorControl$RgbCalibration dialog = Robolectric.buildActivity(ColorControl$RgbCalibration.class).setup().get();
        // With no max_brightness_for_calibration entry in prefs, the switch starts checked and the
        // window brightness is forced to 1.0, the top of its range.
        assertTrue(dialog.maxBrightnessSwitch.isChecked());
        assertEquals(1f, dialog.getWindow().getAttributes().screenBrightness, 0f);
        dialog.maxBrightnessSwitch.performClick();
        assertFalse(App.prefs.getBoolean("max_brightness_for_calibration", true));
        // -1 is the window value for no brightness override, so unchecking the switch hands
        // brightness back to the system setting.
        assertEquals(-1f, dialog.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void colorProfileIsListedAndApplied() throws Exception {
        open("bullhead");
        ColorControl$ColorProfiles dialog = Robolectric.buildActivity(ColorControl$ColorProfiles.class).setup().get();
        // The adapter items are the profile names themselves, collected here in list order.
        ListAdapter adapter = dialog.mListView.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        assertEquals(Arrays.asList("2300K", "2700K", "3400K", "4200K", "5000K", "6500K", "Stock"), names);
        c.a.a.Shell.clearHistory();
        // Position 1 is the second name, "2700K"; the view may be null because only the list's
        // item-click listener is exercised.
        dialog.mListView.performItemClick(null, 1, 1);
        // One pick writes the RGB triple, the saturation and the hue, each to its own kcal file.
        awaitCommand("echo \"255\t174\t84\" > /sys/devices/platform/kcal_ctrl.0/kcal");
        awaitCommand("echo \"255\" > /sys/devices/platform/kcal_ctrl.0/kcal_sat");
        awaitCommand("echo \"0\" > /sys/devices/platform/kcal_ctrl.0/kcal_hue");
        assertEquals("2700K", App.prefs.getString("color_profile_name", null));
    }

    @Test
    public void sectionKeepsTheDeviceColoursWhenRecreated() {
        open("bullhead");
        // recreate destroys the activity and builds a new one from its saved state; the restored
        // fragment must come back with the bullhead colour object and not a default one.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ColorControl control = (ColorControl) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(control.colors instanceof BullheadColors);
        assertEquals(View.GONE, control.mRgbCalibration.getVisibility());
    }

    @Test
    public void gammaDialogWritesTheMovedValue() throws Exception {
        ColorControl control = open("mako");
        // performClick still fires on a GONE view, so the gamma dialog below can be reached even
        // though the row is hidden.
        assertEquals(View.GONE, control.mGammaCalibration.getVisibility());
        // the gamma files are read from the device's path list, pointed here at files holding 128
        List<String> paths = new ArrayList<>();
        // Fifteen files, gamma0 to gamma14, each holding 128 and a newline.
        for (int i = 0; i < 15; i++) {
            File file = temporary.newFile("gamma" + i);
            FileUtils.writeStringToFile(file, "128\n", "UTF-8");
            paths.add(file.getAbsolutePath());
        }
        // With this static list set, MakoColors reads and writes these temporary files;
        // forgetGammaPaths clears it so the next test sees no stale list.
        MakoColors.cachedPaths = paths;
        control.mGammaCalibration.performClick();
        ColorControl$MakoGammaCalibration dialog = startNext(ColorControl$MakoGammaCalibration.class);
        assertEquals(128, dialog.sGreenMids.getProgress());
        c.a.a.Shell.clearHistory();
        dialog.sGreenMids.setProgress(100);
        // The green mids slider is tied to index 5 of the list, so its write lands in gamma5.
        awaitCommand("echo \"100\" > " + paths.get(5));
    }

    @Test
    public void gammaDeviceSavesTheRgbCalibrationAndSwitchesKcalOn() throws Exception {
        open("mako");
        ColorControl$RgbCalibration dialog = Robolectric.buildActivity(ColorControl$RgbCalibration.class).setup().get();
        c.a.a.Shell.clearHistory();
        // On mako the RGB write has another form: unquoted, separated by spaces, with 255 for the
        // untouched red and green, and followed by a write of 1 to kcal_ctrl.
        dialog.sBlue.setProgress(64);
        awaitCommand("echo 255 255 64 > /sys/devices/platform/kcal_ctrl.0/kcal");
        awaitCommand("echo 1 > /sys/devices/platform/kcal_ctrl.0/kcal_ctrl");
    }

    @After
    public void forgetGammaPaths() {
        MakoColors.cachedPaths = null;
    }

    private <T extends android.app.Activity> T startNext(Class<T> type) {
        // The click only posts the start; idling the main looper first lets the start reach the
        // shadow activity's queue of started intents.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null intent means the click started nothing.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void awaitCommand(String command) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about five seconds, since the command may run
        // after the action that queued it returns.
        for (int i = 0; i < 500 && !c.a.a.Shell.history().contains(command); i++) {
            Thread.sleep(10);
        }
        // The whole history is the failure message, so a miss shows every command that did run.
        assertTrue(c.a.a.Shell.history().toString(), c.a.a.Shell.history().contains(command));
    }
}
