/*
 * Converts dp to whole pixels with the app's display metrics: at density 1.5, 3 dp is 4.5 and
 * rounds to 5.
 */
package com.cynetor.kernel.utils;

import android.util.TypedValue;

import com.cynetor.kernel.application.App;

public class DensityUtils {

    public static int dipToPixels(float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                App.resources.getDisplayMetrics()));
    }

    public static int dpToPx(float dp) {
        return dipToPixels(dp);
    }
}
