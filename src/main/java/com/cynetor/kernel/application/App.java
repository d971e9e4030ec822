/*
 * Application subclass that, at process start, fills public static fields (context, resources,
 * preferences, HTTP clients, job manager, plugin manager, main-thread handler) read by other
 * classes such as the device profiles, then starts background services chosen by preferences. It
 * registers itself as activity lifecycle callbacks to colour each resumed activity's navigation
 * bar. Its annotated handlers onBatteryEvent and onAutomationIntent switch performance profiles.
 * Static fields assigned in onCreate are null until it has run, so helpers such as getResString
 * and hasPreference must not be called earlier.
 */
package com.cynetor.kernel.application;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import b.a.a.b.f_2;
import b.a.a.d_2;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.DeviceProfile;
import com.cynetor.kernel.activities.SettingsActivity;
import com.cynetor.kernel.play_games.PlayGamesConnectTask;
import com.cynetor.kernel.play_games.SignInListener;
import com.cynetor.kernel.utils.ColorPresets;
import com.cynetor.kernel.utils.ProfileUtils;
import com.cynetor.kernel.utils.ServiceController;
import com.cynetor.kernel.utils.TunableDescriptionMap;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static AsyncHttpClient cache;
    public static DeviceProfile device;
    public static Context context;
    public static Resources resources;
    public static SharedPreferences prefs;

    /**
     * Ends with a slash, so a file name can be appended directly; built in onCreate under the
     * external storage root.
     */
    public static String backupPath;

    /**
     * Set from Environment.getExternalStorageDirectory in onCreate and read through
     * getStoragePath.
     */
    private static String externalStoragePath;

    public static d_2 pluginManager;
    public static Handler mainHandler;
    /**
     * Holds a TunableDescriptionMap built from resources, so lookups go through that subclass.
     */
    public static HashMap<String, String> resourceCache;
    /**
     * Holds a ColorPresets instance, declared only as a raw HashMap.
     */
    public static HashMap utilityMap;
    public static OkHttpClient okHttpClient;
    public static JobManager apiClient;
    public static ClipboardManager clipboard;

    private static PlayGamesConnectTask signIn;
    /**
     * One listener shared by every PlayGamesConnectTask passed to setSignIn.
     */
    private static SignInListener signInListener = new SignInCallback();

    public static String getStoragePath() {
        return externalStoragePath;
    }

    /** Makes the download's folder and removes an earlier file of the same name. */
    public static void prepareDownload(File file) {
        // getParentFile is null for a bare name with no folder part, and mkdirs is then skipped.
        // When the folder already exists, mkdirs returns false without error.
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    public static void log(Object o) {
    }

    public static PlayGamesConnectTask getSignIn() {
        return signIn;
    }

    /**
     * Returns the same object as getSignIn, the task last stored by setSignIn.
     */
    public static PlayGamesConnectTask getGameHelper() {
        return getSignIn();
    }

    public static void setSignIn(PlayGamesConnectTask g) {
        // g must be non-null because the listener is attached right after it is stored. A later
        // call replaces the stored task.
        signIn = g;
        signIn.setSignInListener(signInListener);
    }

    public static String getResString(int r) {
        return resources.getString(r);
    }

    public static String getFormattedString(int r, Object... args) {
        return App.resources.getString(r, args);
    }

    public static Drawable loadDrawable(int r) {
        return ContextCompat.getDrawable(context, r);
    }

    public static boolean hasPreference(String key) {
        // True only for a key stored as a String; SharedPreferences.getString throws
        // ClassCastException when the key holds another type.
        return prefs.getString(key, null) != null;
    }

    /**
     * The path of the tunable folder or file the older tunables screen opened last.
     */
    public static String tunableName;

    public static void setTunableName(String name) {
        tunableName = name;
    }

    public static boolean loaded;

    @Override
    public void onCreate() {
        super.onCreate();

        // Order matters: context, resources and prefs feed the helpers below, and pluginManager
        // must exist before updateBatterySaverPlugin and initPlugins use it.
        context = getApplicationContext();
        resources = context.getResources();
        device = DeviceProfile.createForDevice();
        externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        pluginManager = d_2.a(context);

        apiClient = new JobManager(new Configuration.Builder(this).build());

        mainHandler = new Handler(getMainLooper());
        // Example: with a storage root of /storage/emulated/0 this becomes
        // /storage/emulated/0/sample.kernel_updater/kernel_backups/.
        backupPath = externalStoragePath + "/sample.kernel_updater/kernel_backups/";
        // The name packageName + "_preferences" is the file
        // PreferenceManager.getDefaultSharedPreferences uses, so both read the same values.
        prefs = getSharedPreferences(getPackageName() + "_preferences",
                MODE_MULTI_PROCESS | MODE_PRIVATE);
        cache = new AsyncHttpClient();
        resourceCache = new TunableDescriptionMap(resources);
        loaded = false;
        utilityMap = new ColorPresets();

        okHttpClient = new OkHttpClient();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        updateBatterySaverPlugin();
        initPlugins();
        // Done after the statics are set because onActivityResumed reads prefs and context.
        registerActivityLifecycleCallbacks(this);

        // Start high brightness mode service
        if(prefs.getBoolean("high_brightness_mode_service", false)){
            ServiceController.startAmbientLightService();
        }

        if(prefs.getBoolean("new_kernel_notify", false)) {
            SettingsActivity.scheduleNewKernelAlarm();
        }

        // Start per app profiles if user wants
        if(prefs.getBoolean("per_app_profiles", true)) {
            // Unlike the other three service flags, this one defaults to true, so the service
            // starts unless the key is stored as false.
            ServiceController.startPerAppProfilesService();
        }

        if(prefs.getBoolean("cpu_temperature", false)) {
            ServiceController.startCpuTemperatureService();
        }
    }

    /**
     * Level 0 means off. The a_2 plugin is added or removed only when the current state differs,
     * so repeated calls change nothing. App stays registered for its automation intents.
     */
    public static void updateBatterySaverPlugin() {
        // The level is read from prefs on each call, so calling this again after the preference
        // changes brings the a_2 registration in line with it.
        if(prefs.getInt("battery_saver_level", 0) != 0) {
            if(!pluginManager.d(context)) {
                pluginManager.a((Object) context);
            }

            if(!pluginManager.b(b.a.a.b.a_2.class)) {
                pluginManager.a(new b.a.a.b.a_2());
            }
        } else {
            if(pluginManager.b(b.a.a.b.a_2.class)) {
                pluginManager.a(b.a.a.b.a_2.class);
            }
        }
    }

    public static void initPlugins() {
        if(!pluginManager.d(context)) {
            pluginManager.a((Object) context);
        }

        // a(f_2.class) runs only when b reports f_2. A new f_2 built from the current
        // ProfileUtils.getAutomationKeys() is then passed to a on every call.
        if(pluginManager.b(f_2.class)) {
            pluginManager.a(f_2.class);
        }

        pluginManager.a(new f_2(ProfileUtils.getAutomationKeys()));
    }

    @b.a.a.c_2
    public void onBatteryEvent(b.a.a.b.c_2 event) {
        // Example with battery_saver_level 15: a value of 12 sends the power-saving broadcast and
        // sets low_power_mode_event, so later values up to 15 send nothing more. A value of 20
        // then sends the balance broadcast and clears the flag. A value of 0 or below matches
        // neither branch.
        int percent = event.b;
        int level = prefs.getInt("battery_saver_level", 0);
        boolean powerSave = prefs.getBoolean("low_power_mode_event", false);

        if(level != 0) {
            if(percent > 0 && percent <= level) {
                // fku.perf.profile at 0 blocks the switch to power saving but not the later switch
                // back to balance.
                int checker = prefs.getInt("fku.perf.profile", 1);
                if(checker != 0) {
                    if(!powerSave) {
                        sendBroadcast(new Intent(context.getString(R.string.perf_profile_power_saving)));

                        // commit writes the flag to storage before returning, unlike apply.
                        prefs.edit().putBoolean("low_power_mode_event", true).commit();
                    }
                }
            } else if (percent > level) {
                if(powerSave) {
                    sendBroadcast(new Intent(context.getString(R.string.perf_profile_balance)));

                    prefs.edit().putBoolean("low_power_mode_event", false).commit();
                }
            }
        }
    }

    @b.a.a.c_2
    public void onAutomationIntent(Intent i) {
        String currentAction = i.getAction();

        // Uses contains rather than startsWith, so the prefix may sit anywhere in the action.
        // applyProfile receives the full action string.
        if(currentAction.contains("com.example.kernel.AUTOMATION.")) {
            ProfileUtils.applyProfile(currentAction);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        // setNavigationBarColor exists from API 21, so older versions keep their default bar. It
        // is reapplied on every resume, so a changed navigation_bar_color preference shows on the
        // next activity resumed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(prefs.getBoolean("navigation_bar_color", false)) {
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                activity.getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
