/*
 * Negative-button handler of the auto-flash confirmation that finishes the file options screen, so
 * no flashing command is run.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FlashDismissCallback implements MaterialDialog.SingleButtonCallback {
    final OptionsItemClickListener optionsClick;

    FlashDismissCallback(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        optionsClick.optionsList.finish();
    }
}
