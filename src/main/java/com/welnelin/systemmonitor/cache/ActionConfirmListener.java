/*
 * Positive-button handler for the clear dialog of the selected apps. It opens a progress dialog
 * and asks CacheManager to clear the caches of the fragment's selected apps.
 */
package com.welnelin.systemmonitor.cache;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.CacheManager;

class ActionConfirmListener implements DialogInterface.OnClickListener {
    final ActionModeCallback parent;
    ActionConfirmListener(ActionModeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The dialog is stored on the fragment before clearing starts, because
        // CacheClearedCallback dismisses it through that field.
        parent.fragment.progressDialog = ProgressDialog.show(parent.fragment.getActivity(), null, parent.fragment.getString(StringRes.clearing_cache_));
        CacheManager.clearCaches(parent.fragment.selectedApps, parent.fragment.clearCallback);
    }
}
