// Stand-in for Icepick's Injector.Object (Icepick is not served by any registry here): the base of the hand-written X$$Icepick classes; restores/saves nothing itself.
package d;

import android.os.Bundle;

public class d_2<T> {
    public void restore(T target, Bundle state) {
    }

    public void save(T target, Bundle state) {
    }
}
