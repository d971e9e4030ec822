/*
 * Finishes the KernelSettings$ListTunables screen when its option dialog is cancelled, keeping the
 * tunable's current value.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class ListCancelListener implements DialogInterface.OnCancelListener {
    final KernelSettings$ListTunables listTunables;

    ListCancelListener(KernelSettings$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        listTunables.finish();
    }
}
