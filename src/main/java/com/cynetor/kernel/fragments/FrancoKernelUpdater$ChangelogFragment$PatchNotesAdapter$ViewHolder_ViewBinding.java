/*
 * Binds the changelog row ViewHolder's row field to the R.id.row TextView inside the item view and
 * clears it again on unbind.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class FrancoKernelUpdater$ChangelogFragment$PatchNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrancoKernelUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target;

  public FrancoKernelUpdater$ChangelogFragment$PatchNotesAdapter$ViewHolder_ViewBinding(
      FrancoKernelUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.row = Utils.b(source, R.id.row, "field 'row'", TextView.class);
  }

  @Override
  public void unbind() {
    FrancoKernelUpdater.ChangelogFragment.PatchNotesAdapter.ViewHolder target = this.target;
    // Unbinding works once: target is nulled before the field is cleared, so a second unbind
    // throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
  }
}
