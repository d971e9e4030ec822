/*
 * BaseColors variant for a DRM panel with a fixed HBM path, max level 256, support read from the
 * HBM file text, and an apply gated on CacheKit. Pixel3Colors extends it and keeps only
 * getMaxLevel.
 */
package com.cynetor.kernel.color_control;

import colors.BaseColors;

import com.cynetor.kernel.utils.CacheKit;

import java.io.File;

import common.SysFileUtils;

public class OnePlus6Colors extends BaseColors {

    @Override
    public File getHbmFile() {
        return new File("/sys/class/drm/card0-DSI-1/hbm");
    }

    @Override
    public final int getMaxLevel() { return 256; }

    @Override
    public boolean isSupported() {
        try {
            // True only when the text contains "hbm mode = 5"; a failed read or any other
            // exception gives false.
            final String hbm = SysFileUtils.readFile(getHbmFile().getAbsolutePath());
            final String search = "hbm mode = 5";
            return hbm.contains(search);
        } catch (Exception ignore) {}

        return false;
    }

    @Override
    public void apply() {
        if(CacheKit.checkIntegrity()) {
            // Always fails with a NullPointerException.
            throw null;
        }
    }
}
