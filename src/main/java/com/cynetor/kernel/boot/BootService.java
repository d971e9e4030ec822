package com.cynetor.kernel.boot;

import android.app.IntentService;
import android.content.Intent;

import com.cynetor.kernel.application.App;

public class BootService extends IntentService {

    public BootService() {
        super("BootService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent returns at once, so the service may stop before BootRunnable runs 5000 ms
        // later from App.mainHandler.
        App.mainHandler.postDelayed(new BootRunnable(this), 5000);
    }
}
