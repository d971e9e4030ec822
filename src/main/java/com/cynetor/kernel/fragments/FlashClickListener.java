/*
 * Passes a pressed AutoFlashDialog button on to the fragment's scheduleFlash, turning the kind
 * number into its reboot flag.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import helpers.FlashFile;

/**
 * AutoFlashDialog's buttons: kind 0 schedules the flash with a reboot, kind 1 without.
 */
class FlashClickListener implements DialogInterface.OnClickListener {
    private final AutoFlashDialog fragment;
    private final FlashFile flashFile;
    private final int kind;

    public FlashClickListener(AutoFlashDialog fragment, FlashFile flashFile, int kind) {
        this.fragment = fragment;
        this.flashFile = flashFile;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast expects the host activity to be an AppCompatActivity. The pressed button is
        // ignored, so only kind sets the flag, and any kind other than 0 gives false.
        fragment.scheduleFlash((AppCompatActivity) fragment.requireActivity(), flashFile, kind == 0);
    }
}
