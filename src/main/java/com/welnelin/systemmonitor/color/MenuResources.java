/*
 * Lists eleven distinct named int constants between 2131755008 and 2131755023. Ten are blank
 * finals that the static block fills when the class is initialized, so other classes read them at
 * run time.
 */
package com.welnelin.systemmonitor.color;

public final class MenuResources {

	public static final int topapps_fragment_menu;

	public static final int apps_cache_menu;

	public static final int activity_main;

	public static final int cpu_fragment_menu;

	/**
	 * choose_folder_menu is the only compile-time constant here, so the compiler copies it into
	 * callers and only it can serve as a case label.
	 */
	public static final int choose_folder_menu = 2131755016;

	public static final int menu_storage;

	public static final int battery_stats_menu;

	public static final int cpu_freqs_menu;

	public static final int bg_activity_menu;

	public static final int activity_configure_battery_widget;

	public static final int apps_cache_contextual_menu;

	static {
		activity_configure_battery_widget = 2131755008;
		activity_main = 2131755009;
		apps_cache_contextual_menu = 2131755010;
		apps_cache_menu = 2131755011;
		battery_stats_menu = 2131755014;
		bg_activity_menu = 2131755015;
		cpu_fragment_menu = 2131755017;
		cpu_freqs_menu = 2131755018;
		menu_storage = 2131755022;
		topapps_fragment_menu = 2131755023;
	}
}
