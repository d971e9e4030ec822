/*
 * Row tap handler that toggles the row's app in the selection, but only while contextual mode is
 * active; otherwise a tap does nothing.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

import com.welnelin.systemmonitor.format.AppCacheInfo;

class AppClickListener implements View.OnClickListener {
    final CacheAppAdapter adapter;
    final AppCacheInfo item;
    AppClickListener(CacheAppAdapter adapter, AppCacheInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Taken from current membership, so a second tap on the same row removes the app again.
        boolean add = !adapter.fragment.selectedApps.contains(item);
        if (adapter.fragment.actionMode != null) {
            if (add) {
                adapter.fragment.selectedApps.add(item);
            }
            else {
                adapter.fragment.selectedApps.remove(item);
            }
            adapter.fragment.actionMode.setTitle("" + adapter.fragment.selectedApps.size());
            // Deselecting the last app ends the mode; finish runs onDestroyActionMode, which nulls
            // actionMode and clears the list.
            if (adapter.fragment.selectedApps.size() == 0) {
                adapter.fragment.actionMode.finish();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
