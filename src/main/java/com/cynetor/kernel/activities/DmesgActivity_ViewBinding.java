/*
 * Looks up the app bar, toolbar, dmesg RecyclerView and progress bar in the source layout and
 * assigns them to the matching DmesgActivity fields when the binding is constructed. unbind clears
 * all four fields. It works only once per binding: it nulls the stored target first and throws
 * IllegalStateException on any later call. No click listeners are set here, so unbind has nothing
 * else to detach.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;

public class DmesgActivity_ViewBinding implements Unbinder {
  private DmesgActivity target;

  public DmesgActivity_ViewBinding(DmesgActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.dmesg = Utils.findRequiredViewAsType(source, R.id.dmesg, "field 'dmesg'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DmesgActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.dmesg = null;
    target.progressBar = null;
  }
}
