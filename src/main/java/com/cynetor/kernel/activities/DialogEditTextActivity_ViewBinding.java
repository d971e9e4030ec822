/*
 * Fills the view fields of a DialogEditTextActivity from a source view hierarchy and routes clicks
 * on the two framework button ids to its onNegativeClick and onPositiveClick handlers. The
 * constructor does all lookups at once; unbind reverses every assignment and may run only once,
 * since it nulls target first and a second call throws.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class DialogEditTextActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the already-unbound flag.
   */
  private DialogEditTextActivity target;

  /**
   * Both button views are kept so unbind can detach their click listeners, whose anonymous classes
   * capture target.
   */
  private View negativeView;

  private View positiveView;

  public DialogEditTextActivity_ViewBinding(final DialogEditTextActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.title = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'title'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, android.R.id.edit, "field 'editText'", EditText.class);
    // android.R.id.button1 is bound as 'negative' and button2 as 'positive'; a missing id or wrong
    // view type fails here, with the quoted description in the message.
    view = Utils.findRequiredView(source, android.R.id.button1, "field 'negative' and method 'onNegativeClick'");
    target.negative = Utils.castView(view, android.R.id.button1, "field 'negative'", Button.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button2, "field 'positive' and method 'onPositiveClick'");
    target.positive = Utils.castView(view, android.R.id.button2, "field 'positive'", Button.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public final void unbind() {
    DialogEditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.title = null;
    target.editText = null;
    target.negative = null;
    target.positive = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
