/*
 * Click handler for a row's delete control. Unless the full-version prompt appears instead, it
 * asks for confirmation before clearing that one app's cache.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.AppCacheInfo;

import java.util.Locale;

class SingleItemClearClickListener implements View.OnClickListener {
    final CacheAppAdapter adapter;
    final AppCacheInfo item;
    SingleItemClearClickListener(CacheAppAdapter adapter, AppCacheInfo item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.showFullVersionPrompt()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
        // item.name holds the label that CacheAppAdapter loaded when it bound the row.
        builder.setTitle(StringRes.clear_cache).setMessage(Html.fromHtml(String.format(Locale.US, adapter.fragment.getString(StringRes.are_you_sure_that_you_want_to_clear_the_cache_of_b_s_b_), item.name)))
                .setPositiveButton(android.R.string.yes, new SingleItemConfirmListener(this))
                .setNegativeButton(android.R.string.no, new SingleItemCancelListener(this)).show();
    }
}
