/*
 * On confirmation, shows a progress dialog titled with the app name and asks CacheManager to clear
 * only this item's cache, reporting to the fragment's clearCallback.
 */
package com.welnelin.systemmonitor.cache;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.CacheManager;

class SingleItemConfirmListener implements DialogInterface.OnClickListener {
    final SingleItemClearClickListener parent;
    SingleItemConfirmListener(SingleItemClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Stored on the fragment so CacheClearedCallback can dismiss it.
        parent.adapter.fragment.progressDialog = ProgressDialog.show(parent.adapter.fragment.getActivity(), parent.item.name, parent.adapter.fragment.getString(StringRes.clearing_cache_));
        CacheManager.clearCache(parent.item, parent.adapter.fragment.clearCallback);
    }
}
