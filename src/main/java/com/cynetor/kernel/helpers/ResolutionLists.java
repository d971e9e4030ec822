/*
 * Each getter builds a new SparseArray through list, so a caller can change its copy without
 * affecting the others.
 */
package com.cynetor.kernel.helpers;

import android.util.SparseArray;

/**
 * Screen resolutions of one aspect ratio, width first ("1080x1920"), keyed 0..size()-1 from the
 * smallest to the largest.
 */
public final class ResolutionLists {

    private ResolutionLists() {
    }

    public static SparseArray<String> getResolutions5By3() {
        return list("480x800", "768x1280", "1152x1920", "1536x2560");
    }

    public static SparseArray<String> getResolutions16By9() {
        return list("540x960", "720x1280", "1080x1920", "1440x2560", "2160x3840");
    }

    public static SparseArray<String> getResolutions16By10() {
        return list("800x1280", "1200x1920", "1600x2560");
    }

    private static SparseArray<String> list(String... resolutions) {
        SparseArray<String> list = new SparseArray<>();
        for (int i = 0; i < resolutions.length; i++) {
            // Keys rise by one each step, so append adds to the end cheaply; in the 16:9 list, key
            // 2 is "1080x1920".
            list.append(i, resolutions[i]);
        }
        return list;
    }
}
