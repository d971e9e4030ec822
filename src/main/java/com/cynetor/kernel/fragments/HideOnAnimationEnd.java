/*
 * Animator listener for the per-app profiles screen that hides a view once its animation finishes.
 */
package com.cynetor.kernel.fragments;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEnd extends ViewPropertyAnimatorListenerAdapter {
    final PerAppProfiles profiles;

    HideOnAnimationEnd(PerAppProfiles perAppProfiles) {
        this.profiles = perAppProfiles;
    }

    /**
     * The view is set to GONE only after the animation ends, so it stays visible while it animates
     * out, then takes no layout space.
     */
    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
    }

}
