/*
 * Converts density-independent pixels to physical pixels using the display metrics of the given
 * Resources.
 */
package com.welnelin.systemmonitor;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DimensionUtils {

    public static float dpToPx(float dp, Resources r) {
        DisplayMetrics metrics = r.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
