/*
 * Click handler for one scheduled-history row. It asks for confirmation in a dialog; on yes,
 * ConfirmDeleteClickListener does the deletion by reading this object's fields.
 */
package com.cynetor.kernel.system_monitor.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.cynetor.kernel.R;

import java.io.File;

class ScheduleDeleteClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Set once by refreshSchedules for a single schedule file. The confirm handler uses the file,
     * row and category to remove it, the two times to cancel its alarms, and outer to reach the
     * preference screen.
     */
    final File file;
    final PreferenceCategory category;
    final Preference preference;
    final Long startTime;
    final Long endTime;
    final Context context;
    final BgHistorySettingsPrefs outer;

    ScheduleDeleteClickListener(BgHistorySettingsPrefs outer, File file, PreferenceCategory category, Preference preference, Long startTime, Long endTime, Context context) {
        this.outer = outer;
        this.file = file;
        this.category = category;
        this.preference = preference;
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;

    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        AlertDialog dialog = new AlertDialog.Builder(outer.getActivity())
                .setTitle(R.string.delete)
                .setMessage(outer.getString(R.string.are_you_sure_delete))
                .setPositiveButton(outer.getString(R.string.yes), new ConfirmDeleteClickListener(this))
                .setNegativeButton(outer.getString(R.string.No), new CancelClickListener(this))
                .create();

        dialog.show();
        // Returning true marks the click as handled.
        return true;
    }

}
