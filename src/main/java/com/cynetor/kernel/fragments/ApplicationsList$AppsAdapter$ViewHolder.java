/*
 * Holds one application row and handles its three tap targets. It uses item, which the adapter
 * sets when binding, and the adapter's fragment to reach a context and start activities. Tapping
 * the row opens the profile picker with the package name and a copy of all profile names. The
 * cross deletes the app's per-app profile file. Info opens the system details screen for the
 * package.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.AppEntry;
import com.cynetor.kernel.utils.ProfileUtils;

import java.io.File;
import java.util.ArrayList;

public class ApplicationsList$AppsAdapter$ViewHolder extends RecyclerView.ViewHolder {

  @Bind(android.R.id.icon) protected ImageView icon;

  @Bind(android.R.id.title) protected TextView title;

  @Bind(android.R.id.summary) protected TextView summary;

  @Bind(android.R.id.icon2) protected ImageView cross;

  @Bind(android.R.id.icon1) protected ImageView info;

  AppEntry item;

  final ApplicationsList$AppsAdapter adapter;

  public ApplicationsList$AppsAdapter$ViewHolder(ApplicationsList$AppsAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.parent) protected void onParentClick(final View v) {
    Intent listPicker = new Intent(v.getContext(), ApplicationsList$AppProfilesList.class);

    listPicker.putExtra("packageName", item.getInfo().packageName);
    // The result of getAllProfiles is copied into an ArrayList because putStringArrayListExtra
    // accepts only that type.
    listPicker.putStringArrayListExtra("profiles", new ArrayList<>(ProfileUtils.getAllProfiles()));

    adapter.fragment.startActivity(listPicker);

  }

  @OnClick(android.R.id.icon2) protected void onCrossClick(View v) {
    String dataDir = adapter.fragment.getActivity().getApplicationInfo().dataDir;
    File file = new File(dataDir + "/per-app_profiles/" + item.getInfo().packageName);
    // The list is refreshed only when a file was actually deleted, so every row is rebound after
    // the assignment is gone.
    if (file.delete()) {
      adapter.notifyDataSetChanged();
    }
  }

  @OnClick(android.R.id.icon1) protected void onInfoClick(View v) {
    try {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse("package:" + item.getInfo().packageName));
      adapter.fragment.startActivity(intent);
    } catch (Exception ignored) {}
  }
}
