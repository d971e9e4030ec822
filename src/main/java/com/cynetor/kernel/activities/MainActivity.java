/*
 * Hosts the navigation drawer and routes each entry either to a ToolbarFragment or to another
 * activity, with the switch run 250 ms later on App.mainHandler while the drawer closes. onCreate
 * applies the theme, sets up crash reporting, binds the views, starts background work (licensing,
 * shell reads, optional Play Games sign-in), then opens a default screen or one picked by the
 * intent action. onStart and onDestroy pair calls on App.pluginManager, and a StateModel event
 * finishes the activity. Play Games connection failures start a resolution under
 * signInRequestCode, and its result reconnects the shared client held by App.getSignIn().
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.BaseModel;
import com.cynetor.kernel.model.StateModel;
import com.cynetor.kernel.fragments.Automation;
import com.cynetor.kernel.fragments.BackupRestore;
import com.cynetor.kernel.fragments.ColorControl;
import com.cynetor.kernel.fragments.CpuManager;
import com.cynetor.kernel.fragments.FileManager;
import com.cynetor.kernel.fragments.KernelSettings;
import com.cynetor.kernel.fragments.KernelUpdater;
import com.cynetor.kernel.fragments.PerAppProfiles;
import com.cynetor.kernel.fragments.PerformanceProfiles;
import com.cynetor.kernel.in_app_billing.Licensing;
import com.cynetor.kernel.play_games.GameUtils;
import com.cynetor.kernel.play_games.PlayGamesConnectTask;
import com.cynetor.kernel.system_monitor.MainActivityMonitor;
import com.cynetor.kernel.utils.DefaultNames;
import com.cynetor.kernel.utils.PackageUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.ThemeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Bind(R.id.drawer_layout_)
    protected DrawerLayout drawerLayout;

    @Bind(R.id.navigation_view)
    protected NavigationView navigationView;

    /**
     * The title of the screen last picked in the older drawer (drawer.NavigationDrawerFragment).
     */
    public static String currentTitle;

    /**
     * Stays true while a connection failure resolution is running, so onConnectionFailed will not
     * start a second one.
     */
    private boolean resolving = false;

    /**
     * Allows one automatic resolution; onConnectionFailed clears it on its first attempt.
     */
    private boolean shouldResolve = true;
    private boolean signInRequested = false;
    /**
     * Request code that onActivityResult matches to recognise the sign-in resolution result.
     */
    private static int signInRequestCode = 9001;

    /**
     * Checked for null in onDestroy before its checker is disposed.
     */
    Licensing licensing;

    /**
     * Needs the bound views, since setupNavigation runs here on the calling thread while the two
     * runnables run on new threads.
     */
    private void startBackgroundTasks() {
        new Thread(new WeakActivityRunnable(this)).start();
        setupNavigation();
        if (App.prefs.getBoolean("play_games", false)) {
            App.setSignIn(new PlayGamesConnectTask(this, 1));
        }
        new Thread(new LicensingStarter(this)).start();
        // The profiles property is read only before App.loaded is set, but the kernel command line
        // is read on every creation; both results go to callbacks that hold this activity.
        if (!App.loaded)
            ShellUtils.runCommandsWithOptions(new MainActivityFlagCallback(MainActivity.this), true, new String[]{"getprop fku.profiles"});
        ShellUtils.runCommandsWithOptions(new MainActivityHmpCallback(MainActivity.this), true, new String[]{App.getFormattedString(R.string.cat, "/proc/cmdline")});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        Crashlytics.setString("kernel_version", DefaultNames.getKernelVersion());

        setContentView(R.layout.activity_main_);
        // Binding must follow setContentView, and startBackgroundTasks must follow binding because
        // setupNavigation uses navigationView.
        ButterKnife.bind(this);

        startBackgroundTasks();

        // The first entry is opened only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_item_1));
        }
        // getAction() can be null, and the resulting exception is swallowed, keeping the default
        // screen; a matching action posts a second switch after the first, so its screen is the
        // one shown last.
        try {
            if (getIntent().getAction().equals("OPEN_PERFORMANCE_PROFILES")) {
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_item_7));
            } else if (getIntent().getAction().equals("MONITOR_SETTINGS")) {
                onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_item_9));
            }
        } catch (Exception ignored) { }
    }



    private void setupNavigation() {
        navigationView.setNavigationItemSelectedListener(this);
        // hide the color control entry when the device supports none of its interfaces
        AbstractColors colors = App.device.getColorsInstance();
        // The entry is removed only when all four colour interfaces are unsupported; any single
        // one keeps it.
        if (!colors.isRgbSupported() && !colors.isHueSupported()
                && !colors.isInvertSupported() && !colors.isSaturationSupported()) {
            navigationView.getMenu().removeItem(R.id.nav_item_6);
        }
    }

    /**
     * Each case sets either a fragment or an intent; an unknown id returns false without closing
     * the drawer or posting anything.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ToolbarFragment fragment = null;
        Intent intent = null;

        switch (item.getItemId()) {
            case R.id.nav_item_1:
                fragment = new KernelUpdater();
                break;
            case R.id.nav_item_2:
                fragment = new BackupRestore();
                break;
            case R.id.nav_item_3:
                fragment = new CpuManager();
                break;
            case R.id.nav_item_4:
                fragment = new KernelSettings();
                break;
            case R.id.nav_item_5:
                fragment = new FileManager();
                break;
            case R.id.nav_item_6:
                fragment = new ColorControl();
                break;
            case R.id.nav_item_7:
                fragment = new PerformanceProfiles();
                break;
            case R.id.nav_item_8:
                fragment = new PerAppProfiles();
                break;
            case R.id.nav_item_9:
                // When the package is installed its launcher activity starts at once, so fragment
                // and intent both stay null for the posted switch.
                if (PackageUtils.isPackageInstalled("com.example.systemmonitor")) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.systemmonitor");
                    startActivity(launchIntent.addCategory(Intent.CATEGORY_LAUNCHER));
                } else
                    intent = new Intent(this, MainActivityMonitor.class);
                break;
            case R.id.nav_item_10:
                intent = new Intent(this, SettingsActivity.class);
                break;
            case R.id.nav_item_11:
                intent = new Intent(this, SupportActivity.class);
                break;
            case R.id.nav_item_12:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.kernel"));
                break;
            case R.id.nav_item_13:
                fragment = new Automation();
                break;
            default:
                return false;
        }

        final ToolbarFragment finalFragment = fragment;
        final Intent finalIntent = intent;
        final MenuItem finalMenuItem = item;

        // The switch is delayed 250 ms so the drawer can close first; the runnable receives
        // whichever of fragment and intent is set, and may receive neither.
        App.mainHandler.postDelayed(new FragmentSwitchRunnable(MainActivity.this,finalFragment, finalMenuItem,finalIntent), 250);
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back is diverted only on the file manager screen away from /sdcard/, where a new
        // BaseModel goes to App.pluginManager.c; at /sdcard/ or on other screens the default back
        // handling runs.
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        if (toolbar != null && (toolbar.getTitle().equals(getString(R.string.file_manager_title))
                && !FileManager.currentPath.equals("/sdcard/"))) {
            App.pluginManager.c(new BaseModel());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            // The home button opens the drawer when the layout has one; with no drawer the item is
            // still consumed.
            case android.R.id.home:
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchasesActivity.class));
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in result is handled; both flags are cleared so a later connection failure
        // can be resolved again.
        if (requestCode == signInRequestCode) {
            signInRequested = false;
            resolving = false;
            if (resultCode == RESULT_OK) {
                if (App.prefs.getBoolean("play_games", false)) {
                    // On success the client's b() is called only when the Play Games preference is
                    // on and d() reports false.
                    if (!App.getSignIn().getApiClient().d()) {
                        App.getSignIn().getApiClient().b();
                    }
                }
            } else {
                GameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_failure);
            }
        }
    }

    // event bus subscriber
    @b.a.a.c_2
    public void onExitEvent(StateModel model) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // App.pluginManager.a is called with this activity only when d(this) reports false;
        // onDestroy mirrors this with b.
        if (!App.pluginManager.d(this))
            App.pluginManager.a((Object) this);
        if (App.prefs.getBoolean("play_games", false))
            if (!App.getSignIn().getApiClient().d()) {
                App.getSignIn().getApiClient().b();

            }
    }

    @Override
    protected void onDestroy() {
        // Unbinding comes first so the view fields are cleared before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
        if (licensing != null && licensing.getChecker() != null)
            licensing.getChecker().dispose();
        if (App.pluginManager.d(this))
            App.pluginManager.b(this);

        if (App.getSignIn() != null) {

            if (App.getSignIn().getApiClient() != null) {
                // c() is called only when a sign-in holder and its client exist and d() reports
                // true.
                if (App.getSignIn().getApiClient().d()) {
                    App.getSignIn().getApiClient().c();
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
        App.getSignIn().getApiClient().b();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Example: the first failure finds resolving false and shouldResolve true, so a resolution
        // starts; a second failure while it runs is ignored; once onActivityResult clears the
        // flags, later failures are still ignored because shouldResolve and signInRequested are
        // both false.
        if (!resolving && (signInRequested || shouldResolve)) {
            shouldResolve = false;
            signInRequested = false;
            resolving = true;
            // resolving is set before the call and reset when GameUtils reports no resolution was
            // started, so a failed attempt does not block the guard.
            if (!GameUtils.resolveConnectionFailure(this, App.getSignIn().getApiClient(), connectionResult, signInRequestCode, App.getResString(R.string.unknown_error))) {
                resolving = false;
            }
        }
    }
}
