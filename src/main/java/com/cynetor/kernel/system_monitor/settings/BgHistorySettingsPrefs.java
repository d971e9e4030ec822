/*
 * Settings screen for background history: a history switch, a schedule entry and a category that
 * lists saved schedules. Schedules are files in the app's private "schedules" directory.
 * refreshSchedules reads them on each resume and after each schedule change, deletes expired ones
 * and adds a clickable row for each remaining file. That row's listener can delete it. Changing
 * the history switch starts or stops HistoryBgService.
 */
package com.cynetor.kernel.system_monitor.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.TwoStatePreference;

import com.welnelin.systemmonitor.historybg.HistoryBgService;
import com.welnelin.systemmonitor.settings.BaseSettingsFragment;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class BgHistorySettingsPrefs extends BaseSettingsFragment {

    private Preference.OnPreferenceChangeListener changeListener = new BgHistoryChangeListener(this);

    @Override
    protected int getPreferencesResId() {
        return R.xml.settings_bg_history_prefs;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The plain title gets a suffix taken from the full notifications title, so it shows once.
        Preference schedule = findPreference("schedule_key");
        // A schedule saved in the dialog calls this listener, which relists the schedules.
        schedule.setOnPreferenceChangeListener(changeListener);
        CharSequence title = getString(R.string.history_bg_schedule);
        String getFull = getString(R.string.settings_notifications_title_full);
        // indexOf(91) finds the character with code 91, and the suffix starts one character before
        // it. The full title must hold that character at index 1 or later; otherwise substring
        // gets a negative index and throws.
        String modulePurposeText = getFull.substring(getFull.indexOf(91) - 1);

        schedule.setTitle(title + modulePurposeText);

        // Relisting on every resume drops schedules that ended while the screen was not shown.
        refreshSchedules(App.context);
    }

    /**
     * Rebuilds the schedule category from the files on disk. The category is created once with
     * order 2 and then reused: it is emptied with removeAll, filled again, and taken off the
     * screen when no file is left. Expired files are deleted along the way.
     */
    final void refreshSchedules(Context context) {
        PreferenceCategory cat = null;
        final DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        cat = (PreferenceCategory) findPreference(getString(R.string.history_bg_scheduled_key));
        if (cat == null) {
            cat = new PreferenceCategory(context);
            cat.setTitle(R.string.history_bg_scheduled);
            cat.setKey(getString(R.string.history_bg_scheduled_key));
            cat.setOrder(2);

            getPreferenceScreen().addPreference(cat);
        }
        cat.removeAll();
        File scheduleDir = context.getDir("schedules", Context.MODE_PRIVATE);
        File[] schedules = scheduleDir.listFiles();
        if (schedules == null || schedules.length == 0) {
            getPreferenceScreen().removePreference(cat);
        }
        // File names hold the quoted schedule name followed by "start-end" timestamps
        for (File file : schedules) {
            final String filename = file.getName();
            // Example: the file "Night"1400000000000-1400003600000 gives the name Night, start
            // 1400000000000 and end 1400003600000, in epoch milliseconds. The times are split at
            // the last '-', so a name may hold '-' ("Gym-day").
            String name = file.getName().substring(1,file.getName().lastIndexOf('\"'));
            // Parsing happens before the expiry check, so a file name without the quote-and-dash
            // layout throws out of this method.
            Long start  = Long.parseLong(filename.substring(file.getName().lastIndexOf('\"') + 1, filename.lastIndexOf('-')));
            Date startD = new Date(start);
            Long end    = Long.parseLong(filename.substring(filename.lastIndexOf('-') + 1));
            Date endD   = new Date(end);

            // Only end times strictly before now are removed, so a schedule that ends exactly now
            // is kept.
            if (endD.before(new Date())) {
                file.delete();
                continue;
            }

            Preference scheduled = new Preference(getActivity());
            scheduled.setTitle(name);
            scheduled.setSummary(dateFormat.format(startD) + ", " + timeFormat.format(startD) + " - " + dateFormat.format(endD) + ", " + timeFormat.format(endD) + "\nClick to delete");
            cat.addPreference(scheduled);
            // The listener keeps the file, category, row and times, so a confirmed delete can
            // remove all of them and cancel the schedule's alarms.
            scheduled.setOnPreferenceClickListener(new ScheduleDeleteClickListener(this, file, cat, scheduled, start, end, context));
        }
        // The directory is listed again because the loop may have deleted expired files; if none
        // are left, the empty category is hidden.
        schedules = scheduleDir.listFiles();
        if (schedules == null || schedules.length == 0) {
            getPreferenceScreen().removePreference(cat);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);

        // Returns early once the fragment is detached, before any preference is touched.
        if (isDetached()) return;

        if (key.equals("history_bg_status_key")) {
            boolean newVal = sharedPreferences.getBoolean(key, false);
            // TwoStatePreference exists only from API 14, so older devices cast to
            // CheckBoxPreference. The widget is set from the stored value so that the two stay in
            // step.
            if (Build.VERSION.SDK_INT < 14) {
                ((CheckBoxPreference) findPreference(key)).setChecked(newVal);
            } else {
                ((TwoStatePreference) findPreference(key)).setChecked(newVal);
            }

            if (newVal) {
                App.context.startService(new Intent(App.context, HistoryBgService.class));
            } else {
                App.context.stopService(new Intent(App.context, HistoryBgService.class));
            }
        }
    }

}
