/*
 * Copies a string to the app-wide clipboard and confirms with a short toast.
 */
package com.cynetor.kernel.utils;

import android.content.ClipData;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class ClipboardUtils {

    public static void copyToClipboard(String add) {
        // The same text serves as both the clip label and its content.
        ClipData clip = ClipData.newPlainText(add, add);
        App.clipboard.setPrimaryClip(clip);
        Toast.makeText(App.context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

    }

}
