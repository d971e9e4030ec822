/*
 * Stores in a BuildPropEditor target what ph returns for the container, list, search container and
 * search view ids under source, and nulls those four fields on unbind; no listeners are attached.
 */
package com.cynetor.kernel.fragments;

import a.ph;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class BuildPropEditor_ViewBinding implements Unbinder {
  public BuildPropEditor target;

  public BuildPropEditor_ViewBinding(BuildPropEditor target, View source) {
    this.target = target;

    // The class argument here is CoordinatorLayout, while searchContainer is only asked for as a
    // ViewGroup.
    target.container = ph.b(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.recyclerView = ph.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchContainer = ph.b(source, R.id.search_container, "field 'searchContainer'", ViewGroup.class);
    target.search = ph.b(source, R.id.search, "field 'search'", SearchView.class);
  }

  @Override
  public void unbind() {
    BuildPropEditor target = this.target;
    // A cleared target means unbind already ran, so this second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
    target.searchContainer = null;
    target.search = null;
  }
}
