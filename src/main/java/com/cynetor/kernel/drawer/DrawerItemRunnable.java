/*
 * Applies selected styling to one drawer item: the view's selected state, its text colour and its
 * icon tint all take colorAccent, and the fragment then records the view as selectedView.
 */
package com.cynetor.kernel.drawer;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.kernel.R;

/**
 * Marks the tapped drawer item as the selected one, in the accent colour, once the drawer has
 * started closing.
 */
class DrawerItemRunnable implements Runnable {
    final NavigationDrawerFragment fragment;
    final View view;
    final TextView text;
    final ImageView image;

    DrawerItemRunnable(NavigationDrawerFragment fragment, View view, TextView text, ImageView image) {
        this.fragment = fragment;
        this.view = view;
        this.text = text;
        this.image = image;
    }

    @Override
    public void run() {
        // The accent is resolved from the item's own context each time the runnable fires.
        final int accent = ContextCompat.getColor(view.getContext(), R.color.colorAccent);
        view.setSelected(true);
        text.setTextColor(accent);
        image.setColorFilter(accent);
        fragment.selectedView = view;
    }
}
