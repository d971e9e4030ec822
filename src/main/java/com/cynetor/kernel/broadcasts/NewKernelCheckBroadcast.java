/*
 * Forwards each received broadcast to NewKernelUpdateService.startWork, passing the receiving
 * context and the received intent as they are.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.NewKernelUpdateService;

public class NewKernelCheckBroadcast extends BroadcastReceiver {
  @Override public void onReceive(Context context, Intent intent) {
    NewKernelUpdateService.startWork(context, intent);
  }
}
