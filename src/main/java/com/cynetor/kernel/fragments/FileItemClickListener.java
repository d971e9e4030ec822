/*
 * Handles taps on a file manager row, reading the FileObject from the title view's tag on the
 * ViewHolder stored in the clicked view's tag. A directory is entered by changing the shared
 * static FileManager.currentPath and restarting the listing loader. A file opens
 * FileManager$OptionsList with a list of actions that OptionsItemClickListener later runs by
 * position.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.ArchiveUtils;
import com.cynetor.kernel.utils.FileObject;
import com.cynetor.kernel.utils.PathFormatter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class FileItemClickListener implements View.OnClickListener {
    final FileManager manager;

    FileItemClickListener(FileManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        FileManager$FilesAdapter$ViewHolder holder = (FileManager$FilesAdapter$ViewHolder) v.getTag();
        FileObject fileObject = (FileObject) holder.mTitle.getTag();
        if (fileObject.isDirectory) {
            FileManager.currentPath = fileObject.path;
            String path = FileManager.currentPath;
            // Normalises currentPath to end in a slash, e.g. /sdcard becomes /sdcard/ while
            // /sdcard/ is kept as is.
            if (!FileManager.currentPath.endsWith("/")) {
                path = FileManager.currentPath + "/";
            }
            FileManager.currentPath = path;
            manager.pathLayout.setText(PathFormatter.formatPath(FileManager.currentPath));
            // Restarting loader -559038742 with the FileManager as its callbacks reloads the
            // listing for the new path.
            manager.getActivity().getSupportLoaderManager().restartLoader(-559038742, null, manager);
            return;
        }
        // Open and Delete are always positions 0 and 1; auto flash is added as position 2 only for
        // a boot image or an AnyKernel zip, matching the switch in OptionsItemClickListener.
        List<String> items = new ArrayList();
        items.add(manager.getString(R.string.open));
        items.add(manager.getString(R.string.delete));
        if (ArchiveUtils.isAndroidBootImage(fileObject.path)) {
            items.add(manager.getString(R.string.auto_flash));
        } else if (ArchiveUtils.isAnyKernelZip(new File(fileObject.path))) {
            items.add(manager.getString(R.string.auto_flash));
        }
        Intent intent = new Intent(v.getContext(), FileManager$OptionsList.class);
        intent.putExtra("fileObject", fileObject);
        // The cast picks the Serializable putExtra overload so the ArrayList travels as an intent
        // extra.
        intent.putExtra("options", (Serializable) items);
        manager.startActivity(intent);
    }
}
