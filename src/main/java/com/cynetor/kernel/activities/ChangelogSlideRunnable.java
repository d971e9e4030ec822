/*
 * Slides the activity's changelog layout into place by animating its y position from -1000 to 0
 * over 500 ms. ChangelogAnimatorListener handles the visibility change at the start and the list
 * setup at the end.
 */
package com.cynetor.kernel.activities;

import android.animation.ObjectAnimator;

class ChangelogSlideRunnable implements Runnable {
    final KernelDownload activity;

    ChangelogSlideRunnable(KernelDownload kernelDownload) {
        this.activity = kernelDownload;
    }

    @Override
    public void run() {
        ObjectAnimator mAnimator =
                ObjectAnimator.ofFloat(activity.changelogLayout, "y", -1000, 0);
        mAnimator.setDuration(500);
        mAnimator.addListener(new ChangelogAnimatorListener(this));
        mAnimator.start();
    }
}
