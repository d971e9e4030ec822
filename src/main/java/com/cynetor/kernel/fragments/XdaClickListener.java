/*
 * Debounced click binding that forwards a tap to KernelUpdater.onXdaClick with the clicked view.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class XdaClickListener extends DebouncingOnClickListener {
    final KernelUpdater fragment;

    XdaClickListener(KernelUpdater$$ViewBinder binder, KernelUpdater fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onXdaClick(view);
    }
}
