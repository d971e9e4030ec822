/*
 * Finishes the file options screen when the auto-flash confirmation dialog is cancelled, so
 * nothing is flashed.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

class FlashCancelListener implements DialogInterface.OnCancelListener {
    final OptionsItemClickListener optionsClick;

    FlashCancelListener(OptionsItemClickListener optionsClick) {
        this.optionsClick = optionsClick;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        optionsClick.optionsList.finish();
    }
}
