/*
 * Hides and restores a CoordinatorLayout child as the content scrolls vertically. The behavior
 * accepts only vertical nested scrolls. On each scroll step it animates the child's translation
 * either to an offset above its top or back to zero, depending on the sign of the consumed
 * vertical distance.
 */
package com.cynetor.kernel.internal;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ScrollAwareViewBehavior extends CoordinatorLayout.Behavior<View> {
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                        View target, int axes, int type) {
        // Returning false for horizontal-only scrolls means onNestedScroll is never called for
        // them.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                        int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // The animation is restarted on every scroll step. With a height of 100 px the target is
        // -200 px while dyConsumed is positive. Any step with dyConsumed of zero or less,
        // including an overscroll that consumes nothing, sends it back to 0.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type, consumed);
        // Slide the view up by twice its height while the content scrolls down,
        // and move it back when it scrolls the other way.
        child.animate().translationY(dyConsumed > 0 ? -child.getHeight() * 2.0f : 0);
    }
}
