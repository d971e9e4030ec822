/*
 * Accepts only directories, so FolderPickerDialog.navigateTo lists subfolders and never plain
 * files.
 */
package com.welnelin.systemmonitor.cache;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
    final FolderPickerDialog dialog;

    DirectoryFilter(FolderPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
