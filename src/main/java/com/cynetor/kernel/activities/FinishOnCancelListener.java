/*
 * Finishes the SocTunablesAbstractActivity$ListTunables screen when the dialog this listener is
 * attached to is cancelled, so the screen closes together with its dialog.
 */
package com.cynetor.kernel.activities;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final SocTunablesAbstractActivity$ListTunables tunables;

    FinishOnCancelListener(SocTunablesAbstractActivity$ListTunables tunables) {
        this.tunables = tunables;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        tunables.finish();
    }
}
