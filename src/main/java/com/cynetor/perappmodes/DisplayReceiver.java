/*
 * Tracks screen on and off broadcasts in the static screenOn flag and starts PerAppModesService on
 * every broadcast it receives, passing the flag as the screen_state extra; any other action keeps
 * the previous value.
 */
package com.cynetor.perappmodes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receive the screen on and off states for per-app modes
 */
public class DisplayReceiver extends BroadcastReceiver {
	public static boolean screenOn;

    @Override
    public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOn = true;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOn = false;
        }
		Intent i = new Intent(context, PerAppModesService.class);
		i.putExtra("screen_state", screenOn);
		context.startService(i);
	}
}
