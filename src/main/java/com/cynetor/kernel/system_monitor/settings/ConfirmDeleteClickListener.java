/*
 * Positive-button handler of the delete dialog. It deletes the schedule file, removes its row,
 * hides the category once it is empty, and then cancels the schedule's alarms with the parent's
 * start and end times.
 */
package com.cynetor.kernel.system_monitor.settings;

import android.content.DialogInterface;

import com.welnelin.systemmonitor.historybg.HistoryBgService;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    final ScheduleDeleteClickListener parent;

    ConfirmDeleteClickListener(ScheduleDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.file.delete();
        parent.category.removePreference(parent.preference);
        if (parent.category.getPreferenceCount() == 0) {
            parent.outer.getPreferenceScreen().removePreference(parent.category);
        }
        HistoryBgService.cancelAlarms(parent.startTime.longValue(), parent.endTime.longValue(), parent.context);

    }
}
