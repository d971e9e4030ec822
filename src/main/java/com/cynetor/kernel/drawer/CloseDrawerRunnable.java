/*
 * Runnable holding the fragment that, when run, closes every open drawer of the fragment's
 * drawerLayout.
 */
package com.cynetor.kernel.drawer;

/**
 * Closes the drawer after a secondary item has started its activity.
 */
class CloseDrawerRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    CloseDrawerRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If drawerLayout is null when the runnable fires, nothing happens.
        if (fragment.drawerLayout != null) {
            fragment.drawerLayout.closeDrawers();
        }
    }
}
