/*
 * OnePlus6Colors variant with its own backlight hbm_mode file and support check; it inherits max
 * level 256 and repeats the CacheKit-gated apply.
 */
package com.cynetor.kernel.color_control;

import com.cynetor.kernel.utils.CacheKit;

import java.io.File;

import common.SysFileUtils;

public class Pixel3Colors extends OnePlus6Colors {

    @Override
    public final File getHbmFile() {
        return new File("/sys/class/backlight/panel0-backlight/hbm_mode");
    }

    @Override
    public final boolean isSupported() {
        try {
            // True when the text contains "on" anywhere, so "on" passes and "off" fails; a failed
            // read gives false.
            final String hbm = SysFileUtils.readFile(getHbmFile().getAbsolutePath());
            final String search = "on";
            return hbm.contains(search);
        } catch (Exception ignored) {}

        return false;
    }

    @Override
    public final void apply() {
        if(CacheKit.checkIntegrity()) {
            // Always fails with a NullPointerException.
            throw null;
        }
    }
}
