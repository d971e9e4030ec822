/*
 * Dismisses the dialog it was built with on any click of the view it is attached to.
 */
package com.cynetor.kernel.abstracts;

import android.view.View;

/**
 * Button1 of DialogAbstract$AbstractDialog: closes the dialog.
 */
class ClickListener implements View.OnClickListener {
    final DialogAbstract$AbstractDialog dialog;

    ClickListener(DialogAbstract$AbstractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
