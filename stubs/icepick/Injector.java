// Stand-in for Icepick's Injector (Icepick is not served by any registry here): Object is the base of the hand-written X$$Icepick classes and restores/saves nothing itself; Helper reads and writes Bundle values under "<prefix><key>".
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class Injector {
    public static class Object<T> {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String prefix;
        /**
         * Stored but never read in this stub, which has no get or put that goes through a Bundler;
         * Icepick's Helper uses this map for fields saved with a custom Bundler.
         */
        private final Map bundlers;

        public Helper(String prefix, Map bundlers) {
            this.prefix = prefix;
            this.bundlers = bundlers;
        }

        private String key(String key) {
            return prefix + key;
        }

        public String getString(Bundle state, String key) {
            return state.getString(key(key));
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(key(key), value);
        }

        public Parcelable getParcelable(Bundle state, String key) {
            return state.getParcelable(key(key));
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(key(key), value);
        }

        public ArrayList<String> getStringArrayList(Bundle state, String key) {
            return state.getStringArrayList(key(key));
        }

        @SuppressWarnings("unchecked")
        public void putStringArrayList(Bundle state, String key, ArrayList value) {
            state.putStringArrayList(key(key), value);
        }

        public <P extends Parcelable> ArrayList<P> getParcelableArrayList(Bundle state, String key) {
            return state.getParcelableArrayList(key(key));
        }

        @SuppressWarnings("unchecked")
        public void putParcelableArrayList(Bundle state, String key, ArrayList value) {
            state.putParcelableArrayList(key(key), value);
        }
    }
}
