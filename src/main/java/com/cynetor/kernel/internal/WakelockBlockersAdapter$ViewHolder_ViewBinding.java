/*
 * Wires a WakelockBlockersAdapter.ViewHolder to its row layout: the constructor finds the title
 * and summary TextViews and stores them on the holder, and routes debounced clicks on the delete
 * view to onDelete. unbind undoes all of this.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class WakelockBlockersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WakelockBlockersAdapter.ViewHolder target;

  /**
   * Kept so that unbind removes the click listener from the same view the constructor set it on.
   */
  private View deleteView;

  public WakelockBlockersAdapter$ViewHolder_ViewBinding(final WakelockBlockersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelete(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WakelockBlockersAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
