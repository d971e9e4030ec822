/*
 * Adapts the fragment's shared files list to list rows. Items and the count are read straight from
 * the manager's list, not from the ArrayAdapter's own storage, so after that list changes the
 * caller only needs notifyDataSetChanged. getView inflates a row once, attaches a holder and the
 * manager's click listener, and reuses the holder when the row is recycled.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileObject;
import com.cynetor.kernel.utils.ThemeUtils;

public class FileManager$FilesAdapter extends ArrayAdapter<FileObject> {

    public LayoutInflater inflater;

    public int layoutResId;

    final FileManager manager;

    /**
     * Overridden so that the base adapter, whose own list stays empty, is never asked for items.
     */
    public FileObject getItem(int position) {
        return getFile(position);
    }

    public FileObject getFile(int position) {
        return (FileObject) manager.files.get(position);
    }

    public FileManager$FilesAdapter(FileManager fileManager, Context context, int resource) {
        super(context, resource);
        this.manager = fileManager;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = resource;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FileManager$FilesAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, parent, false);
            holder = new FileManager$FilesAdapter$ViewHolder(this, convertView);
            convertView.setOnClickListener(manager.itemClickListener);
            convertView.setTag(holder);
        } else {
            holder = (FileManager$FilesAdapter$ViewHolder) convertView.getTag();
        }

        FileObject fileObject = getFile(position);
        holder.mTitle.setText(fileObject.name);
        // The FileObject is kept on the title view's tag, so code that holds the row can reach the
        // file shown in it.
        holder.mTitle.setTag(fileObject);
        // Directories hide the summary line, and files show it.
        holder.mSummary.setVisibility(fileObject.isDirectory ? View.GONE : View.VISIBLE);
        holder.mSummary.setText(fileObject.summary);
        holder.mIcon.setImageDrawable(App.loadDrawable(fileObject.iconRes));
        // The icon is tinted with the secondary text color that matches the current theme, light
        // or dark.
        DrawableCompat.setTint(holder.mIcon.getDrawable(), ContextCompat.getColor(App.context,
                !ThemeUtils.isDarkTheme() ? R.color.secondary_text_default_material_light : R.color.secondary_text_default_material_dark));
        return convertView;
    }

    @Override
    public int getCount() {
        // The count follows the manager's list, so it must stay in step with the list that getFile
        // indexes.
        return manager.files.size();
    }
}
