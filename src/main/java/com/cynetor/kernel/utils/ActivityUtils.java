/*
 * Decides whether an Activity can no longer be used, testing more states on newer API levels.
 * isActivityUnusable picks the widest check the running SDK supports, and each helper adds one
 * test to the one below it. Null and finishing are therefore always checked first, which also
 * keeps the later calls from running on a null Activity.
 */
package com.cynetor.kernel.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

public class ActivityUtils {
    private static boolean isFinishedOrNull(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static boolean isGoneOrChanging(Activity activity) {
        return isFinishedOrNull(activity) || activity.isChangingConfigurations();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static boolean isGoneOrDestroyed(Activity activity) {

        return isGoneOrChanging(activity) || activity.isDestroyed();
    }

    public static boolean isActivityUnusable(Activity act) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isGoneOrDestroyed(act) :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? isGoneOrChanging(act) :
                        isFinishedOrNull(act);
    }
}
