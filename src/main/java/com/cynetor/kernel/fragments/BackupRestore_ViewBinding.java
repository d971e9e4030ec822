/*
 * Stores in a BackupRestore target what ph returns for the container, stub, list and scroll view
 * ids under source, and nulls those four fields on unbind, which may run only once.
 */
package com.cynetor.kernel.fragments;

import a.ph;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class BackupRestore_ViewBinding implements Unbinder {
  public BackupRestore target;

  public BackupRestore_ViewBinding(BackupRestore target, View source) {
    this.target = target;

    target.container = ph.b(source, R.id.container, "field 'container'", ViewGroup.class);
    // viewStub is bound to the platform id android.R.id.empty, not to an app id.
    target.viewStub = ph.b(source, android.R.id.empty, "field 'viewStub'", ViewStub.class);
    target.recyclerView = ph.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = ph.b(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BackupRestore target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewStub = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
  }
}
