/*
 * Keeps one static map of typefaces so repeated lookups for a font path reuse the first loaded
 * object.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Typefaces from the app's assets, by asset path, each loaded once. */
final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontUtils() {
    }

    /**
     * Synchronized because the HashMap is shared across callers and not synchronized itself;
     * entries are never removed.
     */
    static synchronized Typeface getTypeface(Context context, String font) {
        Typeface typeface = CACHE.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            CACHE.put(font, typeface);
        }
        return typeface;
    }
}
