/*
 * When DialogEditTextActivity's edit text gains focus, switches its raw input type to signed
 * numbers if the hint is a non-empty string of digits. For example, a hint of "300" triggers the
 * switch, but "3.5" or "-5" does not.
 */
package com.cynetor.kernel.activities;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

class PasswordHintFocusListener implements View.OnFocusChangeListener {

    final DialogEditTextActivity activity;

    PasswordHintFocusListener(DialogEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast assumes the hint is a String. Losing focus changes nothing, and this method
            // never resets the input type.
            String hint = (String) activity.editText.getHint();
            // Numeric hints get a signed number keyboard
            if (!TextUtils.isEmpty(hint) && StringUtils.isNumeric(hint)) {
                activity.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
        }
    }
}
