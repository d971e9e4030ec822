/*
 * Callback receiving a scan's cache entries, sorted largest first, or an empty list.
 */
package com.welnelin.systemmonitor.format;

import java.util.List;

public interface CacheListListener {

    void onCacheList(List cacheList);

}
