/*
 * AnglerColors variant whose support check looks for a marker in the inherited HBM file's text and
 * whose apply depends on CacheKit.checkIntegrity.
 */
package com.cynetor.kernel.color_control;

import com.cynetor.kernel.utils.CacheKit;

import common.SysFileUtils;

public class OnePlus3Colors extends AnglerColors {

    @Override
    public final boolean isSupported() {
        // True only when the text contains "max brightness level = 2"; any exception during the
        // read or the check yields false.
        try {
            final String content = SysFileUtils.readFile(getHbmFile().getAbsolutePath());
            final String search = "max brightness level = 2";
            return content.contains(search);
        } catch (final Exception ignored) { }
        return false;
    }

    @Override
    public final void apply() {
        // When checkIntegrity returns false nothing happens, and AnglerColors.apply is not called
        // either.
        if(CacheKit.checkIntegrity()) {
            // Always fails with a NullPointerException.
            throw null;
        }
    }
}
