/*
 * Sets its dialog layout, binds the views with Butter Knife and gives the edit box a
 * PasswordHintFocusListener. Either button closes the screen unless a subclass overrides its
 * method.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;

/**
 * Dialog-style screen with a title, one edit box and two buttons. Subclasses fill the title and
 * hint in onPostCreate and act on the text in onPositiveClick.
 */
public class DialogEditTextActivity extends AppCompatActivity {

    @Bind(R.id.root) protected View rootView;
    @Bind(android.R.id.text1) protected TextView title;
    @Bind(android.R.id.edit) protected EditText editText;
    @Bind(android.R.id.button1) protected Button negative;
    @Bind(android.R.id.button2) protected Button positive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_edit_text);
        // Binding must follow setContentView, since the views come from that layout.
        ButterKnife.bind(this);

        editText.setOnFocusChangeListener(new PasswordHintFocusListener(this));
    }

    public void onPositiveClick(View view) {
        // The base action only closes the screen and does not read the entered text.
        finish();
    }

    public void onNegativeClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy sets every bound field to null, so nothing may use
        // those fields afterwards.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
