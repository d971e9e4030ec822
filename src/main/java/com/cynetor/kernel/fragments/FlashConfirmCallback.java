/*
 * Positive-button handler of the auto-flash confirmation: a boot image is written with a dd
 * command built for the device's root directory, while an AnyKernel zip goes to
 * AnyKernelInstaller.flashZip.
 */
package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AnyKernelInstaller;
import com.cynetor.kernel.utils.ArchiveUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.io.File;

class FlashConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final OptionsItemClickListener optionsClick;
    final File file;

    FlashConfirmCallback(OptionsItemClickListener optionsClick, File file) {
        this.optionsClick = optionsClick;
        this.file = file;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The boot image test runs first, so a file passing both tests is written by dd; a file
        // passing neither causes no action at all.
        if (ArchiveUtils.isAndroidBootImage(file.getAbsolutePath())) {
            // FlashCompleteCallback runs the post-write step only after the dd command reports it
            // has finished.
            ShellUtils.runCommandsWithListener(new FlashCompleteCallback(this), new String[]{AnyKernelInstaller.ddCommand(file.getAbsolutePath(), App.device.getRootDir())});
        } else if (ArchiveUtils.isAnyKernelZip(file)) {
            AnyKernelInstaller.flashZip(file.getAbsolutePath(), true);
        }
    }
}
