/*
 * Callback receiving one cleared cache entry, or null once a clear-all finishes.
 */
package com.welnelin.systemmonitor.format;

public interface CacheInfoListener {

    void onCacheInfo(AppCacheInfo value);

}
