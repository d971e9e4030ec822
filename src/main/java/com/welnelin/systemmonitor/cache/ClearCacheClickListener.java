/*
 * Click handler for the delete-all control. Unless the full-version prompt is shown instead, it
 * asks for confirmation before clearing the cache of all apps.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.welnelin.systemmonitor.color.StringRes;

import java.util.Locale;

class ClearCacheClickListener implements View.OnClickListener {
    final CacheFragment fragment;
    ClearCacheClickListener(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.showFullVersionPrompt()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        // Uses the same confirmation text as the per-app dialogs, filled with the all_apps string;
        // Html.fromHtml renders its markup.
        builder.setTitle(StringRes.clear_cache).setMessage(Html.fromHtml(String.format(Locale.US, fragment.getString(StringRes.are_you_sure_that_you_want_to_clear_the_cache_of_b_s_b_), fragment.getString(StringRes.all_apps))))
                .setPositiveButton(android.R.string.yes, new ClearCacheConfirmListener(this))
                .setNegativeButton(android.R.string.no, new ClearCacheCancelListener(this)).show();
    }
}
