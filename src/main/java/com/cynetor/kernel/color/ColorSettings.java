/*
 * Answers which colour controls the device's AbstractColors offers; load fetches that instance
 * from App.device and returns this, so it must run before either check, as in new
 * ColorSettings().load().isSupported().
 */
package com.cynetor.kernel.color;

import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;

/**
 * The device's colour controls: the RGB calibration interface, or the alternative hue, invert and
 * saturation files.
 */
public class ColorSettings {
    private AbstractColors colors;

    public ColorSettings load() {
        colors = App.device.getColorsInstance();
        return this;
    }

    public boolean isSupported() {
        return colors.isRgbSupported();
    }

    public boolean isAlternativeSupported() {
        return colors.isHueSupported() || colors.isInvertSupported() || colors.isSaturationSupported();
    }
}
