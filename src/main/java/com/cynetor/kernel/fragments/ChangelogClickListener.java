/*
 * Opens the KernelUpdater$ChangelogDialog activity on click, using the KernelUpdater fragment's
 * own activity as the launch context.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

class ChangelogClickListener implements View.OnClickListener {
    final KernelUpdater updater;

    ChangelogClickListener(KernelUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        updater.startActivity(new Intent(updater.getActivity(), KernelUpdater$ChangelogDialog.class));
    }
}
