package databinding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of fragment_new_system_health: the root layout, the tabs and the pager.
 */
public class SystemHealthBinding {
    public final LinearLayout root;
    public final TabLayout tablayout;
    public final ViewPager2 viewpager;

    public SystemHealthBinding(LinearLayout root, TabLayout tablayout, ViewPager2 viewpager) {
        this.root = root;
        this.tablayout = tablayout;
        this.viewpager = viewpager;
    }
}
