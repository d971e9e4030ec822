/*
 * Debounced through ButterKnife's base class, which drops quick repeat taps; a tap that gets
 * through calls the list dialog's onClick with the add-new-profile view.
 */
package com.cynetor.kernel.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to the list dialog's add-new-profile view; passes the view to onClick.
 */
class AddProfileClickListener extends DebouncingOnClickListener {
    final GenericDialogs$ListDialog dialog;

    AddProfileClickListener(GenericDialogs$ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClick(view);
    }
}
