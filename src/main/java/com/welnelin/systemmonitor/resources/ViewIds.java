/*
 * Constant aliases for three generated view ids: name and the start and end time pickers.
 */
package com.welnelin.systemmonitor.resources;

import com.welnelin.systemmonitor.R;

/**
 * View ids of the schedule dialog.
 */
public final class ViewIds {

	public static final int name = R.id.name;
	public static final int timePickerEnd = R.id.timePickerEnd;
	public static final int timePickerStart = R.id.timePickerStart;
}
