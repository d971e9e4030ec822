/*
 * Constant alias for the generated id of the history_bg_schedule layout.
 */
package com.welnelin.systemmonitor.resources;

import com.welnelin.systemmonitor.R;

/**
 * Layouts of the schedule dialog.
 */
public final class LayoutIds {

	public static final int history_bg_schedule = R.layout.history_bg_schedule;
}
