// Stand-in for Fast Android Networking's DownloadListener (not served by any registry here): told once the file is written, or of the error.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
