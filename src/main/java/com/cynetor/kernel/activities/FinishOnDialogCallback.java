/*
 * Finishes the SocTunablesAbstractActivity$ListTunables screen when the MaterialDialog button it
 * is registered on is pressed. The DialogAction argument is not read, so the outcome is the same
 * for every button.
 */
package com.cynetor.kernel.activities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishOnDialogCallback implements MaterialDialog.SingleButtonCallback {
    final SocTunablesAbstractActivity$ListTunables tunables;

    FinishOnDialogCallback(SocTunablesAbstractActivity$ListTunables tunables) {
        this.tunables = tunables;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction button) {
        tunables.finish();
    }
}
