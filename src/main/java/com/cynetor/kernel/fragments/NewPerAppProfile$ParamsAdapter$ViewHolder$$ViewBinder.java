/*
 * Wires a row ViewHolder to its inflated item layout. bind fills title and summary from the
 * platform title and summary ids and attaches a ParamItemClickListener to the parent view; unbind
 * nulls the two text fields.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.cynetor.kernel.R;

public class NewPerAppProfile$ParamsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NewPerAppProfile$ParamsAdapter$ViewHolder> {
  @Override public void bind(final Finder finder, final NewPerAppProfile$ParamsAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, android.R.id.summary, "field 'summary'");
    target.summary = finder.castView(view, android.R.id.summary, "field 'summary'");
    // The parent view is looked up only to attach the click handler and is not stored on the
    // target, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.parent, "method 'onItemClick'");
    view.setOnClickListener(new ParamItemClickListener(this, target));
  }

  @Override public void unbind(NewPerAppProfile$ParamsAdapter$ViewHolder target) {
    target.title = null;
    target.summary = null;
  }
}
