/*
 * Maps each tunable's display label, read from string resources, to the sysfs file that controls
 * it. One instance is built when the class is first used. The LinkedHashMap keeps entries in the
 * order they are put here, so anything iterating over it sees this order. Keys are localized text,
 * so lookups must use the same resource strings. If two labels have equal text, the later path
 * replaces the earlier one but keeps the first one's position.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.LinkedHashMap;

public class TunableRegistry {

    /**
     * Built eagerly during static initialization, so the first use of this class calls
     * App.getResString for every label; App's resources must be ready by then.
     */
    private static TunableRegistry instance = new TunableRegistry();

    /**
     * Public and mutable: any change made by a caller is seen by every other user of the single
     * instance.
     */
    public LinkedHashMap<String, String> tunables;

    public static TunableRegistry getInstance() {
        return instance;
    }

    private TunableRegistry() {
        tunables = new LinkedHashMap<String, String>();

        // FileTunable.saveValue treats this path specially and stores only the bracketed
        // selection, via VibratorUtils.selectedOption.
        tunables.put(App.getResString(R.string.io_scheduler),
                "/sys/block/mmcblk0/queue/scheduler");
        tunables.put(App.getResString(R.string.temp_threshold),
                "/sys/module/msm_thermal/parameters/temp_threshold");
        tunables.put(App.getResString(R.string.fsync),
                "/sys/module/sync/parameters/fsync_enabled");
        // Four vibrator labels map to four different files, and each is an independent entry.
        tunables.put(App.getResString(R.string.vibrator_amp),
                "/sys/class/timed_output/vibrator/amp");
        tunables.put(App.getResString(R.string.vibrator_amp2),
                "/sys/class/timed_output/vtg_level");
        tunables.put(App.getResString(R.string.vibrator_amp3),
                "/sys/class/timed_output/vibrator/vtg_level");
        tunables.put(App.getResString(R.string.vibrator_amp4),
                "/sys/drv2605/rtp_strength");
        // Same path as VibratorUtils.strongPath. FileTunable writes it as a percent through
        // VibratorUtils.buildWriteCommand instead of a plain echo.
        tunables.put(App.getResString(R.string.haptic_vibration),
                "/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong");
        tunables.put(App.getResString(R.string.usb_fast_charge),
                "/sys/kernel/fast_charge/force_fast_charge");
        tunables.put(App.getResString(R.string.tegra_smartdimmer),
                "/sys/devices/tegradc.0/smartdimmer/enable");
        tunables.put(App.getResString(R.string.omap_throttle_enable),
                "/sys/module/omap_temp_sensor/parameters/throttle_enabled");
        tunables.put(App.getResString(R.string.gpu_oc),
                "/sys/devices/system/cpu/cpu0/cpufreq/gpu_oc");
        tunables.put(App.getResString(R.string.logcat_toggle),
                "/sys/module/logger/parameters/enabled");
        tunables.put(App.getResString(R.string.blx),
                "/sys/class/misc/batterylifeextender/charging_limit");
        // The two backlight dimmer labels point to parameter files of different modules, lm3630_bl
        // and mdss_fb.
        tunables.put(App.getResString(R.string.backlight_dimmer),
                "/sys/module/lm3630_bl/parameters/backlight_dimmer");
        tunables.put(App.getResString(R.string.backlight_dim),
                "/sys/module/mdss_fb/parameters/backlight_dimmer");
        tunables.put(App.getResString(R.string.backlight_min_brightness),
                "/sys/module/lm3630_bl/parameters/min_brightness");
        tunables.put(App.getResString(R.string.double_tap_to_wake),
                "/sys/bus/i2c/drivers/atmel_mxt_ts/1-004a/tsp");
        tunables.put(App.getResString(R.string.double_tap_to_wake_2),
                "/sys/devices/soc.0/f9924000.i2c/i2c-2/2-0070/input/input0/wake_gesture");
        // The entries from here through ipa_ws all live in /sys/module/wakeup/parameters, with one
        // file per label.
        tunables.put(App.getResString(R.string.sensor_ind),
                "/sys/module/wakeup/parameters/enable_si_ws");
        tunables.put(App.getResString(R.string.msm_hsic_host),
                "/sys/module/wakeup/parameters/enable_msm_hsic_ws");
        tunables.put(App.getResString(R.string.wlan_rx_wake),
                "/sys/module/wakeup/parameters/enable_wlan_rx_wake_ws");
        tunables.put(App.getResString(R.string.wlan_ctrl_wake),
                "/sys/module/wakeup/parameters/enable_wlan_ctrl_wake_ws");
        tunables.put(App.getResString(R.string.wlan_wake),
                "/sys/module/wakeup/parameters/enable_wlan_wake_ws");
        tunables.put(App.getResString(R.string.bluedroid_timer_ws),
                "/sys/module/wakeup/parameters/enable_bluedroid_timer_ws");
        tunables.put(App.getResString(R.string.bluesleep_ws),
                "/sys/module/wakeup/parameters/enable_bluesleep_ws");
        tunables.put(App.getResString(R.string.ipa_ws),
                "/sys/module/wakeup/parameters/enable_ipa_ws");
        tunables.put(App.getResString(R.string.led_max_brightness),
                "/sys/class/leds/charging/max_brightness");

        // The sound gains all live under /sys/class/misc/soundcontrol; speaker gain has overall,
        // left and right files as separate entries.
        tunables.put(App.getResString(R.string.headphones_gain),
                "/sys/class/misc/soundcontrol/volume_boost");
        tunables.put(App.getResString(R.string.headset_gain),
                "/sys/class/misc/soundcontrol/headset_boost");
        tunables.put(App.getResString(R.string.mic_gain),
                "/sys/class/misc/soundcontrol/mic_gain");
        tunables.put(App.getResString(R.string.mic_gain_2),
                "/sys/class/misc/soundcontrol/mic_boost");
        tunables.put(App.getResString(R.string.camera_mic_gain),
                "/sys/class/misc/soundcontrol/camera_mic_boost");
        tunables.put(App.getResString(R.string.speaker_gain),
                "/sys/class/misc/soundcontrol/speaker_boost");
        tunables.put(App.getResString(R.string.speaker_gain_left),
                "/sys/class/misc/soundcontrol/speaker_l_boost");
        tunables.put(App.getResString(R.string.speaker_gain_right),
                "/sys/class/misc/soundcontrol/speaker_r_boost");
    }
}
