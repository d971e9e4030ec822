/*
 * Builds a tabbed screen of system-health pages. On view creation it binds views, colors and
 * strings, then assembles an ordered list of tab titles, adding the zram tab only when
 * ZramFragment reports support. A pager adapter maps each title back to a child fragment class,
 * and the tab layout follows that pager. The start page comes from a stored preference index,
 * which is turned into an entry string and then found among the titles. J() sets the status and
 * navigation bar colors, and h() releases the bindings made in onCreateView.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.l;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.PageSelectedEvent;
import com.cynetor.kernel.fragments.system_health.CpuFragmentLite;
import com.cynetor.kernel.fragments.system_health.CpuFreqStatsFragment;
import com.cynetor.kernel.fragments.system_health.DdrBusFragment;
import com.cynetor.kernel.fragments.system_health.GpuFragment;
import com.cynetor.kernel.fragments.system_health.IoFragmentLite;
import com.cynetor.kernel.fragments.system_health.RamFragmentLite;
import com.cynetor.kernel.fragments.system_health.ZramFragment;
import com.cynetor.kernel.utils.FeatureFlags;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class NewSystemHealth extends Fragment {

    @BindString
    protected String cpu;
    @BindString
    protected String ram;
    @BindString
    protected String io;
    @BindString
    protected String cpubwDdr;
    @BindString
    protected String gpu;
    @BindString
    protected String zram;
    @BindString
    protected String cpuStats;
    @BindString
    protected String top;

    @BindView protected ViewPager viewPager;
    @BindView protected TabLayout tabLayout;
    @BindView protected CoordinatorLayout coordinatorLayout;
    @BindColor protected int colorPrimaryDark;
    @BindColor protected int colorDarkTeal;
    /**
     * Position order of the pages. getCount, getPageTitle, getItem and the startup lookup all read
     * it, so a new tab needs both a title here and a matching branch in getItem.
     */
    private ArrayList<String> tabTitles;
    private Unbinder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_system_health, container, false);
        binding = ButterKnife.bind(this, v);

        // The list is rebuilt on every onCreateView, so the zram support check runs again each
        // time the view is created.
        tabTitles = new ArrayList<>();
        tabTitles.add(cpu);
        tabTitles.add(cpuStats);
        tabTitles.add(gpu);
        tabTitles.add(ram);
        tabTitles.add(cpubwDdr);
        // Skipping zram shifts the later tab down by one. With zram the order is cpu=0,
        // cpuStats=1, gpu=2, ram=3, cpubwDdr=4, zram=5, io=6; without it, io is 5.
        if (ZramFragment.isSupported()) {
            tabTitles.add(zram);
        }
        tabTitles.add(io);

        l fragmentPagerAdapter = new l(v()) {
            // Holds the live page fragment for each position. instantiateItem adds entries and
            // destroyItem removes them.
            SparseArray<Fragment> fragments = new SparseArray<>();

            @Override
            public Fragment getItem(int position) {
                // Dispatch is by title text, not by index, so the optional zram gap needs no
                // position arithmetic. If two string resources had identical text, the first
                // matching branch would win.
                final String currentTabTitle = getPageTitle(position).toString();
                if (currentTabTitle.equals(cpu)) {
                    return Fragment.instantiate(s(), CpuFragmentLite.class.getName());
                } else if (currentTabTitle.equals(cpuStats)) {
                    return Fragment.instantiate(s(), CpuFreqStatsFragment.class.getName());
                } else if (currentTabTitle.equals(gpu)) {
                    return Fragment.instantiate(s(), GpuFragment.class.getName());
                } else if (currentTabTitle.equals(ram)) {
                    return Fragment.instantiate(s(), RamFragmentLite.class.getName());
                } else if (currentTabTitle.equals(cpubwDdr)) {
                    return Fragment.instantiate(s(), DdrBusFragment.class.getName());
                } else if (currentTabTitle.equals(zram)) {
                    return Fragment.instantiate(s(), ZramFragment.class.getName());
                } else if (currentTabTitle.equals(io)) {
                    return Fragment.instantiate(s(), IoFragmentLite.class.getName());
                }
                // A title that matches no branch gets an empty Fragment instead of null.
                return new Fragment();
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                fragments.remove(position);
                super.destroyItem(container, position, object);
            }
        };

        // The tab layout is linked before the adapter is set. The tab labels come from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(fragmentPagerAdapter);
        // One page on each side of the current one is kept alive. Pages further away go through
        // destroyItem and are dropped from the fragments map.
        viewPager.setOffscreenPageLimit(1);

        viewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void b(int position) {
                // Only position 0 triggers the event, and the event carries the pager's current
                // item at that moment.
                if (position == 0) {
                    App.eventBus.d(new PageSelectedEvent(viewPager.getCurrentItem()));
                }
            }
        });

        // The preference is stored as a string. A non-numeric value makes parseInt throw
        // NumberFormatException, and the default "0" selects the first array entry.
        final int pagerStartupPosition = Integer.parseInt(App.getPreferences().getString("system_health_startup_page", "0"));
        final String[] startupPageArray = App.context.getResources().getStringArray(R.array.system_health_startup_page_entries);
        final String startupPage = startupPageArray[pagerStartupPosition];
        // The match is by exact text, so each startup entry must equal a tab title. For example,
        // an entry naming zram on a device without zram support is not found, and indexOf returns
        // -1.
        final int tabPosition = tabTitles.indexOf(startupPage);
        viewPager.setCurrentItem(tabPosition);

        return v;
    }

    @Override
    public void J() {
        super.J();


        if (FeatureFlags.hasLightStatusBar()) {
            int flags = viewPager.getSystemUiVisibility();
            // OR-ing keeps the flags already set on the pager and only adds the light status bar
            // flag.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            viewPager.setSystemUiVisibility(flags);
        }

        s().getWindow().setStatusBarColor(colorPrimaryDark);
        s().getWindow().setNavigationBarColor(colorDarkTeal);
    }

    @Override
    public void h() {
        // Unbinding nulls the bound view fields. Calling it a second time throws
        // IllegalStateException.
        binding.unbind();
        super.h();
    }
}
