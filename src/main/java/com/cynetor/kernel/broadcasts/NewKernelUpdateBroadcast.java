/*
 * Receives broadcasts but does nothing with them, since onReceive has an empty body.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewKernelUpdateBroadcast extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {

  }
}
