/*
 * Tab listener for the per-app profiles pager. It keeps the pager's normal tab switching and shows
 * the floating action button only while the first tab is selected.
 */
package com.cynetor.kernel.fragments;

import android.support.design.widget.TabLayout.Tab;
import android.support.design.widget.TabLayout.ViewPagerOnTabSelectedListener;
import android.support.v4.view.ViewPager;

class ProfileTabSelectedListener extends ViewPagerOnTabSelectedListener {
    final PerAppProfilesTabSetup parent;

    ProfileTabSelectedListener(PerAppProfilesTabSetup tabSetup, ViewPager viewPager) {
        super(viewPager);
        parent = tabSetup;
    }

    @Override
    public void onTabSelected(Tab tab) {
        // The superclass moves the view pager to the chosen tab, so calling it first keeps the
        // tabs and the pages in step.
        super.onTabSelected(tab);
        // Only position 0 triggers this. Selecting any other tab leaves the button to the unselect
        // path below.
        if (tab.getPosition() == 0)
            parent.profiles.showFab();
    }

    @Override
    public void onTabUnselected(Tab tab) {
        super.onTabUnselected(tab);
        // Leaving tab 0 hides the button. Moving between two other tabs changes nothing.
        if (tab.getPosition() == 0)
            parent.profiles.hideFab();
    }
}
