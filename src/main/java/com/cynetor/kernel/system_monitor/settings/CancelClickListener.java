/*
 * Negative-button handler of the schedule delete dialog: the schedule is left as it is, and the
 * dialog closes by itself after the click.
 */
package com.cynetor.kernel.system_monitor.settings;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ScheduleDeleteClickListener parent;

    CancelClickListener(ScheduleDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Currently nothing

    }
}
