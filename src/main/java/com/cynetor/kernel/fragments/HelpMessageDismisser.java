/*
 * Turns the auto-flash help message off for good and removes it from the dialog that is already
 * open.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cynetor.kernel.application.App;

/**
 * The "don't show this message again" button of AutoFlashDialog (kind 0): the help message is
 * turned off in the preferences and taken out of the open dialog with its button; the dialog
 * stays open.
 */
class HelpMessageDismisser implements View.OnClickListener {
    private final AutoFlashDialog fragment;
    private final AlertDialog dialog;
    private final int kind;

    public HelpMessageDismisser(AutoFlashDialog fragment, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // apply saves the flag in the background, so the click returns at once.
        App.prefs.edit().putBoolean("manual_flash_help_msg", false).apply();
        // A null message clears the text while the dialog stays open.
        dialog.setMessage(null);
        // view is the pressed button itself, hidden so that it can't be pressed again.
        view.setVisibility(View.GONE);
    }
}
