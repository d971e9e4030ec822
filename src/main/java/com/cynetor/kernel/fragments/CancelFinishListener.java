/*
 * Finishes the CpuManager$ListTunables screen when its dialog is cancelled, so backing out of the
 * list applies no value.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
    final CpuManager$ListTunables listTunables;

    CancelFinishListener(CpuManager$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        listTunables.finish();
    }
}
