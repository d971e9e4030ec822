/*
 * Returns the HTTP status of a HEAD request to the URL, blocking the calling thread. Any failure,
 * including a malformed URL or no connection, is reported as 404.
 */
package com.cynetor.kernel.utils;

import java.net.HttpURLConnection;
import java.net.URL;

public class UrlChecker {
    public static int getHttpStatus(final String urlString) {
        int statusCode;
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("HEAD");
            urlConn.connect();
            statusCode = urlConn.getResponseCode();
        } catch (Exception e) {
            statusCode = 404;
        }
        return statusCode;
    }
}
