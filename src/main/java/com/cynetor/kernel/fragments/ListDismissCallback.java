/*
 * Button handler for the KernelSettings$ListTunables dialog that simply finishes that screen
 * without applying any option.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ListDismissCallback implements MaterialDialog.SingleButtonCallback {
    final KernelSettings$ListTunables listTunables;

    ListDismissCallback(KernelSettings$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listTunables.finish();
    }
}
