/*
 * Holds one app's cache entry: package, name, icon and byte size; printing it shows the name.
 */
package com.welnelin.systemmonitor.format;

import android.graphics.drawable.Drawable;

public class AppCacheInfo {

    public String packageName;
    public String name;
    public Drawable icon;
    public long size;

    @Override
    public String toString() {
        return name;
    }

}
