/*
 * Colours the dialog's underline according to whether the watched view has focus.
 */
package com.cynetor.kernel.abstracts;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cynetor.kernel.R;

/**
 * The dialog's edit box: its underline takes the accent colour while the box has focus, grey
 * otherwise.
 */
class FocusListener implements View.OnFocusChangeListener {
    final DialogAbstract$AbstractDialog dialog;

    FocusListener(DialogAbstract$AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // mUnderLine is null when the layout has no underline, or after dismissal has unbound the
        // views, and the focus change is then ignored.
        if (dialog.mUnderLine != null) {
            dialog.mUnderLine.setBackgroundColor(hasFocus
                    ? ContextCompat.getColor(view.getContext(), R.color.colorAccent) : Color.GRAY);
        }
    }
}
