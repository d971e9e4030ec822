/*
 * Binds the ProfileManager fragment's recycler view and empty-state ViewStub from its root view;
 * unbind() nulls both and throws on a second call. It sets no listeners, since the fragment wires
 * the empty layout's button itself.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

import unnamed.BindingUtils;

public class ProfileManager_ViewBinding implements Unbinder {
  private ProfileManager target;

  public ProfileManager_ViewBinding(ProfileManager target, View source) {
    this.target = target;

    target.recyclerView = BindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.empty = BindingUtils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ProfileManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.empty = null;
  }
}
