/*
 * Connects a ManualFlasher.FilesAdapter.ViewHolder to its row layout. The constructor fills the
 * holder's icon, title and summary fields from the source view and sends clicks on R.id.row to
 * onRowClick. unbind undoes both steps.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class ManualFlasher$FilesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManualFlasher.FilesAdapter.ViewHolder target;

  /**
   * Kept so that unbind removes the listener from the same row view it was set on.
   */
  private View rowView;

  public ManualFlasher$FilesAdapter$ViewHolder_ViewBinding(final ManualFlasher.FilesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.icon = Utils.b(source, android.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.b(source, android.R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.b(source, android.R.id.summary, "field 'summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.row, "method 'onRowClick'");
    rowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the holder captured by the constructor, not the field, which unbind sets to null.
        target.onRowClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManualFlasher.FilesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.summary = null;

    rowView.setOnClickListener(null);
    rowView = null;
  }
}
