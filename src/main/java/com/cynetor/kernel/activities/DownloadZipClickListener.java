/*
 * Forwards a debounced click to KernelDownload's onDownloadZip handler. The constructor stores the
 * activity along with the KernelDownload$$ViewBinder passed in.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadZipClickListener extends DebouncingOnClickListener {
    final KernelDownload$$ViewBinder binder;
    final KernelDownload activity;

    DownloadZipClickListener(KernelDownload$$ViewBinder debouncingOnClickListener,
                             KernelDownload kernelDownload) {
        super();
        binder = debouncingOnClickListener;
        activity = kernelDownload;
    }

    @Override
    public void doClick(View view) {
        activity.onDownloadZip();
    }
}
