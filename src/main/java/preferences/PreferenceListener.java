package preferences;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

/**
 * Summary provider and edit-text binder of the settings screens' number preferences; kind tells
 * which. TopMonSettings: 15 summarises the sample rate in ms, 16 and 17 let the sample rate and
 * the process count be typed as numbers only.
 */
public class PreferenceListener implements Preference.SummaryProvider<EditTextPreference>,
        EditTextPreference.OnBindEditTextListener {
    private final int kind;

    public PreferenceListener(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence provideSummary(EditTextPreference preference) {
        switch (kind) {
            case 15:
                return preference.getText() + " ms";
            default:
                return preference.getText();
        }
    }

    @Override
    public void onBindEditText(EditText editText) {
        switch (kind) {
            case 16:
            case 17:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setSelection(editText.getText().length());
                break;
        }
    }
}
