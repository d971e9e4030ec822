/*
 * When the input boost dialog is shown, fills its custom view with one frequency list per CPU
 * cluster. The little-cluster list is built from App.device.getCachedFiles(). The big-cluster list
 * is made visible and built from getUnusedList() only when App.device.isInitialized(). Each list
 * gets a title header and an item listener; both listeners read the activity's tunables and the
 * dialog stored here, and cancel the dialog after applying a value.
 */
package com.cynetor.kernel.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

class ClusterListShowListener implements DialogInterface.OnShowListener {

    final InputBoostFreqHMP activity;
    final MaterialDialog dialog;

    ClusterListShowListener(InputBoostFreqHMP activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        View fullView = dialog.getCustomView();
        // With no custom view, neither list is set up and the dialog shows nothing to pick.
        if (fullView != null) {
            ListView littleClusterList = (ListView) fullView.findViewById(R.id.little_cluster);

            View header = activity.getLayoutInflater().inflate(R.layout.list_header_title,
                    null);
            ((TextView) header.findViewById(R.id.title)).setText(R.string.little_cluster);
            // Passing false for isSelectable keeps the title header from acting as a clickable
            // item.
            littleClusterList.addHeaderView(header, null, false);

            littleClusterList.setAdapter(
                    new com.cynetor.kernel.activities.TunableValueAdapter(dialog
                            .getContext(), R.layout.md_listitem,
                            App.device.getCachedFiles()));

            littleClusterList.setOnItemClickListener(new
                    com.cynetor.kernel.activities.LittleClusterItemClickListener(this));

            if (App.device.isInitialized()) {
                ListView bigClusterList = (ListView) fullView.findViewById(R.id.big_cluster);

                View bigHeader = activity.getLayoutInflater().inflate(R.layout
                        .list_header_title, null);
                ((TextView) bigHeader.findViewById(R.id.title)).setText(R.string.big_cluster);
                // The big-cluster list is only revealed here, so on an uninitialized device it
                // keeps whatever visibility the layout gives it.
                bigClusterList.setVisibility(View.VISIBLE);
                bigClusterList.addHeaderView(bigHeader, null, false);
                bigClusterList.setAdapter(
                        new com.cynetor.kernel.activities.TunableValueAdapter(dialog
                                .getContext(), R.layout.md_listitem, App.device
                                .getUnusedList()));

                bigClusterList.setOnItemClickListener(new
                        com.cynetor.kernel.activities.BigClusterItemClickListener(this));
            }
        }

    }
}
