// Stand-in for Icepick's Bundler type (Icepick is not served by any registry here): a custom put/get of one value in a Bundle.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
