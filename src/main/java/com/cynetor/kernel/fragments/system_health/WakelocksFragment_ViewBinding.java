/*
 * Connects a WakelocksFragment to its layout. It fills the fragment's recyclerView,
 * wakelockBlocker and header from source by id. The blocker view also gets a debounced listener
 * that calls onBlockerClick. The binding keeps its own blockerView reference, so unbind can remove
 * that listener after nulling the fragment's fields; a second unbind throws.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class WakelocksFragment_ViewBinding implements Unbinder {
  public WakelocksFragment target;

  public View blockerView;

  public WakelocksFragment_ViewBinding(final WakelocksFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the wakelockBlocker field and the click handler, and castView then
    // requires the view to be a TextView.
    view = Utils.findRequiredView(source, R.id.blocker, "field 'wakelockBlocker' and method 'onBlockerClick'");
    target.wakelockBlocker = Utils.castView(view, R.id.blocker, "field 'wakelockBlocker'", TextView.class);
    blockerView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers here, this one passes the clicked view to the fragment.
        target.onBlockerClick(v);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    WakelocksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wakelockBlocker = null;
    target.header = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // fragment.
    blockerView.setOnClickListener(null);
    blockerView = null;
  }
}
