/*
 * Full-screen folder picker for the zip download directory, starting at external storage.
 * listDirectories is the one place that moves the picker: it lists a path's subfolders, shows the
 * path in tvPath and records it in currentPath, which Icepick saves, onClickSet commits to the
 * "download_zip" preference and onClickNewFolder hands to NewDirectory. Back steps up one level
 * until the storage root is reached.
 */
package com.cynetor.kernel.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

import icepick.Icepick;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SettingsActivity$DownloadZipDialog extends Activity {

    @Bind(android.R.id.list) protected ListView listView;
    @Bind (R.id.path) protected TextView tvPath;

    protected String currentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate, and binding has to precede
        // listDirectories below, which writes into tvPath.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_zip);
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only a fresh start resets to the storage root; after recreation currentPath comes from
        // the restored bundle.
        if (savedInstanceState == null)
            currentPath = Environment.getExternalStorageDirectory().getPath();

        listView.setAdapter(
                new FolderListAdapter(this, this, R.layout.download_zip_item_layout,
                        listDirectories(currentPath)));
    }

    @OnClick(android.R.id.button1)
    protected void onClick(View view) {
        this.finish();
    }

    @OnClick(android.R.id.button2)
    protected void onClickSet(View view) {
        // commit writes synchronously, so SettingsFragment.onResume, which reads "download_zip"
        // for its summary, sees the new path when settings comes back into view.
        App.prefs.edit().putString("download_zip", currentPath).commit();
        this.finish();
    }

    @OnClick(R.id.new_folder)
    protected void onClickNewFolder(View view) {
        this.startActivity(new Intent(view.getContext(),
                SettingsActivity$DownloadZipDialog$NewDirectory.class).putExtra("pwd", currentPath));
    }

    final ArrayList<String> listDirectories(String directoryPath){
        ArrayList<String> directories = new ArrayList<>();
        File files[] =  new File(directoryPath).listFiles();

        // listFiles() returns null when the directory can't be read
        if (files != null)
            for (File file:files)
                if (file.isDirectory())
                    directories.add(file.getName());

        // String natural order is case-sensitive, so a folder "Zips" sorts before "apps".
        Collections.sort(directories);
        tvPath.setText(directoryPath);
        currentPath = directoryPath;
        return directories;
    }

    @Override
    public void onBackPressed() {
        // At the storage root back closes the picker; elsewhere it relists the parent, e.g.
        // "/storage/emulated/0/Kernels" becomes "/storage/emulated/0", and listDirectories also
        // moves tvPath and currentPath there.
        if(!tvPath.getText().equals(Environment.getExternalStorageDirectory().getPath())) {
            File parent = new File(tvPath.getText().toString()).getParentFile();
            ((FolderListAdapter) listView.getAdapter()).clear();
            ((FolderListAdapter) listView.getAdapter()).addAll(listDirectories(parent
                    .getAbsolutePath()));
        } else
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FolderListAdapter)  listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The adapter listens for new folders while the picker is open.
        App.pluginManager.b(listView.getAdapter());
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
