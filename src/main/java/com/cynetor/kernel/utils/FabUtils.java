/*
 * Null-tolerant helpers for floating action buttons: setup adjusts margins for old platform
 * versions and show reveals the button, and both do nothing for null.
 */
package com.cynetor.kernel.utils;

import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.view.ViewGroup;

public class FabUtils {

    /**
     * Before Lollipop the button draws its shadow inside its own bounds, so the layout margins
     * are dropped there to keep it in the same place.
     */
    public static void setup(FloatingActionButton fab) {
        if (fab == null) {
            return;
        }
        // Layout params of any other type carry no margins, so they are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            // Setting the params back requests a new layout so the cleared margins take effect.
            fab.setLayoutParams(params);
        }
    }

    public static void show(FloatingActionButton fab) {
        if (fab != null) {
            fab.show();
        }
    }
}
