/*
 * A support-library swipe-to-refresh layout that cycles its progress spinner through four teal
 * shades. It also keeps an IllegalArgumentException thrown during touch handling from propagating.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) throws PackageManager.NameNotFoundException {
        super(context);
        setupColors();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) throws PackageManager.NameNotFoundException {
        super(context, attrs);
        setupColors();
    }

    /**
     * Colours are resolved through the application context, not the context passed to the
     * constructor.
     */
    private void setupColors() {
        setColorSchemeColors(
                ContextCompat.getColor(App.context, R.color.teal_300),
                ContextCompat.getColor(App.context, R.color.teal_500),
                ContextCompat.getColor(App.context, R.color.teal_700),
                ContextCompat.getColor(App.context, R.color.teal_900)
        );
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the parent is swallowed and the event reported as handled
        boolean result;
        // Treating the swallowed event as consumed keeps the gesture directed at this view instead
        // of passing it on.
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            result = true;
        }
        return result;
    }
}
