/*
 * Gives the monitor's code a constant alias for one generated drawable id.
 */
package com.welnelin.systemmonitor.res;

import com.welnelin.systemmonitor.R;

/**
 * Drawable resources of the monitor.
 */
public final class DrawableRes {

	public static final int ic_ac_content_discard_holo_dark = R.drawable.ic_ac_content_discard_holo_dark;
}
