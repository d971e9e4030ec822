/*
 * Binds and clears the four view fields of a FileManager. bind looks up each view by id in the
 * source and casts it to the field's type, except the empty view, which stays a plain View. unbind
 * sets all four fields back to null.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

@SuppressWarnings("ALL")
public class FileManager$$ViewBinder implements ButterKnife.ViewBinder<FileManager> {
  @Override public void bind(final ButterKnife.Finder finder, final FileManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
    // The list and empty views use platform ids, so the fragment's layout must declare
    // android.R.id.list and android.R.id.empty. findRequiredView fails if any of the four ids is
    // absent.
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.path_layout, "field 'pathLayout'");
    target.pathLayout = finder.castView(view, R.id.path_layout, "field 'pathLayout'");
  }

  @Override public void unbind(FileManager target) {
    target.toolbar = null;
    target.listView = null;
    target.empty = null;
    target.pathLayout = null;
  }
}
