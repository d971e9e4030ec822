/*
 * Looks up the inner container, recycler view, hint text and dismiss button and assigns them to
 * the BatteryLifeLabs fields. A DebouncingOnClickListener forwards dismiss clicks to
 * onDismissClick. The three colour fields are resolved with ContextCompat.getColor from the source
 * view's context. unbind works only once, because it nulls the target first and throws on any
 * second call. It clears the four view fields and the dismiss listener but leaves the colour
 * values as they are.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class BatteryLifeLabs_ViewBinding implements Unbinder {
  private BatteryLifeLabs target;

  private View dismissView;

  public BatteryLifeLabs_ViewBinding(final BatteryLifeLabs target, View source) {
    this.target = target;

    View view;
    target.innerContainer = Utils.b(source, R.id.inner_container, "field 'innerContainer'", ViewGroup.class);
    target.recyclerView = Utils.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tip = Utils.b(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'onDismissClick'");
    target.dismiss = Utils.c(view, R.id.dismiss, "field 'dismiss'", Button.class);
    // The dismiss view is kept so unbind can remove its listener.
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDismissClick();
      }
    });
    // The colours are resolved at bind time from the inflated layout's context and are not updated
    // afterwards.
    Context context = source.getContext();
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorDarkTeal = ContextCompat.getColor(context, R.color.teal_900);
    target.grey900 = ContextCompat.getColor(context, R.color.md_grey_900);
  }

  @Override
  public void unbind() {
    BatteryLifeLabs target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.innerContainer = null;
    target.recyclerView = null;
    target.tip = null;
    target.dismiss = null;

    // The listener is removed before the reference is dropped, so the detached button no longer
    // calls onDismissClick.
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
