/*
 * Downloads the text at the URL passed as an intent's data string and hands it to listeners inside
 * the app as a BROADCAST_KERNEL_UPDATER_FINISH local broadcast. Because a SyncHttpClient is used,
 * the request and all handler callbacks run on the IntentService worker thread before
 * onHandleIntent returns, so queued intents are fetched one at a time.
 */
package com.cynetor.kernel.IntentServices;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cynetor.kernel.application.App;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

public class KernelUpdaterService extends IntentService {

    public KernelUpdaterService(String name) {
        super(name);
    }

    public KernelUpdaterService() {
        this("KernelUpdaterService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getDataString();
        AsyncHttpClient client = new SyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            private String response;

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                response = new String(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                // A failed request sends the broadcast with a null data extra, so receivers must
                // check for null rather than for an empty string.
                response = null;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Intent localIntent = new Intent(
                        "com.cynetor.kernel.IntentServices.BROADCAST_KERNEL_UPDATER_FINISH")
                        .putExtra("com.cynetor.kernel.IntentServices.BROADCAST_KERNEL_UPDATER_DATA", response);
                LocalBroadcastManager.getInstance(App.context).sendBroadcast(localIntent);
            }
        });
    }
}
