/*
 * Maps names to fixed int identifiers, all held as public static final fields of one class that
 * cannot be subclassed. Most fields get their value in their own declaration. The rest are
 * declared blank and given a value once, in the static initializer at the end of the class.
 * Callers only read these fields, and no method uses or changes them. Reading one of the blank
 * fields from another class makes the class initialize first, so the static block has already run
 * before the value is seen.
 */
package com.welnelin.systemmonitor.color;

/**
 * There are no instance fields or methods, so an instance would carry nothing. Each value is
 * unique across the class; as checked by hand, no two fields share a number, so a reverse lookup
 * by value finds at most one name.
 */
public final class Colors {
    /**
     * Fields set directly from a literal are compile-time constants. The Java compiler copies
     * their value into any class that reads them, so changing one here also needs those readers to
     * be recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558580;
    public static final int abc_background_cache_hint_selector_material_light = 2131558581;
    public static final int abc_color_highlight_material = 2131558582;
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558583;
    public static final int abc_primary_text_disable_only_material_light = 2131558584;
    public static final int abc_primary_text_material_dark = 2131558585;
    public static final int abc_primary_text_material_light = 2131558586;
    public static final int abc_search_url_text = 2131558587;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558588;
    public static final int abc_secondary_text_material_light = 2131558589;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558407;
    public static final int background_floating_material_light = 2131558408;
    public static final int background_material_dark = 2131558409;
    public static final int background_material_light = 2131558410;
    /**
     * Blank finals like this one are not compile-time constants, because their value comes from
     * the static block. Readers therefore load them at run time instead of copying the number in,
     * and they need no recompiling when the block changes.
     */
    public static final int batteryQ1Fill;
    public static final int batteryQ1Line;
    public static final int batteryQ1Preview = 2131558413;
    public static final int batteryQ2Fill;
    public static final int batteryQ2Line;
    public static final int batteryQ2Preview = 2131558416;
    public static final int batteryQ3Fill;
    public static final int batteryQ3Line;
    public static final int batteryQ3Preview = 2131558419;
    public static final int batteryQ4Fill;
    public static final int batteryQ4Line;
    public static final int batteryQ4Preview = 2131558422;
    public static final int black_overlay = 2131558423;
    public static final int bright_foreground_disabled_material_dark = 2131558426;
    public static final int bright_foreground_disabled_material_light = 2131558427;
    public static final int bright_foreground_inverse_material_dark = 2131558428;
    public static final int bright_foreground_inverse_material_light = 2131558429;
    public static final int bright_foreground_material_dark = 2131558430;
    public static final int bright_foreground_material_light = 2131558431;
    public static final int button_material_dark = 2131558433;
    public static final int button_material_light = 2131558434;
    public static final int darkgray = 2131558462;
    public static final int dim_foreground_disabled_material_dark = 2131558475;
    public static final int dim_foreground_disabled_material_light = 2131558476;
    public static final int dim_foreground_material_dark = 2131558477;
    public static final int dim_foreground_material_light = 2131558478;
    /**
     * The plain and Dark variants sit on adjacent numbers: fillColor is 2131558479 and
     * fillColorDark is 2131558480. gridColor and gridColorDark follow the same pattern at
     * 2131558489 and 2131558490.
     */
    public static final int fillColor;
    public static final int fillColorDark;
    public static final int foreground_material_dark = 2131558481;
    public static final int foreground_material_light = 2131558482;
    public static final int gridColor;
    public static final int gridColorDark;
    public static final int highlighted_text_material_dark = 2131558491;
    public static final int highlighted_text_material_light = 2131558492;
    public static final int hint_foreground_material_dark = 2131558493;
    public static final int hint_foreground_material_light = 2131558494;
    /**
     * In the holo group, some light variants are literal constants while the rest of the group is
     * assigned in the static block. Values from the two forms interleave, so holo_green_light
     * (2131558498) sits between holo_green_dark (2131558497) and holo_orange_dark (2131558499).
     */
    public static final int holo_blue_dark;
    public static final int holo_blue_light;
    public static final int holo_green_dark;
    public static final int holo_green_light = 2131558498;
    public static final int holo_orange_dark;
    public static final int holo_orange_light = 2131558500;
    public static final int holo_purple_dark;
    public static final int holo_purple_light = 2131558502;
    public static final int holo_red_dark;
    public static final int holo_red_light;
    /**
     * The io, network, ram and white groups each take three consecutive numbers in the order fill,
     * grid, line. For io these are 2131558506 to 2131558508.
     */
    public static final int ioFillColor = 2131558506;
    public static final int ioGridColor = 2131558507;
    public static final int ioLineColor = 2131558508;
    public static final int lineColor;
    public static final int material_blue_grey_800 = 2131558516;
    public static final int material_blue_grey_900 = 2131558517;
    public static final int material_blue_grey_950 = 2131558518;
    public static final int material_deep_teal_200 = 2131558519;
    public static final int material_deep_teal_500 = 2131558520;
    public static final int material_grey_100 = 2131558521;
    public static final int material_grey_300 = 2131558522;
    public static final int material_grey_50 = 2131558523;
    public static final int material_grey_600 = 2131558524;
    public static final int material_grey_800 = 2131558525;
    public static final int material_grey_850 = 2131558526;
    public static final int material_grey_900 = 2131558527;
    public static final int networkFillColor = 2131558535;
    public static final int networkGridColor = 2131558536;
    public static final int networkLineColor = 2131558537;
    public static final int notificationBG = 2131558538;
    public static final int notificationIconBg = 2131558539;
    public static final int notificationLine = 2131558540;
    public static final int pressed_greenaction = 2131558543;
    public static final int primary_dark_material_dark = 2131558544;
    public static final int primary_dark_material_light = 2131558545;
    public static final int primary_material_dark = 2131558546;
    public static final int primary_material_light = 2131558547;
    public static final int primary_text_default_material_dark = 2131558548;
    public static final int primary_text_default_material_light = 2131558549;
    public static final int primary_text_disabled_material_dark = 2131558550;
    public static final int primary_text_disabled_material_light = 2131558551;
    public static final int ramFillColor = 2131558553;
    public static final int ramGridColor = 2131558554;
    public static final int ramLineColor = 2131558555;
    public static final int ripple_material_dark = 2131558557;
    public static final int ripple_material_light = 2131558558;
    public static final int secondary_text_default_material_dark = 2131558559;
    public static final int secondary_text_default_material_light = 2131558560;
    public static final int secondary_text_disabled_material_dark = 2131558561;
    public static final int secondary_text_disabled_material_light = 2131558562;
    public static final int switch_thumb_disabled_material_dark = 2131558563;
    public static final int switch_thumb_disabled_material_light = 2131558564;
    /**
     * These two values, 2131558594 and 2131558595, lie far outside the run their neighbours use,
     * which ends at 2131558566, so numbers cannot be assumed to follow declaration order.
     */
    public static final int switch_thumb_material_dark = 2131558594;
    public static final int switch_thumb_material_light = 2131558595;
    public static final int switch_thumb_normal_material_dark = 2131558565;
    public static final int switch_thumb_normal_material_light = 2131558566;
    public static final int whiteFillColor = 2131558574;
    public static final int whiteGridColor = 2131558575;
    public static final int whiteLineColor = 2131558576;

    static {
        batteryQ1Fill = 2131558411;
        batteryQ1Line = 2131558412;
        batteryQ2Fill = 2131558414;
        batteryQ2Line = 2131558415;
        batteryQ3Fill = 2131558417;
        batteryQ3Line = 2131558418;
        batteryQ4Fill = 2131558420;
        batteryQ4Line = 2131558421;
        fillColor = 2131558479;
        fillColorDark = 2131558480;
        gridColor = 2131558489;
        gridColorDark = 2131558490;
        holo_blue_dark = 2131558495;
        holo_blue_light = 2131558496;
        holo_green_dark = 2131558497;
        holo_orange_dark = 2131558499;
        holo_purple_dark = 2131558501;
        holo_red_dark = 2131558503;
        holo_red_light = 2131558504;
        // lineColor is the last blank final and is assigned 2131558515, one below
        // material_blue_grey_800 (2131558516).
        lineColor = 2131558515;
    }
}
