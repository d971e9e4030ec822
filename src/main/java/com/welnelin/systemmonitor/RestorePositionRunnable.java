/*
 * Restores the pager page after CpuStatsConfig.onCreate and colors the screen chrome to match. The
 * intent extra "pos" is read as a tab id and mapped to an index. If that gives index 0 or the page
 * already shown, the saved preference "pos", a page index written in onPause, is used instead. It
 * then marks the drawer item and paints the action bar and title strip with the tab color.
 */
package com.welnelin.systemmonitor;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import com.welnelin.systemmonitor.cache.BatteryFragment2;
import com.welnelin.systemmonitor.color.ResourceIds;

class RestorePositionRunnable implements Runnable {
    final CpuStatsConfig activity;

    RestorePositionRunnable(CpuStatsConfig activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int index = activity.findTabIndex(activity.getIntent().getIntExtra("pos", 0));

        if (index == 0 || activity.viewPager.getCurrentItem() == index) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            index = prefs.getInt("pos", 0);

            if (index != 0 && activity.viewPager.getCurrentItem() != index) {
                activity.viewPager.setCurrentItem(index);
            }
        }
        else {
            activity.viewPager.setCurrentItem(index);
        }

        DrawerItemKey key = activity.tabs.get(index);
        int colorRes = key.colorRes;
        // On an early run the battery fragment may not exist yet; then the tab's own color is
        // used.
        if (key.fragmentClass.equals(BatteryFragment2.class)) {
            BatteryFragment2 fragment = (BatteryFragment2) activity.getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + ResourceIds.viewPager + ":" + index);
            if (fragment != null) {
                colorRes = fragment.getBatteryQuartileLine();
            }
        }

        activity.drawerFragment.selectItem(key.tabId, colorRes);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(colorRes)));
        activity.pagerTitleStrip.setBackgroundResource(colorRes);
    }
}
