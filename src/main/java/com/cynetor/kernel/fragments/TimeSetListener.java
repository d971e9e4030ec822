/*
 * Writes a picked hour to the klapse file that matches the clicked row and shows it on that row.
 * The row's id chooses both the file and the summary view to update.
 */
package com.cynetor.kernel.fragments;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

/**
 * Klapse's time rows: the chosen hour is written to the row's /sys/klapse file (start and end
 * time, dimming start and end time), and the row's tag and summary take it. Minutes are not kept.
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final View.OnClickListener chooser;
    private final View row;

    public TimeSetListener(View.OnClickListener chooser, View row) {
        this.chooser = chooser;
        this.row = row;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        String path;
        int summaryId;
        // Any id other than the first three falls to the dimming end time, so this listener
        // belongs only on the four klapse time rows.
        if (row.getId() == R.id.start_time) {
            path = "/sys/klapse/klapse_start_hour";
            summaryId = R.id.start_time_summary;
        } else if (row.getId() == R.id.end_time) {
            path = "/sys/klapse/klapse_stop_hour";
            summaryId = R.id.end_time_summary;
        } else if (row.getId() == R.id.dimming_start_time) {
            path = "/sys/klapse/brightness_factor_auto_start_hour";
            summaryId = R.id.dimming_start_time_summary;
        } else {
            path = "/sys/klapse/brightness_factor_auto_stop_hour";
            summaryId = R.id.dimming_end_time_summary;
        }
        // hourOfDay runs from 0 to 23. Example: 9:45 PM gives "21", which is written and shown as
        // is, and the 45 minutes are dropped.
        String hour = String.valueOf(hourOfDay);
        ShellUtils.runCommands(App.getFormattedString(R.string.echo, path, hour));
        // The row's tag holds the same hour text that its summary shows.
        row.setTag(hour);
        ((TextView) row.findViewById(summaryId)).setText(hour);
    }
}
