/*
 * Closes whatever dialog it is attached to, whichever button was pressed, and does nothing else.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed.
 */
class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
