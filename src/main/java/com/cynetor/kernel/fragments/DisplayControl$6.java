package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.ImageView;

import com.cynetor.kernel.R;

/**
 * Pager adapter whose pages are image views. Removal takes the page view itself out of the
 * container.
 */
class DisplayControl$6 extends l2.a_2 {
    @Override
    public final void a(l2.g_2 container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final Object b(l2.g_2 container, int position) {
        try {
            w3.a_2 imageView = new w3.a_2(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            // Position 1 shows rgb_one, position 2 rgb_three, any other rgb_two.
            imageView.setImageResource(position != 1 ? position != 2 ? R.drawable.rgb_two : R.drawable.rgb_three : R.drawable.rgb_one);
            // Each page is appended to the container; the pager tracks page order itself. If
            // building or adding throws, a plain Object is returned, and c matches it to no view.
            container.addView(imageView);
            return imageView;
        } catch (Exception e) {
            return new Object();
        }
    }

    @Override
    public final boolean c(View view, Object object) {
        // Each page object is its own view, so the match is by identity.
        return view == object;
    }

    public DisplayControl$6() {}
}
