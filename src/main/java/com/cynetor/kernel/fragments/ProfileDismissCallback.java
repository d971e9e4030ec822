/*
 * Button handler for the NewPerAppProfile$TunablesList dialog that finishes the screen without
 * applying a value to the parameter.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ProfileDismissCallback implements MaterialDialog.SingleButtonCallback {
    final NewPerAppProfile$TunablesList list;

    ProfileDismissCallback(NewPerAppProfile$TunablesList list) {
        this.list = list;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        list.finish();
    }
}
