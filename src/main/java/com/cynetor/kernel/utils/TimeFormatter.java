/*
 * Describes a time relative to now at minute resolution, so the text changes with the clock.
 */
package com.cynetor.kernel.utils;

import android.text.format.DateUtils;

public class TimeFormatter {

    public static String formatRelativeTime(long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
