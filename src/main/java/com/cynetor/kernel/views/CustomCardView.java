/*
 * Keeps a handle on the card's foreground drawable so the ripple hotspot can follow touches on it.
 * The drawable is read once by every constructor and then updated on each hotspot change.
 */
package com.cynetor.kernel.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CustomCardView extends CardView {

    /**
     * Holds only the foreground present at construction; replacing it later does not refresh this
     * reference.
     */
    private Drawable foreground;

    public CustomCardView(Context context) {
        super(context);
        cacheForeground();
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheForeground();
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cacheForeground();
    }

    /**
     * Each constructor calls this only after super, so the foreground from XML or the style has
     * already been applied.
     */
    private void cacheForeground() {
        foreground = getForeground();
    }

    // Moves the foreground's hotspot along with the touch point.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Cards created without a foreground skip the hotspot update and rely on the superclass
        // alone.
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }
}
