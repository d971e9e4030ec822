/*
 * Dialog preference where the user picks a start time, an end time and a name. On OK it turns the
 * two clock times into the next matching absolute interval and passes it to
 * HistoryBgService.addSchedule. onBindDialogView captures the pickers and the text field each time
 * the dialog is built, and onDialogClosed reads them, so it relies on a bind having run first. A
 * blank name shows an alert whose OK reopens the dialog instead of saving.
 */
package com.welnelin.systemmonitor.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.welnelin.systemmonitor.historybg.HistoryBgService;
import com.welnelin.systemmonitor.resources.LayoutIds;
import com.welnelin.systemmonitor.resources.ViewIds;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SchedulePreference extends DialogPreference {

    private TimePicker startPicker;
    private TimePicker endPicker;
    private EditText nameEdit;

    public SchedulePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupDialog(context);
    }

    /**
     * Both constructors call this, so the layout and buttons are the same however the preference
     * is inflated.
     */
    private void setupDialog(Context context) {
        setDialogLayoutResource(LayoutIds.history_bg_schedule);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);

        setDialogIcon(null);
    }

    public SchedulePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupDialog(context);
    }

    @Override
    protected void onBindDialogView(View view) {

        startPicker = (TimePicker) view.findViewById(ViewIds.timePickerStart);

        endPicker = (TimePicker) view.findViewById(ViewIds.timePickerEnd);

        nameEdit = (EditText) view.findViewById(ViewIds.name);

        // The fields are grabbed before the superclass binds, and each new dialog replaces the
        // references from the last one.
        super.onBindDialogView(view);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Only an empty name or a single space counts as missing. The early return below means
            // nothing is scheduled and no change is reported.
            if (nameEdit.getText().toString().equals("") || nameEdit.getText().toString().equals(" ")) {
                new AlertDialog.Builder(getContext()).
                        setTitle("Name missing").setMessage("Please enter a name")
                        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls the preference's own onClick, which opens the schedule
                                // dialog again so the user can retry.
                                SchedulePreference.this.onClick();
                            }
                        })
                        .create().show();

                return;
            }

            int hourStart = startPicker.getCurrentHour();
            int minuteStart = startPicker.getCurrentMinute();

            Calendar startCalendar = GregorianCalendar.getInstance();
            startCalendar.set(Calendar.HOUR_OF_DAY, hourStart);
            startCalendar.set(Calendar.MINUTE, minuteStart);
            // Seconds are zeroed so the schedule starts on the minute. Milliseconds keep whatever
            // the current time had.
            startCalendar.set(Calendar.SECOND, 0);

            int hourEnd = endPicker.getCurrentHour();
            int minuteEnd = endPicker.getCurrentMinute();

            Calendar endCalendar = GregorianCalendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY, hourEnd);
            endCalendar.set(Calendar.MINUTE, minuteEnd);
            endCalendar.set(Calendar.SECOND, 0);

            Calendar today = GregorianCalendar.getInstance();

            // If the start has already passed today, both ends move to tomorrow. For example,
            // choosing 08:00–09:00 at 10:00 schedules tomorrow 08:00–09:00.
            if (startCalendar.before(today)) {
                startCalendar.add(Calendar.DAY_OF_YEAR, 1);
                endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // An end earlier than the start is read as crossing midnight. Start 23:00 and end
            // 01:00 becomes 01:00 on the day after the start, and this check also runs after the
            // shift above.
            if (endCalendar.before(startCalendar)) {
                endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            HistoryBgService.addSchedule(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(),
                    nameEdit.getText().toString(), getContext());

            // Notifies any change listener so a screen can refresh its schedule list. The value
            // true is not persisted by this call.
            callChangeListener(true);
        }
    }
}
