/*
 * Dialog button handler that holds a HistoryBgActivity reference. Its onClick body is empty, so a
 * press changes no state.
 */
package com.welnelin.systemmonitor.historybg;

import android.content.DialogInterface;

class NeutralClickListener implements DialogInterface.OnClickListener {

    final HistoryBgActivity activity;

    NeutralClickListener(HistoryBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
