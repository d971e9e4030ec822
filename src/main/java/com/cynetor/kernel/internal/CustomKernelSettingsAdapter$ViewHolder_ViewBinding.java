/*
 * Wires a CustomKernelSettingsAdapter.ViewHolder to its item view. The constructor finds each
 * required view in source, stores five of them in the holder's fields, and attaches listeners that
 * forward clicks and long clicks to the holder's methods. The four option views (description, add
 * description, rename, delete) each get their own click handler plus the shared long-click handler
 * isOptionsLongClick. unbind reverses all of this and may be called only once.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

public class CustomKernelSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to detect a second call.
   */
  private CustomKernelSettingsAdapter.ViewHolder target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View itemClickableView;
  private View descriptionView;
  private View addDescriptionView;
  private View renameView;
  private View deleteView;

  public CustomKernelSettingsAdapter$ViewHolder_ViewBinding(CustomKernelSettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field or method in that error.
    target.item = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ViewGroup.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, android.R.id.title, "field 'title'", TextView.class);
    target.summary = butterknife.internal.Utils.findRequiredViewAsType(source, android.R.id.summary, "field 'summary'", TextView.class);
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, android.R.id.icon, "field 'icon'", ImageViewSetOnBoot.class);
    target.tools = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", ViewGroup.class);
    // The row toggle uses a debouncing listener, which drops repeated clicks that arrive in quick
    // succession.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.child_clickable_view, "method 'onItemClick'");
    itemClickableView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.description, "method 'onDescriptionClick' and method 'isOptionsLongClick'");
    descriptionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionClick(p0);
      }
    });
    // The holder's result tells the view whether the long press was consumed; isOptionsLongClick
    // returns true in every case.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.isOptionsLongClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.add_description, "method 'onAddDescriptionClick' and method 'isOptionsLongClick'");
    addDescriptionView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDescriptionClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.isOptionsLongClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rename, "method 'onRenameClick' and method 'isOptionsLongClick'");
    renameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenameClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.isOptionsLongClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick' and method 'isOptionsLongClick'");
    deleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.isOptionsLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomKernelSettingsAdapter.ViewHolder target = this.target;
    // A second unbind fails fast here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder fields and the listeners drops the references between the views and the
    // holder.
    target.item = null;
    target.title = null;
    target.summary = null;
    target.icon = null;
    target.tools = null;

    itemClickableView.setOnClickListener(null);
    itemClickableView = null;
    descriptionView.setOnClickListener(null);
    descriptionView.setOnLongClickListener(null);
    descriptionView = null;
    addDescriptionView.setOnClickListener(null);
    addDescriptionView.setOnLongClickListener(null);
    addDescriptionView = null;
    renameView.setOnClickListener(null);
    renameView.setOnLongClickListener(null);
    renameView = null;
    deleteView.setOnClickListener(null);
    deleteView.setOnLongClickListener(null);
    deleteView = null;
  }
}
