/*
 * Holds one list of KlapseItem entries, one per parameter file under
 * /sys/module/klapse/parameters, built once when the class loads and read through INSTANCE.items.
 * Each entry pairs a path with an int code, and the list keeps insertion order, so code that
 * indexes it depends on the order below.
 */
package com.cynetor.kernel.color_control;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.ArrayList;

public class Klapse2Items {

    /**
     * Built when the class loads, so App.context must already be set by then or the constructor fails.
     */
    public static final Klapse2Items INSTANCE = new Klapse2Items();
    /**
     * Raw list of KlapseItem with 14 entries, enabled_mode at index 0 and flow_freq at index 13.
     * The reference is final but the list itself can be changed by any caller.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Each block looks up two string resources into desc and help, then adds an item built only
     * from a path and a code, so every item's label stays null.
     */
    private Klapse2Items() {
        String desc, help;
        // getString throws if a resource id cannot be found, which would abort class
        // initialisation and leave INSTANCE unusable.
        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        // The int goes to KlapseItem.value; codes here are 0 to 3, with start_minute, stop_minute,
        // dimmer_auto_start_minute and dimmer_auto_stop_minute all set to 1.
        items.add(new KlapseItem("/sys/module/klapse/parameters/enabled_mode", 0));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/start_minute", 1));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/stop_minute", 1));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        // daytime_r and target_r are the only colour channel files in this list; no green or blue
        // entries appear.
        items.add(new KlapseItem("/sys/module/klapse/parameters/daytime_r", 2));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/target_r", 2));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/target_minutes", 0));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/dimmer_factor", 3));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/dimmer_factor_auto", 0));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/dimmer_auto_start_minute", 1));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/dimmer_auto_stop_minute", 1));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/bl_range_upper", 3));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/pulse_freq", 0));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/fadeback_minutes", 0));

        desc = App.context.getString(R.string.klapse_enable_desc);
        help = App.context.getString(R.string.klapse_enable_help);
        items.add(new KlapseItem("/sys/module/klapse/parameters/flow_freq", 0));
    }
}
