/*
 * Negative-button handler for the clear-all dialog. It does nothing, so the dialog simply closes.
 */
package com.welnelin.systemmonitor.cache;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;
    ClearCacheCancelListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // NO ACTION
    }
}
