/*
 * Feeds the fragment's static apps list into a RecyclerView, one row per entry. onCreateViewHolder
 * inflates a row and wraps it in a holder tied back to this adapter. onBindViewHolder stores the
 * AppEntry in the holder and fills in its label, icon and assigned profile name. onProfileChanged,
 * which takes a LabelHolder, redraws every row.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynetor.kernel.R;
import com.cynetor.kernel.model.LabelHolder;
import com.cynetor.kernel.utils.AppEntry;
import com.cynetor.kernel.utils.ProfileUtils;

public class ApplicationsList$AppsAdapter extends RecyclerView.Adapter<ApplicationsList$AppsAdapter$ViewHolder> {

  final ApplicationsList fragment;
  private LayoutInflater inflater;

  public ApplicationsList$AppsAdapter(ApplicationsList applicationsList) {
    fragment = applicationsList;
    inflater = LayoutInflater.from(fragment.getActivity());
  }

  @Override public int getItemCount() {
    // Reads the static list on every call, so the list assigned in showApps is the one counted.
    return ApplicationsList.apps.size();
  }

  @Override public void onBindViewHolder(ApplicationsList$AppsAdapter$ViewHolder viewHolder, int i) {
    populateHolder(viewHolder, i);
  }

  @Override public ApplicationsList$AppsAdapter$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    return newViewHolder(viewGroup, viewType);
  }

  public ApplicationsList$AppsAdapter$ViewHolder newViewHolder(ViewGroup viewGroup,
      int viewType) {
    return new ApplicationsList$AppsAdapter$ViewHolder(this,
        inflater.inflate(R.layout.applications_list_item, viewGroup, false));
  }

  public void populateHolder(ApplicationsList$AppsAdapter$ViewHolder holder, int position) {
    holder.item = (AppEntry) ApplicationsList.apps.get(position);
    String packageName = holder.item.getInfo().packageName;

    holder.title.setText(holder.item.getLabel());
    holder.summary.setText(ProfileUtils.readProfile(packageName));

    // Only apps with an assigned profile show it and the remove button
    if (!TextUtils.isEmpty(holder.summary.getText())) {
      holder.summary.setVisibility(View.VISIBLE);
      holder.cross.setVisibility(View.VISIBLE);
    } else {
      holder.summary.setVisibility(View.GONE);
      holder.cross.setVisibility(View.GONE);
    }

    holder.icon.setImageDrawable(holder.item.getIcon());
  }

  @b.a.a.c_2 public void onProfileChanged(LabelHolder event) {
    notifyDataSetChanged();
  }

}
