/*
 * Feeds the ViewPager from CpuStatsConfig.tabs and keeps the action bar, title strip and drawer
 * selection colored for the visible page. Pages are built by reflection from each tab's fragment
 * class. The battery history fragment gets this adapter as its PercentListener, so the color it
 * reports can recolor the chrome while its page is showing. Selecting a page uses the tab color,
 * or that fragment's quartile color when the fragment exists.
 */
package com.welnelin.systemmonitor;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.welnelin.systemmonitor.cache.BatteryFragment2;
import com.welnelin.systemmonitor.cache.PercentListener;
import com.welnelin.systemmonitor.color.ResourceIds;

import java.util.Locale;

class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, PercentListener {
    final CpuStatsConfig activity;

    public TabPagerAdapter(CpuStatsConfig activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; if creation fails the stack
            // trace is printed and null is returned.
            fragment = (Fragment) activity.tabs.get(i).fragmentClass.newInstance();
            if (activity.tabs.get(i).fragmentClass.equals(BatteryFragment2.class)) {
                ((BatteryFragment2) fragment).setCallback(this);
            }
        }
        catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Upper-casing with Locale.US keeps titles the same whatever the device locale.
        return activity.getString(activity.tabs.get(position).titleRes)
                .toUpperCase(Locale.US);
    }

    @Override
    public void onPercentChanged(int percent) {
        // The reported value is used as a color resource, and it is applied only while the battery
        // history page is current; values arriving while another page shows are dropped.
        if (activity.tabs.get(activity.viewPager.getCurrentItem()).fragmentClass
                .equals(BatteryFragment2.class)) {
            activity.pagerTitleStrip.setBackgroundResource(percent);
            activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(percent)));
            activity.drawerFragment.selectItem(activity.tabs.get(activity.viewPager.getCurrentItem()).tabId, percent);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        activity.sPageScrolled = true;
    }

    @Override
    public void onPageSelected(int index) {
        DrawerItemKey key = activity.tabs.get(index);
        int colorRes = key.colorRes;
        if (key.fragmentClass.equals(BatteryFragment2.class)) {
            BatteryFragment2 fragment = (BatteryFragment2) activity.getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + ResourceIds.viewPager + ":" + index);

            if (fragment != null) {
                colorRes = fragment.getBatteryQuartileLine();
            }
        }

        // The same color goes to the action bar, the title strip and the drawer item, so all three
        // match the selected page.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(colorRes)));
        activity.pagerTitleStrip.setBackgroundResource(colorRes);
        activity.drawerFragment.selectItem(key.tabId, colorRes);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        activity.sPageScrolled = true;
    }
}
