/*
 * Holds no state, cannot be instantiated, and its one helper only calls dismiss.
 */
package androidx.Core;

import android.app.AlertDialog;

/** Closes an AlertDialog. */
final class DialogStrings {

    private DialogStrings() {
    }

    static void hide(AlertDialog dialog) {
        dialog.dismiss();
    }
}
