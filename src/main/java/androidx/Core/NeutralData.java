/*
 * Handles a dialog click by passing the dialog to a closing call picked by its runtime type.
 */
package androidx.Core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class NeutralData implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismissDialog(this, dialog);
    }

    // Closes the dialog by the most specific type it has.
    protected void dismiss(Object dialog) {
        // AlertDialog extends Dialog, so it must be tested first or the Dialog branch would catch
        // it.
        if (dialog instanceof AlertDialog) {
            DialogStrings.hide((AlertDialog) dialog);
        } else if (dialog instanceof Dialog) {
            DialogHelper.dispose((Dialog) dialog);
        } else {
            DialogHelper.close((DialogInterface) dialog);
        }
    }

    /**
     * The first argument must be a NeutralData, or the cast throws.
     */
    public static void dismissDialog(Object dialog, Object content) {
        ((NeutralData) dialog).dismiss(content);
    }
}
