/*
 * Wraps a TextInputEditText in a TextInputLayout inside this frame, so the text sits in the field
 * and the hint floats on the layout; callers set both, watch edits, and read back the trimmed
 * text.
 */
package widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The one-line text field of the input dialogs: a TextInputLayout (child 0) holding the edit text.
 */
public class UrlInputView extends FrameLayout {
    private final TextInputLayout inputLayout;
    private final TextInputEditText editText;

    public UrlInputView(Context context) {
        super(context);
        inputLayout = new TextInputLayout(context);
        // The edit text is built with the layout's context rather than the outer one, so both
        // views share the layout's context.
        editText = new TextInputEditText(inputLayout.getContext());
        inputLayout.addView(editText);
        addView(inputLayout);
    }

    /**
     * Puts text in the field and hint on its layout; a null hint leaves none.
     */
    public void setTextAndHint(String text, String hint) {
        editText.setText(text);
        inputLayout.setHint(hint);
    }

    /**
     * Each call adds a watcher and none is removed, so calling twice leaves both watchers running
     * on every edit.
     */
    public void setTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * The field's text with leading and trailing spaces dropped.
     */
    public String getText() {
        // Never returns null: a null Editable gives the empty string, and "  a b " gives "a b".
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
