/*
 * Immutable pair of a string resource id for the tab title and the Fragment class made for that
 * tab.
 */
package viewmodel;

import androidx.fragment.app.Fragment;

/**
 * One tab of the system monitor: its title and the fragment class shown on it.
 */
public class MonitorPage {
    public final int title;
    public final Class<? extends Fragment> fragmentClass;

    public MonitorPage(int title, Class<? extends Fragment> fragmentClass) {
        this.title = title;
        this.fragmentClass = fragmentClass;
    }
}
