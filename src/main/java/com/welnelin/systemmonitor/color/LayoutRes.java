/*
 * Copies each generated layout id into a public static final field, so code in other packages can
 * name layouts through this class. Fragments pass these ids to LayoutInflater.inflate:
 * NetworkFragment uses network_fragment_layout, and TopAppsFragment uses topapps_fragment_layout
 * and passes topapps_item to TopAppsAdapter as its row layout.
 */
package com.welnelin.systemmonitor.color;

import com.welnelin.systemmonitor.R;

/**
 * Layout resources of the monitor.
 */
public final class LayoutRes {

	/**
	 * Each field reads the R.layout field of the same name, so renaming a layout resource means
	 * renaming the matching field here as well.
	 */
	public static final int battery_circle_layout = R.layout.battery_circle_layout;
	public static final int battery_fragment = R.layout.battery_fragment;
	public static final int battery_stats_layout = R.layout.battery_stats_layout;
	public static final int cache_fragment = R.layout.cache_fragment;
	public static final int cache_item = R.layout.cache_item;
	public static final int cpu_fragment_layout = R.layout.cpu_fragment_layout;
	public static final int cpu_freqs_fragment_layout = R.layout.cpu_freqs_fragment_layout;
	public static final int cpu_temp_fragment_layout = R.layout.cpu_temp_fragment_layout;
	public static final int drawer_layout = R.layout.drawer_layout;
	public static final int gpu_fragment_layout = R.layout.gpu_fragment_layout;
	public static final int history_bg_activity = R.layout.history_bg_activity;
	public static final int io_fragment_layout = R.layout.io_fragment_layout;
	public static final int list_layout = R.layout.list_layout;
	public static final int nav_drawer = R.layout.nav_drawer;
	public static final int network_fragment_layout = R.layout.network_fragment_layout;
	public static final int ram_fragment_layout = R.layout.ram_fragment_layout;
	public static final int simple_list_item = R.layout.simple_list_item;
	public static final int storage_item = R.layout.storage_item;
	public static final int storage_stats_layout = R.layout.storage_stats_layout;
	public static final int topapps_fragment_layout = R.layout.topapps_fragment_layout;
	public static final int topapps_item = R.layout.topapps_item;
}
