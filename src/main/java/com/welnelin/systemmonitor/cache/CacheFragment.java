/*
 * Screen that lists apps holding cache data and lets the user clear one, several or all of them. A
 * scan started through CacheManager reports to onCacheList, which stores the list, switches
 * between the progress, content and empty views, and updates the counters. The package-private
 * fields are the shared state that the adapter and listener classes read and write: the list, the
 * selection, the active contextual mode and the progress dialog. Scanning waits until the user has
 * accepted the root prompt once, a choice kept in the default shared preferences.
 */
package com.welnelin.systemmonitor.cache;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.format.AppCacheInfo;
import com.welnelin.systemmonitor.format.CacheInfoListener;
import com.welnelin.systemmonitor.format.CacheListListener;
import com.welnelin.systemmonitor.format.CacheManager;
import com.welnelin.systemmonitor.format.Formatters;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CacheFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CacheListListener {

    private ListView listView;
    private TextView countText, sizeText;
    /**
     * Views looked up once in onCreateView and then shown or hidden by this class and its
     * listeners.
     */
    View emptyView, progressView, contentView, rootPermissionLayout, deleteAllButton, deleteAllSeparator;
    /**
     * Last scan result; null until onCacheList first runs.
     */
    List apps;
    /**
     * Non-null only while contextual multi-select mode is active.
     */
    ActionMode actionMode;
    /**
     * Apps picked in contextual mode; a new empty list is created each time the view is created.
     */
    List selectedApps;
    /**
     * Set by the confirm listeners just before clearing and dismissed by CacheClearedCallback.
     */
    protected ProgressDialog progressDialog;

    private View.OnClickListener deleteAllListener = new ClearCacheClickListener(this);
    /**
     * Shared by every clear path, so each finished clear triggers the same rescan.
     */
    CacheInfoListener clearCallback = new CacheClearedCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.cache_fragment, container, false);
        
        selectedApps = new LinkedList();

        countText = (TextView) v.findViewById(ResourceIds.cacheNumApps);
        sizeText = (TextView) v.findViewById(ResourceIds.cacheTotalSize);
        deleteAllButton = v.findViewById(ResourceIds.deleteAll);
        deleteAllSeparator = v.findViewById(ResourceIds.deleteAllSeparator);
        deleteAllButton.setOnClickListener(deleteAllListener);
        emptyView = v.findViewById(ResourceIds.empty);
        progressView = v.findViewById(android.R.id.progress);
        contentView = v.findViewById(android.R.id.content);
        rootPermissionLayout = v.findViewById(ResourceIds.askRootPermissions);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Once the prompt has been accepted, scanning starts at once; otherwise the prompt is
        // shown and its button starts the scan.
        if (preferences.getBoolean("save_start_root", false)) {
            startLoading();
        }
        else {
            rootPermissionLayout.setVisibility(View.VISIBLE);
            rootPermissionLayout.findViewById(ResourceIds.askRootStart).setOnClickListener(new RootPermissionClickListener(this, preferences));
        }

        listView = (ListView) v.findViewById(android.R.id.list);
        listView.setAdapter(new CacheAppAdapter(this));
        
        setHasOptionsMenu(true);

        return v;
    }

    /**
     * Hides the content and empty views and shows the progress view until onCacheList answers.
     */
    final void startLoading() {
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        new CacheManager(getActivity()).scan(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(MenuResources.apps_cache_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The replay item restarts the scan; every item is still passed on to the superclass.
        if (menuItem.getItemId() == ResourceIds.replay) {
            startLoading();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    final ListAdapter getAppAdapter() {
        return listView.getAdapter();
    }

    @Override
    public void onCacheList(List apps) {
        // Results can arrive after the fragment has left its activity, and then getString and the
        // views can no longer be used.
        if (getActivity() == null || isDetached()) {
            return;
        }

        progressView.setVisibility(View.GONE);
        if (apps != null && apps.size() > 0) {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        this.apps = apps;
        // For 1 app the second argument is the "app" string; for 0 or 3 apps it is the "apps"
        // string.
        countText.setText(String.format(Locale.US, getString(StringRes.x_app_apps_containing_cache), apps.size(), apps.size() != 1 ? getString(StringRes.apps) : getString(StringRes.app)));
        sizeText.setText(Formatters.formatBytes(totalCacheSize(apps)) + getString(StringRes.x_mb_can_be_cleaned));

        ( (BaseAdapter) getAppAdapter() ).notifyDataSetChanged();
    }

    /**
     * Returns true when it showed the full-version dialog instead, so callers stop there. It
     * returns false, with no dialog, only when the package name equals the one checked.
     */
    protected boolean showFullVersionPrompt() {
        if (getActivity().getPackageName().equals("com.example.systemmonitor")) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringRes.full_version_feature_title))
                .setMessage(StringRes.full_version_feature_message)
                .setPositiveButton("Play Store", new PlayStoreClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).create().show();

        return true;
    }

    /**
     * Adds up the size of every entry: for sizes 1000 and 2500 it returns 3500, and for an empty
     * list it returns 0.
     */
    private long totalCacheSize(List apps) {
        long size = 0;
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            AppCacheInfo info = (AppCacheInfo) it.next();
            size += info.size;
        }
        return size;
    }

    @Override
    public void onRefresh() {
        startLoading();
    }
}
