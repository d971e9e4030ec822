/*
 * AnglerColors variant that only overrides how support is read from the inherited HBM file.
 */
package com.cynetor.kernel.color_control;

import common.SysFileUtils;

public class OnePlus5Colors extends AnglerColors {

    @Override
    public final boolean isSupported() {
        try {
            final String content = SysFileUtils.readFile(getHbmFile().getAbsolutePath());

            // Order matters: "HBM mode = 1" gives true, other "HBM mode" text gives false, else
            // only an exact "1" passes, so "1\n" or "HBM mode = 0" give false.
            if (content.contains("HBM mode = 1"))
                return true;
            else if (content.contains("HBM mode"))
                return false;
            else if (content.equals("1"))
                return true;
        }
        catch (Exception ignore) {}

        return false;
    }
}
