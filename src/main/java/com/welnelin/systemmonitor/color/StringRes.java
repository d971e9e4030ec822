/*
 * Copies generated string ids into public static final fields, so other packages can resolve text
 * through this class with getString or pass the ids wherever the platform accepts a string
 * resource. Most entries are text shown to the user. Those ending in _key are used as preference
 * names: their string value is the name under which a setting is stored. Changing the text of such
 * a string therefore leaves any value saved under the old name unread.
 */
package com.welnelin.systemmonitor.color;

import com.welnelin.systemmonitor.R;

/**
 * String resources of the monitor.
 */
public final class StringRes {

	/**
	 * Each field mirrors the R.string field of the same name, so a field works wherever the
	 * generated id would.
	 */
	public static final int all_apps = R.string.all_apps;
	public static final int app = R.string.app;
	public static final int apps = R.string.apps;
	public static final int are_you_sure_that_you_want_to_clear_the_cache_of_b_s_b_ = R.string.are_you_sure_that_you_want_to_clear_the_cache_of_b_s_b_;
	public static final int availableRam = R.string.availableRam;
	public static final int battery_charged_at = R.string.battery_charged_at;
	public static final int battery_charged_in = R.string.battery_charged_in;
	public static final int battery_empty_at = R.string.battery_empty_at;
	public static final int battery_empty_in = R.string.battery_empty_in;
	public static final int battery_history_key = R.string.battery_history_key;
	public static final int battery_percentage = R.string.battery_percentage;
	public static final int battery_stats = R.string.battery_stats;
	public static final int battery_temperature = R.string.battery_temperature;
	public static final int battery_time_to_empty = R.string.battery_time_to_empty;
	public static final int battery_title = R.string.battery_title;
	public static final int battery_visible_range_key = R.string.battery_visible_range_key;
	public static final int cache_stats = R.string.cache_stats;
	public static final int charge_rate_per_hour = R.string.charge_rate_per_hour;
	public static final int charge_speed_1_ = R.string.charge_speed_1_;
	public static final int clear_cache = R.string.clear_cache;
	public static final int clearing_cache_ = R.string.clearing_cache_;
	public static final int cpu_frequencies = R.string.cpu_frequencies;
	public static final int cpu_temperature = R.string.cpu_temperature;
	public static final int cpu_title = R.string.cpu_title;
	public static final int discharge_rate_per_hour = R.string.discharge_rate_per_hour;
	public static final int discharge_speed_1_ = R.string.discharge_speed_1_;
	public static final int drawer_close = R.string.drawer_close;
	public static final int drawer_open = R.string.drawer_open;
	public static final int full_version_feature_message = R.string.full_version_feature_message;
	public static final int full_version_feature_title = R.string.full_version_feature_title;
	public static final int gpu = R.string.gpu;
	public static final int history_bg_file_not_found = R.string.history_bg_file_not_found;
	public static final int history_bg_save_title = R.string.history_bg_save_title;
	public static final int history_bg_service_not_running = R.string.history_bg_service_not_running;
	public static final int io_title = R.string.io_title;
	public static final int max = R.string.max;
	public static final int min = R.string.min;
	public static final int network_title = R.string.network_title;
	public static final int ram_title = R.string.ram_title;
	public static final int reset_all_statistics = R.string.reset_all_statistics;
	public static final int reset_battery_statistics = R.string.reset_battery_statistics;
	public static final int reset_charging_statistics = R.string.reset_charging_statistics;
	public static final int reset_discharging_statistics = R.string.reset_discharging_statistics;
	/**
	 * NetworkFragment looks up its update interval under this key, reading an int number of
	 * seconds with a default of 1 and multiplying it by 1000.
	 */
	public static final int settings_app_cpu_updatefreq_key = R.string.settings_app_cpu_updatefreq_key;
	public static final int settings_app_ram_updatefreq_key = R.string.settings_app_ram_updatefreq_key;
	public static final int settings_app_topapps_updatefreq_key = R.string.settings_app_topapps_updatefreq_key;
	public static final int statistics_average = R.string.statistics_average;
	public static final int storage_stats = R.string.storage_stats;
	public static final int top_apps_title = R.string.top_apps_title;
	public static final int unlicensed_dialog_title = R.string.unlicensed_dialog_title;
	public static final int x_app_apps_containing_cache = R.string.x_app_apps_containing_cache;
	public static final int x_mb_can_be_cleaned = R.string.x_mb_can_be_cleaned;
}
