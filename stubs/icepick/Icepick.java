// Stand-in for the Icepick entry point under its real package (Icepick is not served by any registry here): delegates to d.a_2.
package icepick;

import android.os.Bundle;

public final class Icepick {
    private Icepick() {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        d.a_2.b(target, state);
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        d.a_2.a(target, state);
    }
}
