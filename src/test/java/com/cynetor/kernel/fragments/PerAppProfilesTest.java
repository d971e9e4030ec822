/*
 * Drives the per-app profiles screen of MainActivity under Robolectric, across its new-profile,
 * applications and profile-manager tabs, plus the automation and battery-saver screens that reach
 * the same profiles. A profile is stored as a SharedPreferences file named after it, mapping
 * tunable paths to values, and an app's choice as a file in ProfileUtils.profilesDir named after
 * its package and holding the profile name; tests check both, together with the commands in
 * Shell's history. Dialogs the app starts are run by launch, which takes the next intent started
 * from MainActivity and builds that activity. idle follows each click so posted work finishes
 * before the next check.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.AppStart;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.settle;
import static com.cynetor.kernel.fragments.ProfilesTestSupport.waitForCommand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.activities.EditPerAppProfile;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ProfileUtils;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PerAppProfilesTest {
    /** A tunable the phone's kernel has; this machine has none of the phone's per-app tunables in /sys. */
    private static final String TUNABLE = "/sys/module/msm_thermal/parameters/temp_threshold";
    /**
     * Package installed in start as an ordinary app labelled "Game".
     */
    private static final String GAME = "com.example.game";

    /**
     * Built once per test in start; every dialog launched later is started from it.
     */
    private MainActivity activity;

    @Before
    public void start() {
        AppStart.start("hammerhead");
        ProfilesTestSupport.newProcess();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Game";
        // Installed before MainActivity is built, so the applications tab lists it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // Cleared so command checks see nothing left from an earlier setup.
        c.a.a.Shell.clearHistory();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        settle();
    }

    @Test
    public void profileSavedForAnAppIsListedRenamedEditedThenDeleted() throws Exception {
        // nav_item_8 opens the per-app profiles screen used by every test here.
        open(R.id.nav_item_8);
        saveProfile("Gaming");
        // The profile's prefs file holds the tunable path as key and its bare value.
        assertEquals("70", prefs("Gaming").getString(TUNABLE, null));

        // the applications tab: pick the profile for the game
        RecyclerView apps = page(ApplicationsList.class).getView().findViewById(R.id.recycler_view);
        waitForRows(apps);
        row(apps, "Game").findViewById(R.id.parent).performClick();
        Activity picker = launch(ApplicationsList$AppProfilesList.class);
        ListView choices = picker.findViewById(android.R.id.list);
        // The item is chosen by its label; indexOf fails the test if Gaming is not offered.
        choices.performItemClick(null, indexOf(choices, "Gaming"), 0);
        idle();
        assertTrue(picker.isFinishing());
        // Choosing writes the profile name, and nothing else, into the game's per-app file.
        assertEquals("Gaming", FileUtils.readFileToString(perAppFile(GAME), "UTF-8"));
        TextView summary = row(apps, "Game").findViewById(android.R.id.summary);
        assertEquals("Gaming", summary.getText().toString());
        // The row's summary shows the profile the app now uses.
        assertEquals(View.VISIBLE, summary.getVisibility());

        // the profile manager tab: listed, renamed, then deleted
        RecyclerView managed = page(ProfileManager.class).getView().findViewById(R.id.recycler_view);
        row(managed, "Gaming").findViewById(R.id.parent).performClick();
        Activity rename = launch(ProfileManager.SavePerAppProfile.class);
        ((TextView) rename.findViewById(android.R.id.edit)).setText("Racing");
        // button2 confirms the dialog here, in the rename as in the other dialogs below.
        rename.findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue(rename.isFinishing());
        assertNotNull(row(managed, "Racing"));
        // The rename replaces the old row instead of adding a second one.
        assertNull(row(managed, "Gaming"));
        assertEquals("70", prefs("Racing").getString(TUNABLE, null));
        // Renaming also rewrites the per-app file of every app that used the old name.
        assertEquals("Racing", FileUtils.readFileToString(perAppFile(GAME), "UTF-8"));

        // edit opens the profile under its name; this machine shows none of its tunables, so it keeps its value
        row(managed, "Racing").findViewById(android.R.id.icon1).performClick();
        EditPerAppProfile edit = launch(EditPerAppProfile.class);
        assertEquals("Racing", edit.getSupportActionBar().getTitle().toString());
        edit.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(edit.isFinishing());
        assertEquals(edit.getString(R.string.profile_edit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("70", prefs("Racing").getString(TUNABLE, null));

        // icon2 deletes the profile; a click on the row's parent renames it and icon1 edits it.
        row(managed, "Racing").findViewById(android.R.id.icon2).performClick();
        idle();
        // Deleting removes the prefs file named after the profile and the per-app file pointing at
        // it.
        assertFalse(new File(ProfileUtils.sharedPrefsDir, "Racing.xml").exists());
        assertFalse(perAppFile(GAME).exists());
        // With no profile left, the list is hidden and the manager's empty view shown instead.
        assertEquals(View.GONE, managed.getVisibility());
        assertEquals(View.VISIBLE, page(ProfileManager.class).emptyView.getVisibility());
    }

    @Test
    public void renamingOrDeletingAProfileLeavesTheAppsOfAnotherNameAlone() throws Exception {
        // Race is a prefix of Racer, so these checks hold only if apps are matched on the whole
        // profile name: renaming Race to Quiet must change com.example.other's file to Quiet and
        // leave the game's Racer.
        App.context.getSharedPreferences("Race", 0).edit().putString(TUNABLE, "60").commit();
        App.context.getSharedPreferences("Racer", 0).edit().putString(TUNABLE, "70").commit();
        FileUtils.writeStringToFile(perAppFile(GAME), "Racer", "UTF-8");
        FileUtils.writeStringToFile(perAppFile("com.example.other"), "Race", "UTF-8");
        open(R.id.nav_item_8);
        RecyclerView managed = page(ProfileManager.class).getView().findViewById(R.id.recycler_view);

        row(managed, "Race").findViewById(R.id.parent).performClick();
        Activity rename = launch(ProfileManager.SavePerAppProfile.class);
        ((TextView) rename.findViewById(android.R.id.edit)).setText("Quiet");
        rename.findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals("Quiet", FileUtils.readFileToString(perAppFile("com.example.other"), "UTF-8"));
        assertEquals("Racer", FileUtils.readFileToString(perAppFile(GAME), "UTF-8"));

        // Deleting Quiet removes only the file of the app that used it.
        row(managed, "Quiet").findViewById(android.R.id.icon2).performClick();
        idle();
        assertFalse(perAppFile("com.example.other").exists());
        assertEquals("Racer", FileUtils.readFileToString(perAppFile(GAME), "UTF-8"));
    }

    @Test
    public void aValueSetInItsDialogIsSavedWithTheNewProfile() {
        open(R.id.nav_item_8);
        RecyclerView list = showTunable();
        View tunable = row(list, "Thermal");
        // The row shows the value with its unit, 70 as 70ºC, while the prefs keep the bare number.
        assertEquals("70ºC", ((TextView) tunable.findViewById(android.R.id.summary)).getText().toString());

        tunable.findViewById(R.id.parent).performClick();
        Activity dialog = launch(NewPerAppProfile$SetNewValue.class);
        ((TextView) dialog.findViewById(android.R.id.edit)).setText("80");
        dialog.findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue(dialog.isFinishing());
        assertNotNull(row(list, "80ºC"));

        // The fab of MainActivity saves whatever values the new-profile list currently holds.
        activity.findViewById(R.id.fab).performClick();
        Activity save = launch(NewPerAppProfile$SavePerAppProfile.class);
        ((TextView) save.findViewById(android.R.id.edit)).setText("Hot");
        save.findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals("80", prefs("Hot").getString(TUNABLE, null));
    }

    @Test
    public void theFabAndTheNewProfileLinksBelongToTheFirstTab() throws Exception {
        open(R.id.nav_item_8);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());

        // the manager has no profile yet: its create button leads back to the first tab
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, fab.getVisibility());
        // create sits in the manager's empty view, reachable here because no profile exists yet.
        page(ProfileManager.class).emptyView.findViewById(R.id.create).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // so does the picker's new-profile line
        tabs.getTabAt(1).select();
        idle();
        RecyclerView apps = page(ApplicationsList.class).getView().findViewById(R.id.recycler_view);
        waitForRows(apps);
        row(apps, "Game").findViewById(R.id.parent).performClick();
        Activity picker = launch(ApplicationsList$AppProfilesList.class);
        // text2 of the picker is its new-profile line; it closes the picker and switches the pager
        // to tab 0.
        picker.findViewById(android.R.id.text2).performClick();
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void systemAppsAreListedOnlyWithTheirSwitchOn() throws Exception {
        PackageInfo dialer = new PackageInfo();
        dialer.packageName = "com.example.dialer";
        dialer.applicationInfo = new ApplicationInfo();
        dialer.applicationInfo.packageName = dialer.packageName;
        dialer.applicationInfo.nonLocalizedLabel = "Dialer";
        // FLAG_SYSTEM marks it a system app, which the list leaves out until the switch is on.
        dialer.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(activity.getPackageManager()).installPackage(dialer);
        open(R.id.nav_item_8);
        ApplicationsList list = page(ApplicationsList.class);
        RecyclerView apps = list.getView().findViewById(R.id.recycler_view);
        waitForRows(apps);
        assertNotNull(row(apps, "Game"));
        assertNull(row(apps, "Dialer"));

        // Turning the switch on stores system_apps and builds a new adapter; the loop waits for
        // the adapter instance to change, up to 500 rounds of 10 ms with the looper drained.
        list.switchView.setChecked(true);
        RecyclerView.Adapter before = apps.getAdapter();
        for (int i = 0; i < 500 && apps.getAdapter() == before; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(App.prefs.getBoolean("system_apps", false));
        assertNotNull(row(apps, "Dialer"));
    }

    @Test
    public void withPerAppProfilesTurnedOffTheScreenSaysSo() {
        // With this preference false the screen shows its disabled message, found by exact text
        // anywhere in the window.
        App.prefs.edit().putBoolean("per_app_profiles", false).commit();
        open(R.id.nav_item_8);
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.per_app_profile_service_disabled)));
    }

    @Test
    public void anEmptyProfileNameIsRefused() {
        open(R.id.nav_item_8);
        activity.findViewById(R.id.fab).performClick();
        Activity dialog = launch(NewPerAppProfile$SavePerAppProfile.class);
        // Confirms with the name field left empty.
        dialog.findViewById(android.R.id.button2).performClick();
        idle();
        // The dialog stays open with its warning and no profile is created.
        assertFalse(dialog.isFinishing());
        assertNotNull(find(dialog.getWindow().getDecorView(), dialog.getString(R.string.profile_empty_warning)));
        assertEquals(0, ProfileUtils.listProfiles(false).size());
    }

    @Test
    public void automationIntentAppliesItsProfile() {
        open(R.id.nav_item_8);
        saveProfile("Gaming");

        open(R.id.nav_item_13);
        RecyclerView actions = activity.findViewById(R.id.recycler_view);
        // The automation screen lists one action per profile, a fixed prefix followed by the
        // profile name, Gaming here.
        View item = row(actions, "com.example.kernel.AUTOMATION.Gaming");
        item.performClick();
        // Clicking the row copies the action to the clipboard, which is read back as the action to
        // broadcast.
        String action = App.clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("com.example.kernel.AUTOMATION.Gaming", action);

        c.a.a.Shell.clearHistory();
        activity.sendBroadcast(new Intent(action));
        // Applying the profile writes its stored value to the tunable through the shell, as echo
        // "70" > the path.
        waitForCommand("echo \"70\" > " + TUNABLE);

        // still applied after the battery saver has been turned on and off again
        App.loaded = true;
        open(R.id.nav_item_7);
        // The battery saver is switched to a level and then back to never before the second
        // broadcast.
        batterySaver(R.id.battery_15);
        batterySaver(R.id.never);
        c.a.a.Shell.clearHistory();
        activity.sendBroadcast(new Intent(action));
        // The same command must follow the second broadcast too.
        waitForCommand("echo \"70\" > " + TUNABLE);
    }

    /**
     * Opens the battery-saver popup and hands the chosen item straight to its listener, as a tap
     * on that item would.
     */
    private void batterySaver(int level) {
        activity.findViewById(R.id.battery_saver).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(level));
    }

    /** Gives the new-profile tab the phone's tunable, at 70, and saves it under name through its dialog. */
    private void saveProfile(String name) {
        // The fab opens the save dialog, which must have finished once the name is confirmed.
        showTunable();
        activity.findViewById(R.id.fab).performClick();
        Activity dialog = launch(NewPerAppProfile$SavePerAppProfile.class);
        ((TextView) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.findViewById(android.R.id.button2).performClick();
        idle();
        assertTrue(dialog.isFinishing());
    }

    /** The list of the new-profile tab as a phone shows it, with its tunable at 70. */
    private RecyclerView showTunable() {
        NewPerAppProfile newProfile = page(NewPerAppProfile.class);
        // Added straight to the fragment's parameter list; notifyDataSetChanged below makes the
        // rows show it.
        newProfile.parameters.add(new PerAppProfilesAbstract.Parameter("Thermal", TUNABLE, "70"));
        RecyclerView list = newProfile.getView().findViewById(R.id.recycler_view);
        list.getAdapter().notifyDataSetChanged();
        return list;
    }

    private void open(int item) {
        // Calls the activity's navigation handler with the menu item, as a tap in the drawer
        // would, then drains the looper.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.navigation_view))
                .getMenu().findItem(item));
        idle();
    }

    /**
     * The screen is the fragment in R.id.container, whose child fragment manager holds one
     * fragment per tab; the first of the given type is returned, otherwise the test fails.
     */
    private <T extends Fragment> T page(Class<T> type) {
        Fragment perApp = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : perApp.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Starts the activity the app asked for, its intent passed through a Parcel as the system does. */
    private <T extends Activity> T launch(Class<T> type) {
        // Consumes the next started intent, which must name the expected activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The round trip through a Parcel hands the activity copies of the extras, so it shares no
        // objects with the caller, and an extra that cannot be written fails here.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        // Rewinds so reading starts at the first byte written.
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Custom parcelable extras unmarshal with the launched activity's class loader.
        delivered.setExtrasClassLoader(type.getClassLoader());
        T launched = Robolectric.buildActivity(type, delivered).setup().get();
        idle();
        return launched;
    }

    /**
     * Polls up to 500 times at 10 ms with the looper drained, about five seconds; it returns
     * without failing, leaving the later row lookups to fail.
     */
    private static void waitForRows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The row of list showing text, or null. */
    private static View row(RecyclerView list, String text) {
        // Drains the looper first so pending binding and layout are done; only attached children
        // are searched, so a row scrolled out of view is not found.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared to the text with equals, so they must be the label
            // strings themselves.
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /**
     * Depth-first; returns the first TextView whose whole text equals text, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.content.SharedPreferences prefs(String name) {
        // A profile name is the prefs file name, so profile Gaming is stored as Gaming.xml under
        // ProfileUtils.sharedPrefsDir, as the delete check shows.
        return App.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static File perAppFile(String packageName) {
        // The per-app file of a package holds the name of the profile chosen for it.
        return new File(ProfileUtils.profilesDir, packageName);
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs everything due by then, so
        // posted tasks and short delays complete.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
