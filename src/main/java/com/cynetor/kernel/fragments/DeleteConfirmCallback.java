/*
 * Positive-button handler of the delete confirmation: deletes the chosen file from disk and closes
 * the file options screen.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.FileHolder;

import java.io.File;

class DeleteConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final OptionsItemClickListener optionsClick;

    DeleteConfirmCallback(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        File file = new File(optionsClick.optionsList.fileObject.path);
        // The FileHolder is handed to App.pluginManager.c and the screen is finished only when
        // delete returns true; a failed delete leaves the options screen open.
        if (file.delete()) {
            App.pluginManager.c(new FileHolder(optionsClick.optionsList.fileObject));
            optionsClick.optionsList.finish();
        }
    }
}
