/*
 * Long-press handler that starts contextual multi-select mode with the pressed row as the first
 * selected app.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

import com.welnelin.systemmonitor.format.AppCacheInfo;

class AppLongClickListener implements View.OnLongClickListener {
    final CacheAppAdapter adapter;
    final AppCacheInfo item;
    AppLongClickListener(CacheAppAdapter adapter, AppCacheInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // If the mode is already active, returning false leaves the long press unconsumed and
        // selects nothing here.
        if (adapter.fragment.actionMode != null) {
            return false;
        }
        else {
            // startActionMode runs onCreateActionMode, which hides the delete-all control; the
            // title then shows the selection count, here 1.
            adapter.fragment.actionMode = adapter.fragment.getActivity().startActionMode(new ActionModeCallback(adapter.fragment));
            adapter.fragment.selectedApps.add(item);
            adapter.fragment.actionMode.setTitle("" + adapter.fragment.selectedApps.size());
            adapter.notifyDataSetChanged();
            return true;
        }
    }
}
