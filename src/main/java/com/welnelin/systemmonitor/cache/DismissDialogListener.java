/*
 * Button handler that dismisses the dialog it belongs to; a null dialog is ignored.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CacheFragment fragment;
    DismissDialogListener(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (arg0 != null) {
            arg0.dismiss();
        }
    }
}
