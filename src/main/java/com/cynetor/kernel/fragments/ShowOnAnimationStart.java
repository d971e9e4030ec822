/*
 * Animator listener for the per-app profiles screen that makes a view visible as soon as its
 * animation starts.
 */
package com.cynetor.kernel.fragments;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ShowOnAnimationStart extends ViewPropertyAnimatorListenerAdapter {
    final PerAppProfiles profiles;

    ShowOnAnimationStart(PerAppProfiles perAppProfiles) {
        this.profiles = perAppProfiles;
    }

    /**
     * Visibility is set at the start, not the end, so that the view can be seen while it animates
     * in.
     */
    @Override
    public void onAnimationStart(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
