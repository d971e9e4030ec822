/*
 * On confirmation, shows a progress dialog and passes the whole current apps list to
 * CacheManager.clearCaches, with the fragment's clearCallback as the listener.
 */
package com.welnelin.systemmonitor.cache;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.CacheManager;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener parent;
    ClearCacheConfirmListener(ClearCacheClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Stored first so CacheClearedCallback can dismiss it later.
        parent.fragment.progressDialog = ProgressDialog.show(parent.fragment.getActivity(), null, parent.fragment.getString(StringRes.clearing_cache_));
        CacheManager.clearCaches(parent.fragment.apps, parent.fragment.clearCallback);
    }
}
