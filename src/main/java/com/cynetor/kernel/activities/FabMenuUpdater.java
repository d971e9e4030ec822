/*
 * Starts the kernel download with the URL and version held statically on KernelDownload and the
 * retry value from its UrlCheckRunnable, then closes the activity's fab menu if there is one.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.utils.DownloadHelper;

class FabMenuUpdater implements Runnable {

    final UrlCheckRunnable holder;

    FabMenuUpdater(UrlCheckRunnable r) {
        holder = r;
    }

    @Override
    public void run() {
        DownloadHelper.startDownload(KernelDownload.kernelUrl, KernelDownload.kernelVersion, holder.retry);

        if(holder.activity.fabMenu != null) {
            holder.activity.fabMenu.close(true);
        }
    }
}
