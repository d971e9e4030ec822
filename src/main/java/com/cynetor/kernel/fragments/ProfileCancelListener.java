/*
 * Finishes the NewPerAppProfile$TunablesList screen when its dialog is cancelled, leaving the
 * parameter unchanged.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class ProfileCancelListener implements DialogInterface.OnCancelListener {
    final NewPerAppProfile$TunablesList list;

    ProfileCancelListener(NewPerAppProfile$TunablesList list) {
        this.list = list;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        list.finish();
    }
}
