package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Finishes the file options activity whenever this callback fires.
 */
class OptionsDismissCallback implements v {
    final FileManager.OptionsList optionsList;

    OptionsDismissCallback(FileManager.OptionsList optionsList) {
        this.optionsList = optionsList;
    }

    @Override
    public void a(h dialog, c_2 which) {
        optionsList.finish();
    }
}
