/*
 * Dialog for walking the directory tree from / and picking a folder. navigateTo sets currentDir
 * and files, which FileListAdapter reads for its rows; FileClickListener calls navigateTo when a
 * row is clicked, and ChooseFolderListener dismisses the dialog and reports currentDir to the
 * listener found in onAttach. navigateTo has to run before the adapter is attached, since the
 * adapter's methods read both fields.
 */
package com.welnelin.systemmonitor.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class FolderPickerDialog extends DialogFragment {

    private View rootView;
    private ListView fileList;
    File currentDir;
    File[] files;

    private View chooseButton;
    Context context;

    private View.OnClickListener chooseListener = new ChooseFolderListener(this);
    FolderSelectListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A nested dialog reports to its parent fragment, otherwise to the activity; whichever it
        // is must implement FolderSelectListener or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            listener = (FolderSelectListener) getParentFragment();
        } else {
            listener = (FolderSelectListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        rootView = inflater.inflate(com.welnelin.systemmonitor.color.LayoutRes.list_layout, container, false);

        fileList = (ListView) rootView.findViewById(android.R.id.list);

        chooseButton = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.choose);
        chooseButton.setOnClickListener(chooseListener);

        // Each view creation starts again at the file system root.
        navigateTo(new File("/"));

        FileListAdapter adapter = new FileListAdapter(this, context);

        fileList.setAdapter(adapter);

        return rootView;
    }

    void navigateTo(File file) {
        // Without a dialog or with a null target, currentDir and files keep their previous values.
        if (getDialog() == null || file == null) {
            return;
        }

        getDialog().setTitle(file.getAbsolutePath());

        currentDir = file;

        // The choose button is hidden at the root, so / itself cannot be picked.
        if ("/".equals(currentDir.getAbsolutePath())) {
            chooseButton.setVisibility(View.GONE);
        } else {
            chooseButton.setVisibility(View.VISIBLE);
        }

        FileFilter filter = new DirectoryFilter(this);

        files = currentDir.listFiles(filter);

        // listFiles returns null for an unreadable path; an empty array keeps the adapter's row
        // count valid.
        if (files == null) {
            files = new File[0];
        } else {
            Arrays.sort(files, new FileNameComparator(this));
        }
    }
}
