/*
 * Fills the five view fields of one list row's holder from the row's view tree, and clears them on
 * unbind. Each lookup uses findRequiredView, so a row layout missing any of these ids fails at
 * bind time with a message naming the field. castView then converts the found view to the field's
 * declared type.
 */
package com.cynetor.kernel.fragments;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class KernelSettings$ItemsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<KernelSettings$ItemsAdapter$ViewHolder> {
  @Override public void bind(ButterKnife.Finder finder, final KernelSettings$ItemsAdapter$ViewHolder target, Object source) {
    // There is no cast here because the field is declared as a plain View.
    target.clickableView = finder.findRequiredView(source, R.id.child_clickable_view, "field 'clickableView'");
    target.info = finder.castView(finder.findRequiredView(source, android.R.id.icon1, "field 'info'"), android.R.id.icon1, "field 'info'");
    target.title = finder.castView(finder.findRequiredView(source, android.R.id.title, "field 'title'"), android.R.id.title, "field 'title'");
    target.summary = finder.castView(finder.findRequiredView(source, android.R.id.summary, "field 'summary'"), android.R.id.summary, "field 'summary'");
    target.setOnBoot = finder.castView(finder.findRequiredView(source, android.R.id.icon, "field 'setOnBoot'"), android.R.id.icon, "field 'setOnBoot'");
  }

  @Override public void unbind(KernelSettings$ItemsAdapter$ViewHolder target) {
    target.clickableView = null;
    target.info = null;
    target.title = null;
    target.summary = null;
    target.setOnBoot = null;
  }
}
