/*
 * Pager adapter for the per-app profile screen that builds each tab's fragment fresh and reads
 * titles and tab count from PerAppProfiles.tabTitles.
 */
package com.cynetor.kernel.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PerAppProfilesPagerAdapter extends FragmentPagerAdapter {
    final PerAppProfiles profiles;

    PerAppProfilesPagerAdapter(PerAppProfiles profiles, FragmentManager fm) {
        super(fm);
        this.profiles = profiles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is NewPerAppProfile, 1 is ApplicationsList and every higher position a new
        // ProfileManager.
        return position == 0 ? new NewPerAppProfile() : position == 1 ? new ApplicationsList() : new ProfileManager();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return profiles.tabTitles[position];
    }

    @Override
    public int getCount() {
        // The count comes from tabTitles, which getPageTitle also indexes by position.
        return profiles.tabTitles.length;
    }
}
