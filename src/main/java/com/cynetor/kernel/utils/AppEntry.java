/*
 * Wraps one installed app for lists. The label is read once at construction and falls back to the
 * package name; the icon is loaded on the first getIcon call and then cached.
 */
package com.cynetor.kernel.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppEntry {
    private final ApplicationInfo info;
    private final PackageManager packageManager;
    private final String label;
    private Drawable icon;

    public AppEntry(PackageManager packageManager, ApplicationInfo info) {
        this.packageManager = packageManager;
        this.info = info;
        CharSequence loaded = info.loadLabel(packageManager);
        // The label is read eagerly because AppListLoader sorts by it right after building the
        // entries.
        this.label = loaded != null ? loaded.toString() : info.packageName;
    }

    public ApplicationInfo getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        // Loading only on first use means icons are fetched just for rows that are actually shown.
        if (icon == null) {
            icon = info.loadIcon(packageManager);
        }
        return icon;
    }
}
