/*
 * Debounced click binding that forwards a tap to
 * ApplicationsList$AppProfilesList.onNewProfileClick; the binder argument is accepted but not
 * stored.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewProfileClickListener extends DebouncingOnClickListener {
    final ApplicationsList$AppProfilesList fragment;

    NewProfileClickListener(ApplicationsList$AppProfilesList$$ViewBinder binder, ApplicationsList$AppProfilesList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onNewProfileClick();
    }
}
