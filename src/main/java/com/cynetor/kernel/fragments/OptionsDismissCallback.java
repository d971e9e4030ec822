/*
 * Button handler for the FileManager$OptionsList action dialog that finishes the screen without
 * opening, deleting or flashing the file.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OptionsDismissCallback implements MaterialDialog.SingleButtonCallback {
    final FileManager$OptionsList optionsList;

    OptionsDismissCallback(FileManager$OptionsList optionsList) {
        this.optionsList = optionsList;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        optionsList.finish();
    }
}
