/*
 * Holds no state, and the private constructor keeps it from being created; both helpers only call
 * dismiss on the dialog they are given.
 */
package androidx.Core;

import android.app.Dialog;
import android.content.DialogInterface;

/** Closes a Dialog, or any DialogInterface. */
final class DialogHelper {

    private DialogHelper() {
    }

    static void dispose(Dialog dialog) {
        dialog.dismiss();
    }

    static void close(DialogInterface dialog) {
        dialog.dismiss();
    }
}
