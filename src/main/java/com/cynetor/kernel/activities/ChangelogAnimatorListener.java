/*
 * Completes the changelog slide-in animation started by ChangelogSlideRunnable. The layout becomes
 * visible when the animation starts. When it ends, a new ChangeLogListView is built, stored on the
 * activity, added to the layout, and the layout's margins are set.
 */
package com.cynetor.kernel.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.cynetor.kernel.changeloglib.ChangeLogListView;
import com.cynetor.kernel.utils.DensityUtils;

class ChangelogAnimatorListener extends AnimatorListenerAdapter {
    final ChangelogSlideRunnable slideRunnable;

    ChangelogAnimatorListener(ChangelogSlideRunnable changelogSlideRunnable) {
        this.slideRunnable = changelogSlideRunnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        slideRunnable.activity.changelogLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideRunnable.activity.listView = new ChangeLogListView(slideRunnable.activity);
        if (slideRunnable.activity.changelogLayout != null) {
            slideRunnable.activity.changelogLayout.addView(slideRunnable.activity.listView);
            // The cast assumes the layout sits inside a FrameLayout. The side margins of 24 dp and
            // the top margin of 72 dp are converted to pixels for the current screen density.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    slideRunnable.activity.changelogLayout.getLayoutParams();
            params.leftMargin = DensityUtils.dipToPixels(24.0F);
            params.topMargin = DensityUtils.dipToPixels(72.0F);
            params.rightMargin = DensityUtils.dipToPixels(24.0F);
            slideRunnable.activity.changelogLayout.setLayoutParams(params);
        }
    }
}
