/*
 * Finishes the file options screen when the delete confirmation dialog is cancelled, leaving the
 * file on disk untouched.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnCancelListener {
    final OptionsItemClickListener optionsClick;

    DeleteCancelListener(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        optionsClick.optionsList.finish();
    }
}
