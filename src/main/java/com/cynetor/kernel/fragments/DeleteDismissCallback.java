package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Finishes the options activity, and no file is deleted by this callback.
 */
class DeleteDismissCallback implements v {
    final OptionsItemClickListener optionsClick;

    DeleteDismissCallback(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void a(h dialog, c_2 which) {
        optionsClick.optionsList.finish();
    }
}
