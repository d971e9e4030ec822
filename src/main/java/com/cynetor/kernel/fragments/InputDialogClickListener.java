package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import widgets.UrlInputView;

/**
 * Positive button of the input dialogs; kind tells which dialog it serves. Kind 1
 * (AddNewTunableFragment) keeps the entered path among the custom tunables, with the file's
 * current content. An empty field does nothing.
 */
class InputDialogClickListener implements DialogInterface.OnClickListener {
    private final int kind;
    private final DialogFragment fragment;
    private final UrlInputView input;

    public InputDialogClickListener(int kind, DialogFragment fragment, UrlInputView input) {
        this.kind = kind;
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        switch (kind) {
            case 1:
                App.context.getSharedPreferences("custom_tunables", Context.MODE_PRIVATE).edit()
                        .putString(text, FileUtils.readFileOrDefault(text))
                        .apply();
                break;
        }
    }
}
