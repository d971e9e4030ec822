// Stand-in for Fast Android Networking's AndroidNetworking (com.androidnetworking, not served by any registry here), written from the app's calls: download(url, dir, fileName) builds a download request that fetches the URL with OkHttp into dir/fileName.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
