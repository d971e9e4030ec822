/*
 * Binds the single RecyclerView of StuneBoostFragment from the source view and nulls it on unbind.
 * With no listeners there is nothing else to release, and a second unbind throws because target is
 * already null.
 */
package com.cynetor.kernel.fragments;

import internal.ButterKnifeUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class StuneBoostFragment_ViewBinding implements Unbinder {
  public StuneBoostFragment target;

  public StuneBoostFragment_ViewBinding(StuneBoostFragment target, View source) {
    this.target = target;

    target.recyclerView = ButterKnifeUtils.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StuneBoostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
