/*
 * Forwards each received broadcast to CancelDownloadService.startWork, passing the receiving
 * context and the received intent as they are.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.CancelDownloadService;

public class CancelDownloadBroadcast extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    CancelDownloadService.startWork(context, intent);
  }
}
