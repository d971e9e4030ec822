/*
 * Slides the editor's search card up out of view while the list scrolls down, and moves it back to
 * its resting place on any other scroll event.
 */
package com.cynetor.kernel.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.google.android.material.card.MaterialCardView;

import recycler.ScrollListener;

class BuildPropEditor$1 extends ScrollListener {
    public final BuildPropEditor editor;

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // A positive dy means the list scrolled down; dy of zero or below takes the else branch
        // and restores the card.
        if (dy > 0) {
            float translationY = ((MaterialCardView) editor.binding.searchContainer).getTranslationY();
            // Starting the hide only while translationY is exactly 0 keeps repeated scroll
            // callbacks from restarting the animation.
            if (translationY == 0.0f) {
                int margin = editor.r().getDimensionPixelSize(R.dimen.dp40);
                // For example, a 120 px card with a 100 px dp40 margin is moved to -220, fully
                // clear above its resting position.
                int distance = ((MaterialCardView) editor.binding.searchContainer).getHeight() + margin;
                ((MaterialCardView) editor.binding.searchContainer)
                        .animate()
                        .translationY(-(distance));
            }
        } else {
            float translationY = ((MaterialCardView) editor.binding.searchContainer).getTranslationY();
            if (translationY != 0.0f) {
                ((MaterialCardView) editor.binding.searchContainer)
                        .animate()
                        .translationY(0.0f);
            }
        }
    }

    public BuildPropEditor$1(BuildPropEditor editor) {
        this.editor = editor;
    }
}
