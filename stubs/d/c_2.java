// Stand-in for Icepick's Injector.Helper (Icepick is not served by any registry here): reads and writes Bundle values under "<prefix><key>".
package d;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public class c_2 {
    private final String prefix;
    private final Map bundlers;

    public c_2(String prefix, Map bundlers) {
        this.prefix = prefix;
        this.bundlers = bundlers;
    }

    private String k(String key) {
        return prefix + key;
    }

    public String a(Bundle state, String key) {
        return state.getString(k(key));
    }

    public Parcelable b(Bundle state, String key) {
        return state.getParcelable(k(key));
    }

    public ArrayList<String> c(Bundle state, String key) {
        return state.getStringArrayList(k(key));
    }

    public <P extends Parcelable> ArrayList<P> d(Bundle state, String key) {
        return state.getParcelableArrayList(k(key));
    }

    public void a(Bundle state, String key, String value) {
        state.putString(k(key), value);
    }

    public void a(Bundle state, String key, Parcelable value) {
        state.putParcelable(k(key), value);
    }

    @SuppressWarnings("unchecked")
    public void a(Bundle state, String key, ArrayList value) {
        state.putStringArrayList(k(key), value);
    }

    @SuppressWarnings("unchecked")
    public void b(Bundle state, String key, ArrayList value) {
        state.putParcelableArrayList(k(key), value);
    }

    public String getString(Bundle state, String key) {
        return a(state, key);
    }

    public void putString(Bundle state, String key, String value) {
        a(state, key, value);
    }
}
