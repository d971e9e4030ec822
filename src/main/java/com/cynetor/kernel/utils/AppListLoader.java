/*
 * An AsyncTaskLoader that builds AppEntry objects off the main thread and keeps the result in
 * apps. onStartLoading delivers the cached list at once and reloads only when nothing is cached or
 * a content change was flagged. deliverResult stores every result but passes it on only while the
 * loader is started. onReset cancels any load and drops the cache.
 */
package com.cynetor.kernel.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;

import com.cynetor.kernel.application.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the installed apps sorted by label. System apps are listed only while the "system_apps"
 * preference is set.
 */
public class AppListLoader extends AsyncTaskLoader<List> {

    private List<AppEntry> apps;

    public AppListLoader(Context context) {
        super(context);
    }

    @Override
    public List loadInBackground() {
        PackageManager pm = getContext().getPackageManager();
        // Read at each load, so toggling the preference takes effect on the next forced load.
        boolean showSystemApps = App.prefs.getBoolean("system_apps", false);

        List<AppEntry> entries = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // With the preference off, an app whose FLAG_SYSTEM bit is set is skipped.
            if (!showSystemApps && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            entries.add(new AppEntry(pm, info));
        }

        Collections.sort(entries, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                // The comparison ignores case, so "camera" sorts before "Clock".
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });

        return entries;
    }

    @Override
    public void deliverResult(List data) {
        // The result is cached even while the loader is stopped, so the next start can deliver it
        // without reloading.
        apps = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (apps != null) {
            deliverResult(apps);
        }
        if (takeContentChanged() || apps == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels a load in progress instead of letting it finish.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Dropping the cache makes the next start load the list afresh.
        apps = null;
    }
}
