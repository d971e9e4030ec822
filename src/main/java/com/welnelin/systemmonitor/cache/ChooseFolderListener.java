/*
 * Handles the choose button of FolderPickerDialog: closes the dialog, then hands the directory
 * shown at that moment to the dialog's FolderSelectListener.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class ChooseFolderListener implements View.OnClickListener {
    final FolderPickerDialog dialog;

    ChooseFolderListener(FolderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.listener.onFolderSelected(dialog.currentDir);
    }
}
