/*
 * Wires a profile row. It binds the title TextView and attaches debounced click handlers that
 * forward clicks on R.id.parent, android.R.id.icon2 and android.R.id.icon1 to the holder's
 * onItemClick, onDeleteClick and onEditClick. Unbinding clears only title; the click listeners
 * stay on their views.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ProfileManager$PerAppProfilesAdapter$ViewHolder$$ViewBinder<T extends com.cynetor.kernel.fragments.ProfileManager.PerAppProfilesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.parent, "method 'onItemClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled its
    // queued work after the first one, so a quick double tap makes a single call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // target is declared final so that this anonymous listener can call the holder later.
          target.onItemClick(v);
        }
      });
    view = finder.findRequiredView(source, android.R.id.icon2, "method 'onDeleteClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onDeleteClick(v);
        }
      });
    view = finder.findRequiredView(source, android.R.id.icon1, "method 'onEditClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onEditClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
