/*
 * Holds one row of the backup list. When the row's frame is tapped, it opens the AutoFlashReboot
 * confirmation for that row's file. The adapter reference leads to the owning fragment, and the
 * fragment starts the activity.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;

public class BackupRestore$BackupRestoreRecyclerView$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(android.R.id.title) public TextView title;
    @Bind(android.R.id.summary) public TextView summary;
    @Bind(android.R.id.icon1) public ImageView icon;
    final BackupRestore$BackupRestoreRecyclerView adapter;

    public BackupRestore$BackupRestoreRecyclerView$ViewHolder(BackupRestore$BackupRestoreRecyclerView adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.item_frame)
    public void onClick(View view){
        // The tag is the absolute path that onBindViewHolder sets on itemView, so item_frame must
        // be that root view. Otherwise the tag is null, and AutoFlashReboot closes without running
        // anything when confirmed.
        String path = (String) view.getTag();
        adapter.fragment.startActivity(new Intent(view.getContext(), BackupRestore$AutoFlashReboot.class).putExtra("path", path));
    }
}
