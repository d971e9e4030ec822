/*
 * Replaces the click handler of an AlertDialog's neutral button once the dialog is on screen.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Once the dialog shows, its neutral button gets the given listener in place of the one that
 * closes the dialog.
 */
class HelpDialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final View.OnClickListener listener;

    public HelpDialogShowListener(AlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface shown) {
        // getButton returns the button only after the dialog is shown, which is why this waits for
        // onShow. A View listener set here also skips the automatic dismiss that dialog button
        // listeners get.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(listener);
    }
}
