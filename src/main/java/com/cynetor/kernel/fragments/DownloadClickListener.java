/*
 * Starts the KernelDownload activity for the latest kernel version held by KernelUpdater, with a
 * slide animation.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.KernelDownload;

class DownloadClickListener implements View.OnClickListener {
    final KernelUpdater updater;

    DownloadClickListener(KernelUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(updater.getActivity(), KernelDownload.class);
        intent.addFlags(65536);
        // The version is sent as text under the kernel_version extra, whatever type latestVersion
        // has.
        intent.putExtra("kernel_version", String.valueOf(updater.latestVersion));
        updater.startActivity(intent);
        // overridePendingTransition must come right after startActivity to replace that launch's
        // default animation.
        updater.getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.center_to_left);
    }
}
