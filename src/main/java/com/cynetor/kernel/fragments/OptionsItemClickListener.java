/*
 * Runs the action picked in FileManager$OptionsList for its file: position 0 opens it in another
 * app, 1 asks to delete it and 2 asks to auto-flash and reboot. Delete and flash each show a
 * second MaterialDialog whose positive, negative and cancel handlers all get this listener,
 * reaching the screen through its optionsList field.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.GamesAchievements;

import java.io.File;

class OptionsItemClickListener implements MaterialDialog.ListCallback {
    final FileManager$OptionsList optionsList;

    OptionsItemClickListener(FileManager$OptionsList optionsList) {
        this.optionsList = optionsList;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
        File file = new File(optionsList.fileObject.path);
        // The list dialog is dismissed before any branch runs, so a confirmation dialog appears in
        // its place.
        dialog.dismiss();
        Intent intent;
        // Positions follow the order FileItemClickListener builds: open, delete, then auto flash
        // only when it was added.
        switch (position) {
            case 0:
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/*");
                intent.setFlags(1073741824);
                // An .apk path is sent to the package installer activity instead of any app that
                // views the file.
                if (file.getAbsolutePath().endsWith(".apk"))
                    intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                // The view intent is wrapped in a chooser; after launching it the achievement is
                // unlocked and the options screen finishes.
                optionsList.startActivityForResult(Intent.createChooser(intent, optionsList.getString(R.string.compatible_apps)), 0);
                GamesAchievements.unlockAchievement("YOUR_ACHIEVEMENT_ID_1");
                optionsList.finish();
                return;
            case 1:
                new MaterialDialog.Builder(optionsList).title(R.string.delete).content(App.getResString(R.string.are_you_sure_delete) + "\n" + optionsList.fileObject.name + "?").positiveText(R.string.yes).negativeText(R.string.no).onPositive(new DeleteConfirmCallback(this)).onNegative(new DeleteDismissCallback(this)).cancelListener(new DeleteCancelListener(this)).show();
                return;
            case 2:
                new MaterialDialog.Builder(optionsList).title(R.string.auto_flash_and_reboot).content(App.getResString(R.string.are_you_sure_you_want_to_auto_flash_and_reboot)).positiveText(R.string.yes).negativeText(R.string.no).onPositive(new FlashConfirmCallback(this, file)).onNegative(new FlashDismissCallback(this)).cancelListener(new FlashCancelListener(this)).show();
                return;
            // Any other position does nothing and leaves the screen open.
            default:
                return;
        }
    }
}
