/*
 * Names the two generated theme ids, dark and default, for code that applies a theme.
 */
package com.welnelin.systemmonitor.color;

import com.welnelin.systemmonitor.R;

/**
 * Themes of the monitor.
 */
public final class StyleRes {

	public static final int AppThemeDark = R.style.AppThemeDark;
	public static final int AppThemeDefault = R.style.AppThemeDefault;
}
