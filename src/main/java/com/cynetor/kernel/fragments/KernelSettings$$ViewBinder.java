/*
 * Wires the fragment's toolbar and list view fields to views found by id in the given source, and
 * clears both fields on unbind so the fragment no longer holds the old view tree.
 */
package com.cynetor.kernel.fragments;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class KernelSettings$$ViewBinder implements ButterKnife.ViewBinder<KernelSettings> {
  @Override public void bind(ButterKnife.Finder finder, final KernelSettings target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'"), R.id.my_toolbar, "field 'toolbar'");
    target.listView = finder.castView(finder.findRequiredView(source, android.R.id.list, "field 'listView'"), android.R.id.list, "field 'listView'");
  }

  @Override public void unbind(KernelSettings target) {
    target.toolbar = null;
    target.listView = null;
  }
}
