/*
 * Builds the main screen: a sliding pane whose left list picks which content is shown on the
 * right. A drawer click closes the pane and, after a 250 ms delay on the main-thread handler,
 * either swaps in a fragment or launches another activity. Each fragment goes on the back stack
 * tagged with its title, and onBackPressed reads those tags to set the action bar title. The
 * static fields let other code reach the current activity, the games client and the progress bar.
 * onCreate also starts two background threads: one makes existing but unreadable KernelPaths files
 * world-readable, and one may show a blocking dialog that ends the app.
 */
package com.cynetor.kernel;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetor.kernel.LayoutUtils.SlidingPaneLayout;
import com.cynetor.kernel.paths.KernelPaths;
import com.cynetor.kernel.utils.ActivityUtils;
import com.cynetor.kernel.utils.KernelSettings;
import com.cynetor.kernel.utils.ProfileSettings;
import com.cynetor.kernel.utils.ShellUtils;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.GameHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Extends BaseGameActivity, which supplies getGamesClient(), mHelper and the sign-in callbacks
 * overridden below.
 */
public class MainActivity extends BaseGameActivity {

    /**
     * Static and reassigned on every onCreate, so showFragment and onBackPressed always use the
     * manager of the latest instance.
     */
    private static FragmentManager fragmentManager;

    /**
     * Index i is the title for drawer position i, as in createFragment and scheduleFragment. It
     * also serves as the back stack tag.
     */
    String[] titles;

    /**
     * Set in onCreate and read by the static helpers getCurrentActivity and setProgressVisible.
     */
    public static Activity currentActivity;
    public static DrawerController drawerController;
    public static ProfileSettings mainHelper;
    public static GamesClient gamesClient;
    public static GameHelper gameHelper;
    public static String appPackageName;

    /**
     * Bound to the main looper, so the delayed fragment switches run on the UI thread.
     */
    private Handler handler;

    /**
     * scheduleFragment does nothing unless this is true; onCreate sets it.
     */
    boolean active;

    SlidingPaneLayout slidingPaneLayout;
    ListView leftPaneList;

    // Icons for the navigation drawer items
    public static Integer[] drawerIcons = {
            R.drawable.home,
            R.drawable.updater,
            R.drawable.backup,
            R.drawable.voltages,
            R.drawable.custom,
            R.drawable.file_manager,
            R.drawable.color,
            R.drawable.power,
            R.drawable.system_monitor,
            R.drawable.settings,
            R.drawable.support
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which look the pane and list up in this
        // layout.
        setContentView(R.layout.sliding_pane_layout);

        // Assigned early because the showcase call, readFieldValues and checkRootAccess all read
        // this field later in onCreate.
        currentActivity = this;
        active = true;

        // Get Games client
        gamesClient = getGamesClient();

        // Get gameHelper
        gameHelper = mHelper;

        // Store the app package name
        appPackageName = App.getContext().getPackageName();

        fragmentManager = getFragmentManager();

        // Loaded before the drawer adapter and any scheduleFragment call, since both index into
        // it.
        titles = getResources().getStringArray(R.array.classes_title);

        handler = new Handler(Looper.getMainLooper());

        // Get layout objects
        slidingPaneLayout = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        // Rows are ordered like titles and drawerIcons, so a click position doubles as a title
        // index.
        leftPaneList = (ListView) findViewById(R.id.left_pane);

        // Set panel slide
        slidingPaneLayout.setPanelSlideListener(new PaneSlideListener(this));

        // Open navigation drawer
        slidingPaneLayout.openPane();

        // Set parallax distance
        slidingPaneLayout.setParallaxDistance(200);

        // Sets the color used to fade the sliding pane out when the
        // sliding pane is partially slid off screen.
        slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);

        // Setup Drawer
        leftPaneList.setAdapter(new NavDrawerAdapter(
                this, App.getContext(), R.layout.nav_drawer_item_layout, titles, drawerIcons));

        // Setup clicking on Drawer items
        leftPaneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The pane closes right away, but the content only changes when the delayed
                // runnable in scheduleFragment runs.
                slidingPaneLayout.closePane();

                scheduleFragment(position);
            }
        });

        // Initialize the navigation drawer's controller
        drawerController = new MainDrawerController(this);

        // Called only after the controller is stored in the static field, which scheduleFragment
        // later uses to set titles.
        drawerController.setup();

        // Layout listener for the sliding pane
        slidingPaneLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PaneLayoutListener(this));

        // Show ShowcaseView for Drawer
        if (!KernelSettings.isLargeScreen()) {
            // Shown only on screens that are not large.
            ShellUtils.showShowcase(currentActivity, "nav_drawer",
                    getString(R.string.navigation_drawer_showcaseview_title),
                    getString(R.string.navigation_drawer_showcaseview_msg), 100f, 100f);
        }

        // Open the first fragment only on a fresh start
        if (savedInstanceState == null) {
            // A recreated activity keeps its existing fragments, so position 0 is only queued when
            // there is no saved state.
            scheduleFragment(0);
        }

        if (PreferenceManager
                .getDefaultSharedPreferences(currentActivity).getBoolean("cpu_temp_notification", false)) {
            // Restores the temperature notification whenever the stored preference is on.
            SettingsFragment.setCpuTempNotification(currentActivity, true);
        }

        // Make existing but unreadable kernel files readable
        new Thread(new Runnable() {
            // Runs off the UI thread because each chmod is a shell call.
            public void run() {
                try {
                    // Holds each KernelPaths field value as a path string, in declaration order.
                    final ArrayList<String> fieldList = readFieldValues();
                    for (int i = 0; i < fieldList.size(); i++) {
                        final String toCheck = fieldList.get(i);
                        File fileToCheck = new File(toCheck);

                        // Check if file exists
                        if (fileToCheck.exists()) {
                            // Check if file is readable
                            if (!fileToCheck.canRead()) {
                                // Only files that exist but can't be read are touched. The first
                                // exception anywhere in the loop silently ends the pass.
                                ShellUtils.run(new String[]{"chmod a+r " + toCheck});
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();

        ShellUtils.init(App.getContext());

        com.a.a.d.a(App.getContext());

        ShellUtils.setupPane(App.getContext(), slidingPaneLayout, getActionBar());

        // Check if device has root access
        checkRootAccess(currentActivity);

        a.a.a.a_2.a(getCurrentActivity(), false, false, 0).a();
    }

    /**
     * Called by the game helper; the result is stored through SettingsFragment, and any failure
     * there is ignored.
     */
    @Override
    public void onSignInFailed() {
        try {
            SettingsFragment.setSignedIn(App.getContext(), false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSignInSucceeded() {
        try {
            SettingsFragment.setSignedIn(App.getContext(), true);
        } catch (Exception ignored) {
        }
    }

    /**
     * The static games client and helper are filled again here if something has cleared them since
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Set new gamesClient
        if (gamesClient == null) {
            gamesClient = getGamesClient();
        }

        // Set new gameHelper
        if (gameHelper == null) {
            gameHelper = mHelper;
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reads every declared field of KernelPaths by reflection. For static fields the instance
     * argument is ignored. A field that can't be read or holds null throws, which stops the loop,
     * and the values gathered up to then are returned. For example, a failure on the third field
     * leaves a list of two paths.
     */
    final ArrayList<String> readFieldValues() {
        // Values of all fields declared in KernelPaths
        final ArrayList<String> fieldList = new ArrayList<>();
        try {
            Field[] fields = KernelPaths.class.getDeclaredFields();
            for (Field field : fields) {
                fieldList.add(field.get(currentActivity).toString());
            }
        } catch (Exception ignored) {
        }
        return fieldList;
    }

    // Required for navigation drawer
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the pane: open if closed, closed if open.
        if (item.getItemId() == android.R.id.home && !slidingPaneLayout.isOpen()) {
            slidingPaneLayout.openPane();
            return true;
        }

        if (item.getItemId() == android.R.id.home && slidingPaneLayout.isOpen()) {
            slidingPaneLayout.closePane();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the file manager its starting directory under the key "pwd".
     */
    private Bundle createFragmentArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("pwd", "/sdcard/");
        return bundle;
    }

    /**
     * Maps a drawer position to a fragment. Positions 6, 7 and 8, and any position not listed,
     * give null, which scheduleFragment either replaces or never shows.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;

        if (position == 0) {
            fragment = new HomeFragment(R.layout.general_fragment_layout);
        } else if (position == 1) {
            fragment = new UpdaterFragment(R.layout.general_fragment_layout);
        } else if (position == 2) {
            fragment = new BackupFragment(R.layout.general_fragment_layout);
        } else if (position == 3) {
            fragment = new VoltagesFragment(R.layout.general_fragment_layout);
        } else if (position == 4) {
            fragment = new CustomFragment(R.layout.general_fragment_layout);
        } else if (position == 5) {
            fragment = new FileManagerFragment(R.layout.general_fragment_layout);
            // Attach bundle to fragment
            fragment.setArguments(createFragmentArgs());
        } else if (position == 9) {
            fragment = new SettingsFragment();
        } else if (position == 10) {
            fragment = new SupportFragment(R.layout.general_fragment_layout);
        }

        return fragment;
    }

    /**
     * Queues the switch 250 ms later on the main handler. The title, tag and checked list row all
     * come from the same position index.
     */
    final void scheduleFragment(final int position) {
        if (active) {
            // We'll have a short pause
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment fragment = createFragment(position);

                    // Handle fragments that open other apps
                    if (position == 6) {
                        // Position 6 needs at least one color, gamma or display-tuning flag, or
                        // the kgamma_send file under ShellUtils.basePath. Otherwise a toast is
                        // shown and nothing opens.
                        if (!KernelSettings.colorControlSupported && !KernelSettings.gammaControlSupported
                                && !KernelSettings.displayTuningSupported &&
                                !new File(ShellUtils.basePath + "kgamma_send").exists()) {
                            Toast.makeText(App.getContext(), getString(R.string.color_device_not_supported), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // If the separate display-control app is installed, it is launched instead
                        // of the built-in ColorFragment.
                        if (ShellUtils.isPackageInstalled(App.getContext(), "com.nexus4displaycontrol")) {
                            PackageManager pm = App.getContext().getPackageManager();
                            startActivity(pm.getLaunchIntentForPackage("com.nexus4displaycontrol")
                                    .addCategory(Intent.CATEGORY_LAUNCHER));
                            return;
                        }

                        fragment = new ColorFragment();
                    } else if (position == 7) {
                        // An installed per-app modes app takes the place of the built-in
                        // PerAppModesFragment.
                        if (ShellUtils.isPackageInstalled(App.getContext(), "com.cynetor.perappmodes")) {
                            PackageManager pm = App.getContext().getPackageManager();
                            startActivity(pm.getLaunchIntentForPackage("com.cynetor.perappmodes")
                                    .addCategory(Intent.CATEGORY_LAUNCHER));
                            return;
                        }

                        // Show Per App Modes fragment
                        fragment = new PerAppModesFragment();
                    } else if (position == 8) {
                        // Position 8 always leaves for an activity: the installed system monitor
                        // app if present, otherwise the system monitor activity bundled with this
                        // app. No fragment is shown for it.
                        if (ShellUtils.isPackageInstalled(App.getContext(), "com.welnelin.systemmonitor")) {
                            PackageManager pm = App.getContext().getPackageManager();
                            startActivity(pm.getLaunchIntentForPackage("com.welnelin.systemmonitor")
                                    .addCategory(Intent.CATEGORY_LAUNCHER));
                            return;
                        }

                        startActivity(new Intent(App.getContext(), com.welnelin.systemmonitor.MainActivity.class));
                        return;
                    }

                    // Reached only with a non-null fragment; the title is passed as the back stack
                    // tag.
                    showFragment(fragment, titles[position]);

                    // Set corresponding title when fragment is opened
                    drawerController.setTitle(titles[position]);

                    // Set selected item in the fragment
                    leftPaneList.setItemChecked(position, true);
                }
            }, 250);
        }
    }

    /**
     * Does nothing while the activity is closing. It also skips the transaction when the top back
     * stack entry already has this tag, so tapping the current item twice does not stack a copy.
     * commitAllowingStateLoss lets the delayed runnable commit even if state has already been
     * saved.
     */
    private void showFragment(Fragment fragment, String tag) {

        if (!ActivityUtils.isClosing(getCurrentActivity())) {

            if (fragmentManager.getBackStackEntryCount() <= 0 ||
                    !(fragmentManager.getBackStackEntryAt(
                            fragmentManager.getBackStackEntryCount() - 1).getName().equals(tag))) {
                // Switch to the view
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment, tag)
                        .addToBackStack(tag)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * With the stack [Home, Updater, Backup], the count is 3, so the title becomes the name at
     * index 1, "Updater", before the pop. On a small portrait screen with the pane open, the press
     * only closes the pane.
     */
    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            getActionBar().setTitle(fragmentManager.getBackStackEntryAt(
                    fragmentManager.getBackStackEntryCount() - 2).getName());
        }

        if (!KernelSettings.isLargeScreen() && getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT && slidingPaneLayout.isOpen()) {
            slidingPaneLayout.closePane();
        } else {
            // If the top entry is tagged titles[0], super.onBackPressed runs twice: the first call
            // pops that entry and the second finishes the activity. An empty stack makes
            // getBackStackEntryAt(-1) throw, and the catch adds the extra call the same way.
            try {
                // If the top of the back stack is the first fragment, go back once more
                if (fragmentManager.getBackStackEntryAt(
                        fragmentManager.getBackStackEntryCount() - 1).getName().equals(titles[0])) {
                    super.onBackPressed();
                }
            } catch (Exception ignored) {
                super.onBackPressed();
            }

            super.onBackPressed();
        }
    }

    /**
     * Static, so any code can toggle the spinner on the current activity. With instantDismiss,
     * ShellUtils.clearProgress runs first. Any failure, such as a missing activity or view, is
     * ignored.
     */
    public static void setProgressVisible(boolean visible, boolean instantDismiss) {

        if (instantDismiss) {
            ShellUtils.clearProgress();
        }

        try {
            ((ProgressBar) MainActivity.getCurrentActivity().findViewById(R.id.progress_bar)).setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
    }

    // Checks whether we have root access for issues
    private void checkRootAccess(Context context) {
        // Run the check on a separate thread
        new Thread(new Runnable() {
            // The check runs on a worker thread, and the dialog is posted to the main looper
            // because views may only be touched on the UI thread.
            @Override
            public void run() {
                if (!com.e.a.a_2.b()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog can't be cancelled, so its close button, which finishes
                            // the activity, is the only way out.
                            final Dialog dialog = new Dialog(getCurrentActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_no_root);
                            // Display appropriate error message
                            ((TextView) dialog.findViewById(R.id.no_root_textview)).setText(com.e.a.a_2.c() ?
                                    R.string.no_root2 : R.string.no_root);
                            ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Finish the app
                                    finish();
                                }
                            });

                            // The dialog is skipped when the activity is already closing, because
                            // a dialog can't be shown in a finishing activity's window.
                            if (!ActivityUtils.isClosing(currentActivity)) {
                                dialog.show();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
