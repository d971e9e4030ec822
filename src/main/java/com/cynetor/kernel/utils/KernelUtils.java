/*
 * Fetches short text over HTTP with the app's shared OkHttp client.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class KernelUtils {

    private KernelUtils() {
    }

    /** The text at the URL, trimmed, or "Not found" when it cannot be fetched. */
    public static String readUrl(String url) {
        // execute blocks until the reply arrives, so callers run this off the main thread; a
        // non-2xx status, a missing body and any exception all give "Not found".
        try (Response response = App.okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return "Not found";
            }
            return body.string().trim();
        } catch (Exception e) {
            return "Not found";
        }
    }
}
