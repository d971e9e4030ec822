/*
 * Maps kernel tunable file paths to description strings, resolved from the given resources once,
 * when the map is built. Lookups go by exact path string, so only these paths, fixed to cpu0,
 * mmcblk0 and the named modules and devices, find a text; any other path, even one with a trailing
 * slash, gets null from get.
 */
package com.cynetor.kernel.utils;

import android.content.res.Resources;

import com.cynetor.kernel.R;

import java.util.HashMap;

public class TunableDescriptionMap extends HashMap<String, String> {

    public TunableDescriptionMap(Resources resources) {
        // 22 entries follow; a capacity of 20 becomes a table of 32 with a resize threshold of 24,
        // so building the map never resizes it.
        super(20);
        put("/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq", resources.getString(R.string.max_cpu_freq_desc));
        put("/sys/devices/system/cpu/cpu0/cpufreq/scaling_min_freq", resources.getString(R.string.min_cpu_freq_desc));
        put("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor", resources.getString(R.string.cpu_governor_desc));
        put("/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table", resources.getString(R.string.voltage_control_desc));
        put("/sys/block/mmcblk0/queue/scheduler", resources.getString(R.string.io_scheduler_desc));
        put("/sys/module/msm_thermal/parameters/temp_threshold", resources.getString(R.string.temp_threshold_desc));
        put("/sys/module/sync/parameters/fsync_enabled", resources.getString(R.string.fsync_desc));
        // Vibrator strength sits at different files on different drivers, so six paths share one
        // description.
        put("/sys/class/timed_output/vibrator/amp", resources.getString(R.string.vibrator_amp_desc));
        put("/sys/class/timed_output/vtg_level", resources.getString(R.string.vibrator_amp_desc));
        put("/sys/class/timed_output/vibrator/vtg_level", resources.getString(R.string.vibrator_amp_desc));
        put("/sys/drv2605/rtp_strength", resources.getString(R.string.vibrator_amp_desc));
        put("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong", resources.getString(R.string.vibrator_amp_desc));
        put("/sys/kernel/fast_charge/force_fast_charge", resources.getString(R.string.usb_fast_charge_desc));
        put("/sys/module/logger/parameters/enabled", resources.getString(R.string.logcat_toggle_desc));
        put("/sys/class/misc/batterylifeextender/charging_limit", resources.getString(R.string.blx_desc));
        // Backlight dimmer and double-tap to wake likewise appear under two paths each.
        put("/sys/module/lm3630_bl/parameters/backlight_dimmer", resources.getString(R.string.backlight_dimmer_desc));
        put("/sys/module/mdss_fb/parameters/backlight_dimmer", resources.getString(R.string.backlight_dimmer_desc));
        put("/sys/module/lm3630_bl/parameters/min_brightness", resources.getString(R.string.backlight_min_brightness_desc));
        put("/sys/bus/i2c/drivers/atmel_mxt_ts/1-004a/tsp", resources.getString(R.string.double_tap_to_wake_desc));
        put("/sys/devices/soc.0/f9924000.i2c/i2c-2/2-0070/input/input0/wake_gesture", resources.getString(R.string.double_tap_to_wake_desc));
        put("/sys/module/cpu_boost/parameters/input_boost_freq", resources.getString(R.string.input_boost_freq_desc));
        put("/sys/module/cpu_boost/parameters/input_boost_ms", resources.getString(R.string.input_boost_ms_desc));
    }
}
