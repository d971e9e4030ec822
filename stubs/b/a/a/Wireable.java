// Stand-in for TinyBus's wireable base (TinyBus is not served by any registry here): a source of events that the bus starts on wire and stops on unwire.
package b.a.a;

import android.content.Context;

public abstract class Wireable {
    protected Context context;
    protected d_2 bus;

    protected abstract void onStart();

    protected abstract void onStop();

    protected void post(Object event) {
        if (bus != null) {
            bus.c(event);
        }
    }
}
