package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.workers.ManualFlasherWorker;

import java.util.LinkedHashMap;

import dialogs.MaterialAlertBuilder;
import helpers.FlashFile;
import helpers.FlashManager;
import util.ObserverUtils;

public class AutoFlashDialog extends androidx.fragment.app.s_2 {
    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        // The FlashFile is stored in the arguments under its class's simple name. If the entry is
        // absent, reading name throws NullPointerException.
        final FlashFile flashRequest = l.getParcelable(FlashFile.class.getSimpleName());

        String strTitle = "Flash " + flashRequest.name + "?";

        Spannable styledTitle = new SpannableString(strTitle);
        // The bold span covers the first occurrence of the name, e.g. "Flash k.zip?" gives
        // nameStart 6 and nameEnd 11.
        int nameStart = strTitle.indexOf(flashRequest.name);
        int nameEnd = nameStart + flashRequest.name.length();
        styledTitle.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MaterialAlertBuilder builder = new MaterialAlertBuilder(l());
        androidx.appcompat.app.e_2 params = (androidx.appcompat.app.e_2) builder.params;
        params.d = styledTitle;
        builder.setPositiveButton(R.string.auto_flash_and_reboot, new FlashClickListener(this, flashRequest, 0));
        FlashClickListener justFlashListener = new FlashClickListener(this, flashRequest, 1);
        params.k = params.a.getText(R.string.just_auto_flash);
        params.l = justFlashListener;

        // The help text shows while the preference is true or unset. The opt-out button appears
        // only while the preference has never been written.
        if (App.getPreferences().getBoolean("manual_flash_help_msg", true)) {
            if (!App.getPreferences().contains("manual_flash_help_msg")) {
                builder.setNeutralButton(R.string.dont_show_this_message_again, null);
            }
            builder.setMessage(R.string.manual_flash_help_msg_content);
        }

        final androidx.appcompat.app.i dialog = builder.create();

        final HelpMessageDismisser disableManualFlashHelper = new HelpMessageDismisser(this, dialog, 0);
        // HelpMessageDismisser is attached through the show listener only until the preference
        // exists, matching the button condition above.
        if (!App.getPreferences().contains("manual_flash_help_msg")) {
            dialog.setOnShowListener(new HelpDialogShowListener(dialog, disableManualFlashHelper));
        }

        return dialog;
    }

    public final void scheduleFlash(androidx.appcompat.app.l_2 activity, FlashFile flashRequest, boolean reboot) {
        // Nothing is enqueued while a FlashKernel job is pending. l0(false, false) still runs in
        // both cases.
        if (!FlashManager.isWorkPending(activity, "FlashKernel")) {
            o2.w_2 flashWork = new o2.w_2(0, ManualFlasherWorker.class);
            // The worker input holds the file path, the reboot choice, and a flag marking the
            // request as coming from manual flash.
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("path", flashRequest.path);
            map.put("reboot", reboot);
            map.put("from_manual_flash", Boolean.TRUE);
            o2.h inputData = new o2.h(map);
            ObserverUtils.validate(inputData);
            flashWork.b.e = inputData;
            o2.x_2 request = (o2.x_2) flashWork.a();
            // Unique work named FlashKernel with REPLACE, so at most one such request is queued
            // under that name.
            o2.h0_2.x(activity).q("FlashKernel", o2.l_2.REPLACE, request);
        }
        l0(false, false);
    }
}
