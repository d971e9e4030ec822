/*
 * Assigns NewFlasher's six view fields from the inflated layout and clears them again on unbind.
 * The constructor looks each id up with ButterKnifeUtils.findRequiredView; unbind nulls those
 * fields and drops the target, so a second unbind throws.
 */
package com.cynetor.kernel.fragments;

import a.ButterKnifeUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class NewFlasher_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what marks the bindings as cleared.
   */
  public NewFlasher target;

  public NewFlasher_ViewBinding(NewFlasher target, View source) {
    this.target = target;

    target.container = ButterKnifeUtils.findRequiredView(source, R.id.container, "field 'container'", ViewGroup.class);
    target.flasherOptions = ButterKnifeUtils.findRequiredView(source, R.id.options, "field 'flasherOptions'", FrameLayout.class);
    target.kernels = ButterKnifeUtils.findRequiredView(source, R.id.kernels, "field 'kernels'", RecyclerView.class);
    target.refresh = ButterKnifeUtils.findRequiredView(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.flashLog = ButterKnifeUtils.findRequiredView(source, R.id.flash_log, "field 'flashLog'", ViewGroup.class);
    target.flashLogText = ButterKnifeUtils.findRequiredView(source, R.id.flash_log_text, "field 'flashLogText'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFlasher target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.flasherOptions = null;
    target.kernels = null;
    target.refresh = null;
    target.flashLog = null;
    target.flashLogText = null;
  }
}
