// Stand-in for TinyBus's BroadcastReceiverWire (TinyBus is not served by any registry here): while wired, posts every received Intent of the given actions.
package b.a.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import b.a.a.Wireable;

public class f_2 extends Wireable {
    private final String[] actions;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            post(intent);
        }
    };

    public f_2(String... actions) {
        this.actions = actions == null ? new String[0] : actions.clone();
    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        context.unregisterReceiver(receiver);
    }
}
