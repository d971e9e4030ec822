/*
 * Starts the generic SoC tunables activity for one FileTunable path; this is the delayed launch
 * that ItemClickListener posts for paths with no dedicated screen.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;

import com.cynetor.kernel.activities.SocTunablesAbstractActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;

class SocTunablesLaunchRunnable implements Runnable {
    final ItemClickListener listener;
    final FileTunable fileTunable;

    SocTunablesLaunchRunnable(ItemClickListener listener, FileTunable fileTunable) {
        this.listener = listener;
        this.fileTunable = fileTunable;
    }

    @Override
    public void run() {
        // Launch the tunables activity for this path
        final Intent intent = new Intent(listener.adapter.manager.getActivity(), SocTunablesAbstractActivity.class);
        // Only the path is passed, under the key path; the activity gets nothing else from the
        // FileTunable.
        intent.putExtra("path", fileTunable.path);
        listener.adapter.manager.startActivity(intent);

        // Removes any further pending posts of this same runnable from App.mainHandler.
        App.mainHandler.removeCallbacks(this);
    }
}
