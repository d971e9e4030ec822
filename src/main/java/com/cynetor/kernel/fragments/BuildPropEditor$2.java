/*
 * Keeps the dialog button returned by dialog.g(-1) enabled only while the watched field has text
 * and validator.getInput(1) is non-empty.
 */
package com.cynetor.kernel.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import widgets.UrlInputView;

class BuildPropEditor$2 implements TextWatcher {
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
        View okButton = dialog.g(-1);
        // Only onTextChanged acts. For example, typing into the field while input 1 is still empty
        // leaves the button disabled, and clearing the field always disables it.
        if (s.length() > 0) {
            okButton.setEnabled(!TextUtils.isEmpty(validator.getInput(1)));
        } else {
            okButton.setEnabled(false);
        }
    }

    public BuildPropEditor$2(AlertDialog dialog, UrlInputView validator) {
        this.dialog = dialog;
        this.validator = validator;
    }
}
