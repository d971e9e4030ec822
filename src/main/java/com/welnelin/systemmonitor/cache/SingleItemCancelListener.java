/*
 * Negative-button handler for the single-app clear dialog. It does nothing, so closing the dialog
 * leaves that app's cache as it is.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class SingleItemCancelListener implements DialogInterface.OnClickListener {
    final SingleItemClearClickListener parent;
    SingleItemCancelListener(SingleItemClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // NO ACTION
    }
}
