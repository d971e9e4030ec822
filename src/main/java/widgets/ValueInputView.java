/*
 * Builds the same layout-around-edit-text frame as UrlInputView, without a watcher: the value and
 * hint go in together, and the value comes back trimmed.
 */
package widgets;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The one-line value field of the value dialogs: a TextInputLayout (child 0) holding the edit text.
 */
public class ValueInputView extends FrameLayout {
    private final TextInputLayout inputLayout;
    private final TextInputEditText editText;

    public ValueInputView(Context context) {
        super(context);
        inputLayout = new TextInputLayout(context);
        editText = new TextInputEditText(inputLayout.getContext());
        inputLayout.addView(editText);
        addView(inputLayout);
    }

    /**
     * Puts value in the field and hint on its layout; a null hint leaves none.
     */
    public void setValue(String value, String hint) {
        // Replaces the whole field, so a value typed earlier is lost even if this one is empty.
        editText.setText(value);
        inputLayout.setHint(hint);
    }

    /**
     * The field's text with leading and trailing spaces dropped.
     */
    public String getValue() {
        // A null Editable gives the empty string, so callers never see null; "  12 " gives "12".
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
