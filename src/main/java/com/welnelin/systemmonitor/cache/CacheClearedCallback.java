/*
 * Listener passed to CacheManager for every clear path. It dismisses the progress dialog, switches
 * the screen to the progress view and rescans with the fragment as the result listener. It then
 * leaves contextual mode if that mode is active.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

import com.welnelin.systemmonitor.format.AppCacheInfo;
import com.welnelin.systemmonitor.format.CacheInfoListener;
import com.welnelin.systemmonitor.format.CacheManager;

class CacheClearedCallback implements CacheInfoListener {
    final CacheFragment fragment;
    CacheClearedCallback(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheInfo(AppCacheInfo info) {
        // progressDialog is set by the confirm listeners just before they start clearing.
        fragment.progressDialog.dismiss();
        fragment.contentView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.progressView.setVisibility(View.VISIBLE);
        new CacheManager(fragment.getActivity()).scan(fragment);
        if (fragment.actionMode != null) {
            fragment.actionMode.finish();
        }
    }
}
