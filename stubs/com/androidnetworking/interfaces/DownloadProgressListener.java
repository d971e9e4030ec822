// Stand-in for Fast Android Networking's DownloadProgressListener (not served by any registry here): gets the bytes downloaded so far and the total.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
