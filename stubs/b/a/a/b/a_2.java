// Stand-in for TinyBus's BatteryWire (TinyBus is not served by any registry here): while wired, posts a c_2 with the level percent on every ACTION_BATTERY_CHANGED.
package b.a.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import b.a.a.Wireable;

public class a_2 extends Wireable {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level < 0) {
                return;
            }
            int percent = scale > 0 ? level * 100 / scale : level;
            post(new c_2(percent));
        }
    };

    @Override
    protected void onStart() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onStop() {
        context.unregisterReceiver(receiver);
    }
}
