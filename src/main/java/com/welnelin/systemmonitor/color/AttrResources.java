/*
 * Re-exports a generated theme attribute id as a constant in this package.
 */
package com.welnelin.systemmonitor.color;

import com.welnelin.systemmonitor.R;

/**
 * Theme attributes the monitor reads.
 */
public final class AttrResources {

	public static final int selectableItemBackground = R.attr.selectableItemBackground;
}
