/*
 * Scrolls the activity's view pager back to its first page when the profile manager's control is
 * clicked.
 */
package com.cynetor.kernel.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynetor.kernel.R;

class ShowViewPagerClickListener implements View.OnClickListener {
    final ProfileManager manager;

    ShowViewPagerClickListener(ProfileManager profileManager) {
        manager = profileManager;
    }

    @Override
    public void onClick(View v) {
        // The pager is looked up in the activity, not the fragment, so it must exist with id
        // viewpager in the host activity's layout.
        ViewPager pager = (ViewPager) manager.getActivity().findViewById(R.id.viewpager);
        pager.setCurrentItem(0, true);
    }
}
