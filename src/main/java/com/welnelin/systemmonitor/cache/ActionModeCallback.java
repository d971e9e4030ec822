/*
 * Drives the contextual multi-select mode of the cache list. While the mode is active the
 * delete-all control is hidden, and the delete item asks for confirmation naming every selected
 * app. Ending the mode restores the control and empties the selection. All state is shared through
 * the CacheFragment fields it is given.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;

import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.AppCacheInfo;

import java.util.Locale;

class ActionModeCallback implements ActionMode.Callback {

    final CacheFragment fragment;

    ActionModeCallback(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        fragment.getActivity().getMenuInflater().inflate(MenuResources.apps_cache_contextual_menu, menu);
        fragment.deleteAllButton.setVisibility(View.GONE);
        fragment.deleteAllSeparator.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed after it was created.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == ResourceIds.delete) {
            // When the prompt is shown nothing else happens, and true marks the click as handled.
            if (fragment.showFullVersionPrompt()) {
                return true;
            }

            // Builds an English list of names: for A, B and C it gives "A, B, and C". For two apps
            // it gives "A and B", because the extra comma is added only when more than two are
            // selected. For one app it gives just "A".
            String appNames = "";
            for (int i = 0; i < fragment.selectedApps.size(); i++) {
                if (i > 0 && i < fragment.selectedApps.size() - 1) {
                    appNames += ", ";
                }
                else if (i > 0 && i == fragment.selectedApps.size() - 1) {
                    appNames += (fragment.selectedApps.size() > 2 ? "," : "") + " and ";
                }
                appNames += ( (AppCacheInfo) fragment.selectedApps.get(i) ).name;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(StringRes.clear_cache).setMessage(Html.fromHtml(String.format(Locale.US, fragment.getString(StringRes.are_you_sure_that_you_want_to_clear_the_cache_of_b_s_b_), appNames)))
                    .setPositiveButton(android.R.string.yes, new ActionConfirmListener(this))
                    .setNegativeButton(android.R.string.no, new ActionCancelListener(this)).create().show();
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        fragment.deleteAllButton.setVisibility(View.VISIBLE);
        fragment.deleteAllSeparator.setVisibility(View.VISIBLE);
        // Clearing the selection and nulling actionMode makes rows show their own delete buttons
        // again and stops plain taps from toggling selection. The adapter refresh then redraws the
        // rows.
        fragment.selectedApps.clear();
        fragment.actionMode = null;
        ( (BaseAdapter) fragment.getAppAdapter() ).notifyDataSetChanged();
    }
}
