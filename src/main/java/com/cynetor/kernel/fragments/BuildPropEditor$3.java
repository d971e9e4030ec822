/*
 * Same rule as BuildPropEditor$2 but checks validator.getInput(0): the dialog.g(-1) button is
 * enabled only when the field has text and that input is non-empty.
 */
package com.cynetor.kernel.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.app.AlertDialog;

import widgets.UrlInputView;

class BuildPropEditor$3 implements TextWatcher {
    public final AlertDialog dialog;
    public final UrlInputView validator;

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(
            CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(
            CharSequence s, int start, int before, int count) {
        // For example, a non-empty field with input 0 empty gives false, and the button stays
        // disabled.
        dialog.g(-1).setEnabled(s.length() > 0 && !TextUtils.isEmpty(validator.getInput(0)));
    }

    public BuildPropEditor$3(AlertDialog dialog, UrlInputView validator) {
        this.dialog = dialog;
        this.validator = validator;
    }
}
