/*
 * Callback through which FolderPickerDialog hands over the folder picked with its choose button.
 */
package com.welnelin.systemmonitor.cache;

import java.io.File;

public interface FolderSelectListener {
    public void onFolderSelected(File folder);
}
