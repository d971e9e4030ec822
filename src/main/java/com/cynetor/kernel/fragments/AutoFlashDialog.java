/*
 * Asks whether to flash the FlashFile passed in the arguments under its class's simple name,
 * showing the file name in bold in the title. The positive and negative buttons get
 * FlashClickListener instances built with 0 and 1. An explanatory message and a one-time neutral
 * button depend on the manual_flash_help_msg preference. scheduleFlash turns a request into unique
 * FlashKernel work for ManualFlasherWorker, carrying the path, the reboot choice and a
 * manual-flash marker, then dismisses the dialog.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.workers.ManualFlasherWorker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.LinkedHashMap;

import helpers.FlashFile;
import helpers.FlashManager;

public class AutoFlashDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are required; without them, or without this parcel, this line or the name
        // lookups below fail with a NullPointerException.
        final FlashFile flashRequest = getArguments().getParcelable(FlashFile.class.getSimpleName());

        String strTitle = "Flash " + flashRequest.name + "?";

        Spannable styledTitle = new SpannableString(strTitle);
        // For name boot.img the title is "Flash boot.img?", so the bold span covers indexes 6 to
        // 14.
        int nameStart = strTitle.indexOf(flashRequest.name);
        int nameEnd = nameStart + flashRequest.name.length();
        styledTitle.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setTitle(styledTitle);
        builder.setPositiveButton(R.string.auto_flash_and_reboot, new FlashClickListener(this, flashRequest, 0));
        FlashClickListener justFlashListener = new FlashClickListener(this, flashRequest, 1);
        builder.setNegativeButton(R.string.just_auto_flash, justFlashListener);

        // The default of true means a missing key still shows the message; only a stored false
        // hides it.
        if (App.prefs.getBoolean("manual_flash_help_msg", true)) {
            if (!App.prefs.contains("manual_flash_help_msg")) {
                // A null listener still closes the dialog when pressed; the button appears only
                // while the preference has never been written.
                builder.setNeutralButton(R.string.dont_show_this_message_again, null);
            }
            builder.setMessage(R.string.manual_flash_help_msg_content);
        }

        final AlertDialog dialog = builder.create();

        final HelpMessageDismisser disableManualFlashHelper = new HelpMessageDismisser(this, dialog, 0);
        // The show listener receives the dismisser and is attached under the same missing-key
        // condition as the neutral button.
        if (!App.prefs.contains("manual_flash_help_msg")) {
            dialog.setOnShowListener(new HelpDialogShowListener(dialog, disableManualFlashHelper));
        }

        return dialog;
    }

    public final void scheduleFlash(AppCompatActivity activity, FlashFile flashRequest, boolean reboot) {
        // Nothing is enqueued while a FlashKernel job is pending. dismiss() still runs in both
        // cases.
        if (!FlashManager.isWorkPending(activity, "FlashKernel")) {
            OneTimeWorkRequest.Builder flashWork =
                    new OneTimeWorkRequest.Builder(ManualFlasherWorker.class);
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("path", flashRequest.path);
            map.put("reboot", reboot);
            map.put("from_manual_flash", Boolean.TRUE);
            Data inputData = new Data.Builder().putAll(map).build();
            flashWork.setInputData(inputData);
            OneTimeWorkRequest request = flashWork.build();
            WorkManager.getInstance(activity)
                    .enqueueUniqueWork("FlashKernel", ExistingWorkPolicy.REPLACE, request);
        }
        dismiss();
    }
}
