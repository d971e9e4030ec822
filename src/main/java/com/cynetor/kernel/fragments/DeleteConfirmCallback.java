package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.FileHolder;

import java.io.File;

/**
 * Deletes the file at the stored path of the selected item.
 */
class DeleteConfirmCallback implements v {
    final OptionsItemClickListener optionsClick;

    DeleteConfirmCallback(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void a(h dialog, c_2 which) {
        File file = new File(optionsClick.optionsList.fileObject.path);
        // If delete() returns false, no plugin event fires and the options activity stays open.
        if (file.delete()) {
            App.pluginManager.c(new FileHolder(optionsClick.optionsList.fileObject));
            optionsClick.optionsList.finish();
        }
    }
}
