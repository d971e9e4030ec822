/*
 * Negative-button handler for the clear dialog of the selected apps. It does nothing, so the
 * dialog just closes and the selection stays as it was.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class ActionCancelListener implements DialogInterface.OnClickListener {
    final ActionModeCallback parent;
    ActionCancelListener(ActionModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // NO ACTION
    }
}
