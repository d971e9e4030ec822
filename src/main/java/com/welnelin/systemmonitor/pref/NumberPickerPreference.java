/*
 * Dialog preference for a positive int. The stored value is shown as the summary, and the dialog
 * offers a text field with increment and decrement buttons. onSetInitialValue either loads the
 * persisted int or persists the XML default. onBindDialogView refills the field every time the
 * dialog opens. onClick and onDialogClosed both go through readInput, which clamps the text to at
 * least 1 and falls back to the current value when the text doesn't parse.
 */
package com.welnelin.systemmonitor.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.welnelin.systemmonitor.R;

/**
 * Dialog preference that keeps a whole number of at least 1, such as an update interval in
 * seconds, as an int.
 */
public class NumberPickerPreference extends DialogPreference implements View.OnClickListener {

    private static final int DEFAULT_VALUE = 1;

    private int value = DEFAULT_VALUE;
    private EditText input;

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.num_picker_preference);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The attribute read is android:defaultValue; 1 is used when it can't be read as an int.
        return a.getInt(index, DEFAULT_VALUE);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        value = restorePersistedValue ? getPersistedInt(DEFAULT_VALUE) : (Integer) defaultValue;
        // Writing the default at once means later getPersistedInt calls find a stored value.
        if (!restorePersistedValue)
            persistInt(value);
        setSummary(String.valueOf(value));
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        input = (EditText) view.findViewById(R.id.numpicker_input);
        input.setText(String.valueOf(value));
        view.findViewById(R.id.increment).setOnClickListener(this);
        view.findViewById(R.id.decrement).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the field, not value, so repeated taps build on each other: "5" plus increment
        // shows 6, and decrement on "1" leaves 1.
        int current = readInput();
        if (v.getId() == R.id.increment)
            current++;
        else if (current > 1)
            current--;
        input.setText(String.valueOf(current));
    }

    private int readInput() {
        try {
            // "0" or "-3" become 1, " 7 " becomes 7 after trim, and text that doesn't parse as an
            // int, including numbers too large for int, falls back to the current value.
            return Math.max(1, Integer.parseInt(input.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            int newValue = readInput();
            // If a change listener rejects the new value, value, the stored int and the summary
            // all stay as they were.
            if (callChangeListener(newValue)) {
                value = newValue;
                persistInt(value);
                setSummary(String.valueOf(value));
            }
        }
    }

    public int getValue() {
        return value;
    }
}
