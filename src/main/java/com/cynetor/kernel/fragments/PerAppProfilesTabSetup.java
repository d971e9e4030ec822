package com.cynetor.kernel.fragments;

/**
 * Shows or hides the FAB for the current page and wires the tabs to the view pager.
 */
class PerAppProfilesTabSetup implements Runnable {
    final PerAppProfiles profiles;

    PerAppProfilesTabSetup(PerAppProfiles perAppProfiles) {
        this.profiles = perAppProfiles;
    }

    @Override
    public void run() {
        // Sets the starting state, since tab events only fire on later changes.
        if (profiles.viewPager.getCurrentItem() == 0) {
            profiles.showFab();
        } else {
            profiles.hideFab();
        }

        profiles.tabLayout.setupWithViewPager(profiles.viewPager);
        // Set after setupWithViewPager, so this listener replaces the one that call installs.
        profiles.tabLayout.setOnTabSelectedListener(new ProfileTabSelectedListener(this,profiles.viewPager));
    }
}
