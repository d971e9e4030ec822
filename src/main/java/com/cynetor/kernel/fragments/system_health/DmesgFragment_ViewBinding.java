/*
 * Connects a DmesgFragment to its layout. It fills the fragment's container, dmesg list, progress
 * bar, search bar and occurrences text from source by id. It also gives the up and down controls
 * debounced listeners that call onUpClick and onDownClick. The up and down views are stored only
 * in this binding, because the fragment has no fields for them. unbind clears all of this once and
 * throws if it is called again.
 */
package com.cynetor.kernel.fragments.system_health;

import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class DmesgFragment_ViewBinding implements Unbinder {
  public DmesgFragment target;

  public View upView;

  public View downView;

  public DmesgFragment_ViewBinding(final DmesgFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.dmesg = Utils.findRequiredViewAsType(source, R.id.dmesg, "field 'dmesg'", RecyclerView.class);
    // If any required id is missing from source, or a view has the wrong type, construction stops
    // with the quoted description, and the fields assigned before it stay set.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchbar, "field 'searchBar'", ViewGroup.class);
    target.occurrences = Utils.findRequiredViewAsType(source, R.id.occurrences, "field 'occurrences'", TextView.class);
    // The up control is bound only for its click, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.up, "method 'onUpClick'");
    upView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "method 'onDownClick'");
    downView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownClick();
      }
    });
  }

  @Override
  public void unbind() {
    DmesgFragment target = this.target;
    // The null check guards against a second unbind, because target is nulled right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.dmesg = null;
    target.progressBar = null;
    target.searchBar = null;
    target.occurrences = null;

    // upView and downView are the only handles left to these views, so the listeners, which
    // capture the fragment, are removed through them.
    upView.setOnClickListener(null);
    upView = null;
    downView.setOnClickListener(null);
    downView = null;
  }
}
