/*
 * Binds one row of the per-app profile list. The title text goes into the holder's field, and the
 * row itself plus the two icon views forward clicks to the holder's item, delete and edit
 * handlers, each passing the clicked view. unbind() nulls the title and removes all three
 * listeners.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.BindingClickListener;
import unnamed.BindingUtils;

public class ProfileManager$PerAppProfilesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileManager.PerAppProfilesAdapter.ViewHolder target;

  private View parentView;

  private View deleteButtonView;

  private View editButtonView;

  public ProfileManager$PerAppProfilesAdapter$ViewHolder_ViewBinding(final ProfileManager.PerAppProfilesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Uses the framework ids android.R.id.title, icon1 and icon2 rather than app ids, so the row
    // layout must declare those ids.
    target.title = BindingUtils.findRequiredViewAsType(source, android.R.id.title, "field 'title'", TextView.class);
    view = BindingUtils.findRequiredView(source, R.id.parent, "method 'onItemClick'");
    parentView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onItemClick(v);
      }
    });
    // icon2 is the delete button and icon1 the edit button; swapping the ids in the layout would
    // swap the actions.
    view = BindingUtils.findRequiredView(source, android.R.id.icon2, "method 'onDeleteClick'");
    deleteButtonView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onDeleteClick(v);
      }
    });
    view = BindingUtils.findRequiredView(source, android.R.id.icon1, "method 'onEditClick'");
    editButtonView = view;
    view.setOnClickListener(new BindingClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onEditClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileManager.PerAppProfilesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    parentView.setOnClickListener(null);
    parentView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
