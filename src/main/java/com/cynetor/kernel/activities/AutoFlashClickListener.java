/*
 * Forwards a click, after DebouncingOnClickListener has filtered repeats, to the KernelDownload
 * activity's onAutoFlash handler. The constructor stores the activity and the
 * KernelDownload$$ViewBinder passed in.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoFlashClickListener extends DebouncingOnClickListener {
    final KernelDownload$$ViewBinder binder;
    final KernelDownload activity;

    AutoFlashClickListener(KernelDownload$$ViewBinder debouncingOnClickListener,
                           KernelDownload kernelDownload) {
        super();
        binder = debouncingOnClickListener;
        activity = kernelDownload;
    }

    @Override
    public void doClick(View view) {
        activity.onAutoFlash();
    }
}
