/*
 * Button handler for the CpuManager$ListTunables dialog that only finishes that screen, leaving
 * the tunable's value as it was.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissCallback implements MaterialDialog.SingleButtonCallback {
    final CpuManager$ListTunables listTunables;

    DismissCallback(CpuManager$ListTunables listTunables) {
        this.listTunables = listTunables;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listTunables.finish();
    }
}
