/*
 * Finishes the FileManager$OptionsList screen when its action dialog is cancelled, so no option is
 * run.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class OptionsCancelListener implements DialogInterface.OnCancelListener {
    final FileManager$OptionsList optionsList;

    OptionsCancelListener(FileManager$OptionsList optionsList) {
        this.optionsList = optionsList;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        optionsList.finish();
    }
}
