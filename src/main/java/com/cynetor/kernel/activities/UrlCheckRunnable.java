/*
 * Runs on a background-priority thread. It checks the AnyKernel path for the current kernelVersion
 * and stores it in the static kernelUrl only when the check returns HTTP 200. Either way, it then
 * posts FabMenuUpdater to App.mainHandler.
 */
package com.cynetor.kernel.activities;

import android.os.Process;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.UrlChecker;

class UrlCheckRunnable implements Runnable {
    final KernelDownload activity;
    final boolean retry;

    UrlCheckRunnable(KernelDownload kernelDownload, boolean retry) {
        this.activity = kernelDownload;
        this.retry = retry;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (UrlChecker.getHttpStatus(App.device.getAnyKernelPath(KernelDownload.kernelVersion)) == 200) {
            KernelDownload.kernelUrl = App.device.getAnyKernelPath(KernelDownload.kernelVersion);
        }
        App.mainHandler.post(new FabMenuUpdater(this));
    }
}
