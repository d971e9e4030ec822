package com.cynetor.kernel.fragments;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AnyKernelInstaller;
import com.cynetor.kernel.utils.ArchiveUtils;
import com.cynetor.kernel.utils.ShellUtils;

import java.io.File;

class FlashConfirmCallback implements v {
    final OptionsItemClickListener optionsClick;
    final File file;

    FlashConfirmCallback(OptionsItemClickListener optionsClick, File file) {
        this.optionsClick = optionsClick;
        this.file = file;
    }

    @Override
    public void a(h dialog, c_2 which) {
        // The boot image check comes first, so a file passing both checks is written with dd.
        if (ArchiveUtils.isAndroidBootImage(file.getAbsolutePath())) {
            // FlashCompleteCallback runs once the dd command finishes.
            ShellUtils.runCommandsWithListener(new FlashCompleteCallback(this), new String[]{AnyKernelInstaller.ddCommand(file.getAbsolutePath(), App.device.getRootDir())});
        } else if (ArchiveUtils.isAnyKernelZip(file)) {
            AnyKernelInstaller.flashZip(file.getAbsolutePath(), true);
        }
    }
}
