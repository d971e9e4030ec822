/*
 * Builds, once at class load, a fixed list of KlapseItem entries for files under /sys/klapse, read
 * through INSTANCE.items. Each entry carries only its path, so value stays 0 and label stays null,
 * and the list order is the order of insertion below.
 */
package com.cynetor.kernel.color_control;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.ArrayList;

public class KlapseItems {

    /**
     * Created when the class loads, so App.context must already be set or construction fails.
     */
    public static final KlapseItems INSTANCE = new KlapseItems();
    /**
     * 17 entries: enable_klapse at index 0, then start and stop hour, three daytime channels,
     * three target channels, scaling rate, brightness factor with its auto, auto start and auto
     * stop files, backlight_range, pulse_freq, and fadeback_minutes last at index 16.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Each block fetches a description and a help resource string before adding the item; since
     * getString runs for every block, one missing resource throws and aborts the whole class
     * initialisation.
     */
    private KlapseItems() {
        String desc, help;

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/klapse/enable_klapse"));

        desc = App.context.getString(R.string.klapse_start_hour_desc);
        help = App.context.getString(R.string.klapse_start_hour_help);
        items.add(new KlapseItem("/sys/klapse/klapse_start_hour"));

        desc = App.context.getString(R.string.klapse_stop_hour_desc);
        help = App.context.getString(R.string.klapse_stop_hour_help);
        items.add(new KlapseItem("/sys/klapse/klapse_stop_hour"));

        desc = App.context.getString(R.string.klapse_daytime_desc);
        help = App.context.getString(R.string.klapse_daytime_help);
        // Daytime channels are added in r, b, g order (indexes 3, 4, 5), unlike the target group
        // that follows.
        items.add(new KlapseItem("/sys/klapse/daytime_r"));

        desc = App.context.getString(R.string.klapse_daytime_desc);
        help = App.context.getString(R.string.klapse_daytime_help);
        items.add(new KlapseItem("/sys/klapse/daytime_b"));

        desc = App.context.getString(R.string.klapse_daytime_desc);
        help = App.context.getString(R.string.klapse_daytime_help);
        items.add(new KlapseItem("/sys/klapse/daytime_g"));

        // Target channels are added in r, g, b order (indexes 6, 7, 8), so a channel does not sit
        // at the same offset in both groups.
        desc = App.context.getString(R.string.klapse_target_desc);
        help = App.context.getString(R.string.klapse_target_help);
        items.add(new KlapseItem("/sys/klapse/target_r"));

        desc = App.context.getString(R.string.klapse_target_desc);
        help = App.context.getString(R.string.klapse_target_help);
        items.add(new KlapseItem("/sys/klapse/target_g"));

        desc = App.context.getString(R.string.klapse_target_desc);
        help = App.context.getString(R.string.klapse_target_help);
        items.add(new KlapseItem("/sys/klapse/target_b"));

        desc = App.context.getString(R.string.klapse_scaling_rate_desc);
        help = App.context.getString(R.string.klapse_scaling_rate_help);
        items.add(new KlapseItem("/sys/klapse/klapse_scaling_rate"));

        desc = App.context.getString(R.string.klapse_brightness_factor_desc);
        help = App.context.getString(R.string.klapse_brightness_factor_help);
        items.add(new KlapseItem("/sys/klapse/brightness_factor"));

        desc = App.context.getString(R.string.klapse_brightness_factor_auto_desc);
        help = App.context.getString(R.string.klapse_brightness_factor_auto_help);
        items.add(new KlapseItem("/sys/klapse/brightness_factor_auto"));

        desc = App.context.getString(R.string.klapse_brightness_factor_auto_start_hour_desc);
        help = App.context.getString(R.string.klapse_brightness_factor_auto_start_hour_help);
        items.add(new KlapseItem("/sys/klapse/brightness_factor_auto_start_hour"));

        desc = App.context.getString(R.string.klapse_brightness_factor_auto_stop_hour_desc);
        help = App.context.getString(R.string.klapse_brightness_factor_auto_stop_hour_help);
        items.add(new KlapseItem("/sys/klapse/brightness_factor_auto_stop_hour"));

        desc = App.context.getString(R.string.klapse_backlight_range_desc);
        help = App.context.getString(R.string.klapse_backlight_range_help);
        items.add(new KlapseItem("/sys/klapse/backlight_range"));

        desc = App.context.getString(R.string.klapse_pulse_freq_desc);
        help = App.context.getString(R.string.klapse_pulse_freq_help);
        items.add(new KlapseItem("/sys/klapse/pulse_freq"));

        desc = App.context.getString(R.string.klapse_feedback_minutes_desc);
        help = App.context.getString(R.string.klapse_feedback_minutes_help);
        items.add(new KlapseItem("/sys/klapse/fadeback_minutes"));
    }
}
