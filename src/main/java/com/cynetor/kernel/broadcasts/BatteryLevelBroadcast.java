/*
 * Forwards each received broadcast to BatteryLevelService.startWork, passing the receiving context
 * and the received intent as they are.
 */
package com.cynetor.kernel.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.services.BatteryLevelService;

public class BatteryLevelBroadcast extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    BatteryLevelService.startWork(context, intent);
  }
}
