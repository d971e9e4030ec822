package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.afollestad.materialdialogs.q;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.GamesAchievements;

import java.io.File;

/**
 * Positions follow the order FileItemClickListener adds the options: 0 opens, 1 asks to delete, 2
 * asks to auto flash and reboot.
 */
class OptionsItemClickListener implements q {
    final FileManager.OptionsList optionsList;

    OptionsItemClickListener(FileManager.OptionsList optionsList) {
        this.optionsList = optionsList;
    }

    @Override
    public void a(h dialog, View itemView, int position, CharSequence charSequence) {
        File file = new File(optionsList.fileObject.path);
        // The list dialog closes before branching. Delete and flash then rely on their own
        // callbacks, including cancel, to finish the activity.
        dialog.dismiss();
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/*");
                intent.setFlags(1073741824);
                // For .apk files the intent names the package installer activity explicitly.
                if (file.getAbsolutePath().endsWith(".apk"))
                    intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                optionsList.startActivityForResult(Intent.createChooser(intent, optionsList.getString(R.string.compatible_apps)), 0);
                GamesAchievements.unlockAchievement("YOUR_ACHIEVEMENT_ID_1");
                // Open is the only option that finishes the activity right away.
                optionsList.finish();
                return;
            case 1:
                new m(optionsList).a(R.string.delete).b(App.getResString(R.string.are_you_sure_delete) + "\n" + optionsList.fileObject.name + "?").b(R.string.yes).c(R.string.no).a(new DeleteConfirmCallback(this)).b(new DeleteDismissCallback(this)).a(new DeleteCancelListener(this)).c();
                return;
            case 2:
                new m(optionsList).a(R.string.auto_flash_and_reboot).b(App.getResString(R.string.are_you_sure_you_want_to_auto_flash_and_reboot)).b(R.string.yes).c(R.string.no).a(new FlashConfirmCallback(this, file)).b(new FlashDismissCallback(this)).a(new FlashCancelListener(this)).c();
                return;
            // Any other position leaves the activity open.
            default:
                return;
        }
    }
}
