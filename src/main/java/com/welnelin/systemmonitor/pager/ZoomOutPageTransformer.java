/*
 * Shrinks, shifts and fades ViewPager pages as they slide. A page at position 0 is drawn full size
 * and opaque. Pages within one page width of the center scale down to minScale and fade toward
 * minAlpha, and pages beyond that are made transparent.
 */
package com.welnelin.systemmonitor.pager;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(11)
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;
 
    @Override
    public void transformPage(View view, float position) {
 
        // The scale, translation and alpha setters need API 11, so older devices keep the default
        // slide.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
 
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
 
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            // Position 0.1 gives scaleFactor 0.9, so a 1000×1600 page gets vertMargin 80 and
            // horzMargin 50. Alpha is then 0.5 + 0.05 / 0.15 × 0.5 ≈ 0.67, and from |position|
            // 0.15 on the scale stays 0.85 with alpha 0.5.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // A page left of center moves right by horzMargin - vertMargin / 2, which is 50 - 40 =
            // 10 px in the example; a page right of center moves left by the same amount.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
 
            // Scale the page down (between minScale and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
 
            // Fade the page relative to its size.
            view.setAlpha(minAlpha + (scaleFactor - minScale) /
                    (1 - minScale) * (1 - minAlpha));
 
        } else {
            view.setAlpha(0);
        }
    }
}
