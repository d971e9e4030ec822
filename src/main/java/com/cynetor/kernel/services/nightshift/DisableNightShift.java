package com.cynetor.kernel.services.nightshift;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseReceiver;
import unnamed.DisplayControl;

public class DisableNightShift extends BaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DisplayControl.getInstance().setNightShift(false);

        // Runs only after night shift has been set off.
        finishReceive(intent);
    }
}
