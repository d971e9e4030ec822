/*
 * Negative-button handler of the delete confirmation: closes the file options screen through the
 * shared OptionsItemClickListener without deleting anything.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DeleteDismissCallback implements MaterialDialog.SingleButtonCallback {
    final OptionsItemClickListener optionsClick;

    DeleteDismissCallback(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        optionsClick.optionsList.finish();
    }
}
