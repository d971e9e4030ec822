package com.cynetor.kernel.IntentServices;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.b.a.a.d;
import com.b.a.a.k;
import com.cynetor.kernel.App;

import org.apache.http.Header;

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
        k client = new k();
        client.a(url, new d() {
            private String response;

            @Override
            public void a(int statusCode, Header[] headers, byte[] responseBody) {
                response = new String(responseBody);
            }

            @Override
            public void a(int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                response = null;
            }

            @Override
            public void a() {
                super.a();
                Intent localIntent = new Intent(
                        "com.cynetor.kernel.IntentServices.BROADCAST_KERNEL_UPDATER_FINISH")
                        .putExtra("com.cynetor.kernel.IntentServices.BROADCAST_KERNEL_UPDATER_DATA", response);
                LocalBroadcastManager.getInstance(App.a()).sendBroadcast(localIntent);
            }
        });
    }
}
