/*
 * Applies or reverts a per-app profile of values written to system files, for the foreground app
 * named in the intent. A profile is a file in the per_app_power_modes directory named after the
 * package, and its settings map file paths to values written through RootShell. Current contents
 * are saved in system_default_values before being overwritten, and they are written back once no
 * profile matches while the boosted flag in misc_prefs is set. That flag carries the active state
 * between intents.
 */
package com.cynetor.perappmodes.IntentServices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.perappmodes.RootShell;

import java.io.File;
import java.util.Map;

public class ForegroundAppService extends IntentService {
	
	/**
	 * Cached on the first intent along with profileDir; the other fields are overwritten by every
	 * intent.
	 */
	Context context = null;
    private SharedPreferences defaultPrefs;
    private SharedPreferences appPrefs;
    private SharedPreferences miscPrefs;
	private Map<String, ?> entries;
	private String currentValue;
	private String currentKey;
	private String foregroundApp;
	private boolean hasProfile;
	private String profileDir = null;
	private File[] profileFiles;
	
	public ForegroundAppService() {
		super("ForegroundAppService");
	}

	@Override
	protected void onHandleIntent(Intent thread) {
		
		// passed by the caller
		foregroundApp = thread.getExtras().getString("foreground_app");

		if(context == null)
			context = this.getApplicationContext();

		if(profileDir == null)
			profileDir = String.format("/data/data/%s/per_app_power_modes/", context.getPackageName());
		
		// load default values
		this.defaultPrefs = context.getSharedPreferences("system_default_values", Context.MODE_MULTI_PROCESS);
        this.miscPrefs = context.getSharedPreferences("misc_prefs", Context.MODE_MULTI_PROCESS);
		
		// whether a profile is currently applied
		final boolean boosted = miscPrefs.getBoolean("boosted", false);

		hasProfile = false;

		this.profileFiles = (new File(profileDir)).listFiles();

        // A missing or unreadable profile directory makes listFiles return null, and the intent is
        // then dropped without restoring defaults.
        if (profileFiles != null) {
            for (File f : profileFiles) {
                String profileName = f.getName().toString();
                // Strips the extension, so a file named com.example.app.xml matches the package
                // com.example.app.
                profileName = (profileName.replaceAll(".xml", ""));
                if (profileName.equals(foregroundApp)) {
                    hasProfile = true;
                    break;
                }
            }
        } else return;

		// nothing to do when no profile is applied or needed
		if (!hasProfile && !boosted) return;
		
		// load the app's profile
		if (hasProfile)
            appPrefs = this.context.getSharedPreferences(RootShell.readFile(profileDir + foregroundApp), Context.MODE_MULTI_PROCESS);

		// apply the app's profile, or restore the default values
		entries = hasProfile ? appPrefs.getAll() : defaultPrefs.getAll();

		// Keys are file paths and are skipped when absent. With boosted false every path is saved
		// before writing; while boosted only paths not yet saved are, so going from one profile to
		// another keeps the values from before the first.
		for (Map.Entry<String, ?> entry : entries.entrySet()) {
			currentKey = entry.getKey();
			currentValue = entry.getValue().toString();

			// make sure the file exists to avoid errors
			if (new File(currentKey).exists()) {

				// some files aren't readable by apps
				if (hasProfile && !(new File(currentKey)).canRead()) {
                    // Lets the current value be read for saving and for comparison below; the 50
                    // ms pause comes before those reads.
                    RootShell.runCommands(new String[]{"chmod 0666 " + shellQuote(currentKey)});
					try {
						Thread.sleep(50);
					} catch (Exception ignored) {
					}
				}

				// save the state of keys not saved before this profile
				if (hasProfile && (!boosted || !defaultPrefs.contains(currentKey)))
					defaultPrefs.edit().putString(currentKey, RootShell.readFile(currentKey)).apply();

				// apply the profile
				applyValue(currentKey, currentValue);
			}
		}
		
		Log.v("PER-APP_MODES", "Boosted: " + boosted);

		// commit writes the flag synchronously so the next intent reads the new state; the toast
		// is posted to the main looper so it is shown from the UI thread.
		if(hasProfile && !boosted) {
            final boolean toastDisable = context.getSharedPreferences(String.format("%s_preferences", context.getPackageName()), Context.MODE_MULTI_PROCESS).getBoolean("toast_disable", false);
			miscPrefs.edit().putBoolean("boosted", true).commit();
			if(!toastDisable)
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, String.format(context.getString(R.string.profile_activated), foregroundApp), Toast.LENGTH_LONG).show();
					}
				});
		}

		else if(!hasProfile && boosted) {
            final boolean toastDisable = context.getSharedPreferences(String.format("%s_preferences", context.getPackageName()), Context.MODE_MULTI_PROCESS).getBoolean("toast_disable", false);
			miscPrefs.edit().putBoolean("boosted", false).commit();
			if(!toastDisable)
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, String.format(context.getString(R.string.profile_deactivated), foregroundApp), Toast.LENGTH_LONG).show();
                    }
                });
		}
	}

    private void applyValue(String key, String value) {
        // Skips the write when the file already holds the value; the three cpu0 cpufreq paths go
        // through RootShell.writeValue, and all others through an echo redirect in a root shell.
        if (value.equals(RootShell.readFile(key))) {
            return;
        } else if (key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq")
                || key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq")
                || key.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            RootShell.writeValue(key, value);
        } else {
            RootShell.runCommands(new String[]{"echo " + shellQuote(value) + " > " + shellQuote(key)});
        }
    }

    private static String shellQuote(String s) {
        // Wraps the text in single quotes and turns each embedded quote into '\'' so the shell
        // takes it literally; for example, it's becomes 'it'\''s'.
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
