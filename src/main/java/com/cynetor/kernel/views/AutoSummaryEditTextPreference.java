/*
 * Shows the stored text of an edit-text preference as its summary, so the row displays its current
 * value. The four constructors only pass their arguments through to the platform's matching
 * constructors.
 */
package com.cynetor.kernel.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.preference.EditTextPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AutoSummaryEditTextPreference extends EditTextPreference {

    @TargetApi(21)
    public AutoSummaryEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AutoSummaryEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoSummaryEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSummaryEditTextPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        final String text = getText();
        // An empty or unset value returns null instead of an empty string.
        return TextUtils.isEmpty(text) ? null : text;
    }
}
