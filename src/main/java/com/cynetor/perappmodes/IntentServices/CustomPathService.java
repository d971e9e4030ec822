/*
 * Relays a path, taken from an intent's data string, to listeners inside the app as a local
 * broadcast whose action depends on the extras.
 */
package com.cynetor.perappmodes.IntentServices;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class CustomPathService extends IntentService {

    public CustomPathService(String name) {
        super(name);
    }

    public CustomPathService() {
        this("CustomPathService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = intent.getDataString();
        Intent localIntent = null;
        // Without extras the path goes out as CUSTOM_PATH; with extras, a zip_download_path that
        // is true or absent sends ZIP_DOWNLOAD_PATH, and false sends nothing.
        if (intent.getExtras() != null) {
            if (intent.getBooleanExtra("zip_download_path", true))
                localIntent = new Intent(
                        "com.cynetor.perappmodes.IntentServices.ZIP_DOWNLOAD_PATH");
        } else {
            localIntent = new Intent(
                    "com.cynetor.perappmodes.IntentServices.CUSTOM_PATH");
        }
        if (localIntent != null) {
            localIntent.putExtra("path", path);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
        }
    }
}
