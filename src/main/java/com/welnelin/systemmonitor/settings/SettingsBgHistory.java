/*
 * Settings screen for background history. It lists two folders of files as preferences: pending
 * schedules in the app's "schedules" directory and saved recordings in "history". Both kinds of
 * file name are parsed the same way: a quoted name followed by start and end milliseconds joined
 * by a hyphen. onResume rebuilds both lists, and switching the status preference off stops
 * HistoryBgService and rebuilds them again. Deleting a schedule removes its file and calls
 * HistoryBgService.removeSchedule, while deleting a saved history only removes the file.
 */
package com.welnelin.systemmonitor.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.TwoStatePreference;

import com.welnelin.systemmonitor.historybg.HistoryBgActivity;
import com.welnelin.systemmonitor.historybg.HistoryBgService;
import com.cynetor.kernel.R;

import java.io.File;
import java.util.Date;

public class SettingsBgHistory extends SettingsBase {

    @Override
    protected void onResume() {
        super.onResume();

        // Appends the tail of the full notifications title, starting one character before its '['.
        // For a title like "Abc [Pro]", " [Pro]" is added to the schedule preference title.
        Preference bgHistory = findPreference("schedule_key");
        CharSequence value = bgHistory.getTitle();

        String title = getString(R.string.settings_notifications_title_full);
        String addedTitle = title.substring(title.indexOf('[') - 1);

        bgHistory.setTitle(value + addedTitle);

        refreshSchedules();
        populateSavedHistory();
    }

    /**
     * Clears the saved-history category and adds one clickable preference per file. Each
     * preference offers either opening the report or deleting the file.
     */
    private void populateSavedHistory() {
        final PreferenceCategory saved = (PreferenceCategory) findPreference(getString(R.string.saved_history_key));
        saved.removeAll();

        // getDir with mode 0 opens, or creates, a private app directory.
        final File[] files = this.getApplicationContext().getDir("history", 0).listFiles();

        for (final File file : files) {

            String startAndEnd = file.getName();

            // For a file named "Gym"1000-5000 this yields the name Gym. The next two parses yield
            // start 1000, taken between the last quote and the first hyphen, and end 5000, taken
            // after the hyphen.
            String name = file.getName().substring(1, file.getName().lastIndexOf('"'));

            Long start = Long.parseLong(startAndEnd.substring(file.getName().lastIndexOf('"') + 1, startAndEnd.indexOf('-')));
            Date startDate = new Date(start.longValue());

            Long end = Long.parseLong(startAndEnd.substring(startAndEnd.indexOf('-') + 1));
            Date endDate = new Date(end.longValue());

            // Preferences and dialogs use the action bar's themed context rather than the
            // application context.
            final Preference preference = new Preference(getSupportActionBar().getThemedContext());
            preference.setTitle(name);
            // The key is the parsed name, so two files with the same name get the same key.
            preference.setKey(name);

            final java.text.DateFormat dateFormat = android.text.format.DateFormat
                    .getDateFormat(getApplicationContext());
            final java.text.DateFormat timeFormat = android.text.format.DateFormat
                    .getTimeFormat(getApplicationContext());

            preference.setSummary(dateFormat.format(startDate) + ", " + timeFormat.format(startDate)
                    + " - " + dateFormat.format(endDate) + ", " + timeFormat.format(endDate)
                    + "\n" + getString(R.string.history_bg_history_click));

            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    new AlertDialog.Builder(getSupportActionBar().getThemedContext())
                            .setTitle(R.string.history_bg_dialog_choose_action)
                            .setItems(new String[]{getString(R.string.history_bg_see_report),
                                            getString(R.string.delete)},
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Item 0 is the report entry; any other index is the
                                            // delete entry.
                                            if (which == 0) {
                                                Intent intent = new Intent(
                                                        getApplicationContext(),
                                                        HistoryBgActivity.class);
                                                // Passes the full file name, including the times,
                                                // under SEE_ONLY.
                                                intent.putExtra("SEE_ONLY", file.getName());
                                                startActivity(intent);
                                            } else {
                                                file.delete();
                                                // Removing the preference as well keeps the list in
                                                // step with the directory without a full rebuild.
                                                saved.removePreference(preference);
                                            }

                                        }
                                    }).create().show();

                    return true;
                }
            });

            saved.addPreference(preference);
        }
    }

    /**
     * Rebuilds the scheduled list whenever a preference it is attached to changes, and always
     * accepts the new value.
     */
    private Preference.OnPreferenceChangeListener historyChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            refreshSchedules();
            return true;
        }
    };

    /**
     * Shows each pending schedule file under a scheduled category. It deletes files whose end time
     * has passed and removes the category when nothing is left. It can run repeatedly because the
     * category is emptied first.
     */
    final void refreshSchedules() {

        final java.text.DateFormat dateFormat = android.text.format.DateFormat
                .getDateFormat(getApplicationContext());
        final java.text.DateFormat timeFormat = android.text.format.DateFormat
                .getTimeFormat(getApplicationContext());

        PreferenceCategory scheduled = (PreferenceCategory) findPreference(getString(R.string.history_bg_scheduled_key));

        // The category is created on demand with order 2 and added to the screen if it is not
        // already found by key.
        if (scheduled == null) {
            scheduled = new PreferenceCategory(getSupportActionBar().getThemedContext());
            scheduled.setTitle(R.string.history_bg_scheduled);
            scheduled.setKey(getString(R.string.history_bg_scheduled_key));
            scheduled.setOrder(2);
            getPreferenceScreen().addPreference(scheduled);
        }

        // Emptying first stops repeated refreshes from adding duplicate entries.
        scheduled.removeAll();

        File dir = this.getApplicationContext().getDir("schedules", 0);

        final File[] files = dir.listFiles();

        // With no schedule files the category is taken off the screen.
        if (files == null || files.length == 0) {
            getPreferenceScreen().removePreference(scheduled);
        }

        // A final copy so the delete handlers below can reach the category.
        final PreferenceCategory scheduledCategory = scheduled;

        for (final File file : files) {

            String startAndEnd = file.getName();

            String name = file.getName().substring(1, file.getName().lastIndexOf('"'));

            final Long start = Long.parseLong(startAndEnd.substring(file.getName()
                    .lastIndexOf('"') + 1, startAndEnd.indexOf('-')));

            Date startDate = new Date(start.longValue());

            final Long end = Long.parseLong(startAndEnd.substring(startAndEnd.indexOf('-') + 1));
            Date endDate = new Date(end.longValue());

            // A schedule whose end has already passed is deleted from disk and not shown.
            if (endDate.before(new Date())) {
                file.delete();
            } else {

                final Preference preference = new Preference(getSupportActionBar()
                        .getThemedContext());

                preference.setTitle(name);

                preference.setSummary(dateFormat.format(startDate)
                        + ", " + timeFormat.format(startDate) + " - "
                        + dateFormat.format(endDate) + ", " + timeFormat.format(endDate)
                        + "\n" + "Click to delete");

                scheduled.addPreference(preference);

                preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        new AlertDialog.Builder(getSupportActionBar().getThemedContext())
                                .setTitle(R.string.delete)
                                .setMessage(getString(R.string.are_you_sure_delete))
                                .setPositiveButton(getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                file.delete();
                                                scheduledCategory.removePreference(preference);

                                                // Deleting the last schedule also removes the
                                                // now-empty category.
                                                if (scheduledCategory.getPreferenceCount() == 0) {
                                                    getPreferenceScreen().removePreference(scheduledCategory);
                                                }

                                                // The service is told the same start and end parsed
                                                // from the file name.
                                                HistoryBgService.removeSchedule(start.longValue(), end.longValue(),
                                                        getApplicationContext());
                                            }
                                        })
                                .setNegativeButton(getString(R.string.No),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).create().show();

                        return true;
                    }
                });
            }
        }

        // Lists the directory again after expired files were deleted. If every schedule had
        // expired, the category is removed here.
        final File[] files1 = dir.listFiles();

        if (files1 == null || files1.length == 0) {
            getPreferenceScreen().removePreference(scheduled);
        }
    }

    @Override
    protected int getPreferenceXml() {
        return R.xml.settings_bg_history_prefs;
    }

    @SuppressLint("NewApi")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        super.onSharedPreferenceChanged(prefs, key);

        // Only the background history status key is handled here; other keys go only to the
        // superclass.
        if (key.equals(getString(R.string.history_bg_status_key))) {
            boolean value = prefs.getBoolean(key, false);

            // Below API 14 the status preference is cast to CheckBoxPreference, otherwise to
            // TwoStatePreference. Setting it checked keeps the widget in step with the stored
            // value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ((CheckBoxPreference)findPreference(key)).setChecked(value);
            } else {
                ((TwoStatePreference)findPreference(key)).setChecked(value);
            }

            if (value) {
                startBackgroundService(HistoryBgService.class);
            } else {
                stopBackgroundService(HistoryBgService.class);
                // After stopping the service both lists are rebuilt, so expired schedules drop out
                // and saved recordings are relisted.
                refreshSchedules();
                populateSavedHistory();
            }
        }
    }
}
