/*
 * Supplies the history activity's tabs from HistoryBgActivity's static arrays. Each page's
 * fragment is created by reflection with the activity's seeOnlyName as SEE_ONLY. Page titles and
 * title-strip backgrounds are looked up by the same position.
 */
package com.welnelin.systemmonitor.historybg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

class HistoryPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    final HistoryBgActivity activity;

    public HistoryPagerAdapter(HistoryBgActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        try {
            // newInstance needs an accessible no-argument constructor. fragmentClasses, tabTitles
            // and tabBackgrounds must have matching lengths, since only fragmentClasses sets
            // getCount.
            Fragment fragment = (Fragment) HistoryBgActivity.fragmentClasses[i].newInstance();
            Bundle args = new Bundle();
            // A null seeOnlyName leaves the argument null, which HistoryFragment treats as the
            // live view.
            args.putString("SEE_ONLY", activity.seeOnlyName);
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // If reflection fails, the error is printed and null is returned.
        return null;
    }

    @Override
    public int getCount() {
        return HistoryBgActivity.fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(HistoryBgActivity.tabTitles[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The title strip background follows the selected page, indexed the same way as the
        // titles.
        activity.titleStrip.setBackgroundResource(HistoryBgActivity.tabBackgrounds[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
