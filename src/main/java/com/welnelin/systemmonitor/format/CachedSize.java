/*
 * Serializable pair of a computed size and the modification time it was valid for; FileSizeThread
 * stores these in cache files.
 */
package com.welnelin.systemmonitor.format;

import java.io.Serializable;

public class CachedSize implements Serializable {

    public long size;
    public long timestamp;

    public CachedSize(long size, long timestamp) {
        this.size = size;
        this.timestamp = timestamp;
    }

    public CachedSize() {
    }
}
