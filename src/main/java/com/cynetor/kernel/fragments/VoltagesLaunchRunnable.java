/*
 * Opens the voltages activity, with no extras, from the fragment reached through the listener's
 * adapter.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;

import com.cynetor.kernel.activities.VoltagesActivity;

class VoltagesLaunchRunnable implements Runnable {
    final ItemClickListener listener;

    VoltagesLaunchRunnable(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Launch voltages activity
        final Intent intent = new Intent(listener.adapter.manager.getActivity(), VoltagesActivity.class);
        listener.adapter.manager.startActivity(intent);
    }
}
