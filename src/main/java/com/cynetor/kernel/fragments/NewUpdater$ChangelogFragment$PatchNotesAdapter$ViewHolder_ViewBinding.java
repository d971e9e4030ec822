/*
 * Binds the row TextView of a patch-notes ViewHolder. The constructor looks up R.id.row in the
 * item view, casts it and fails if it is missing or of the wrong type. unbind clears that field
 * and the stored target, and a second call to unbind throws.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class NewUpdater$ChangelogFragment$PatchNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target;

  public NewUpdater$ChangelogFragment$PatchNotesAdapter$ViewHolder_ViewBinding(NewUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", TextView.class);
  }

  @Override
  public void unbind() {
    NewUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
  }
}
