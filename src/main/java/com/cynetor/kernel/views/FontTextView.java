/*
 * A text view that applies a custom font named in XML. Every constructor passes its attributes to
 * applyStyledAttributes, which reads a font first from the referenced text appearance and then
 * from the view's own attribute. Each value found calls setFont, so the direct attribute replaces
 * the appearance font. setFont turns on anti-aliasing and loads the typeface through FontUtils.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cynetor.kernel.R;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);

        applyStyledAttributes(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyStyledAttributes(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyStyledAttributes(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyStyledAttributes(context, attrs);
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);

        // font from the text appearance first, a direct font attribute overrides it
        if (typedArray.hasValue(0)) {
            // If the value is not a resource reference, this falls back to the platform
            // TextAppearance style.
            final int style = typedArray.getResourceId(0, android.R.style.TextAppearance);
            final TypedArray typedArray1 = getContext().obtainStyledAttributes(style, R.styleable.FontTextAppearance);

            // An appearance without this entry leaves the current typeface unchanged.
            if (typedArray1.hasValue(3)) {
                setFont(typedArray1.getString(3));
            }

            // Both arrays are recycled once they have been read, so they return to the shared
            // pool. They must not be touched afterwards.
            typedArray1.recycle();
        }

        if (typedArray.hasValue(1)) {
            setFont(typedArray.getString(1));
        }

        typedArray.recycle();
    }

    public void setFont(String font) {
        // ORs in the flag so the paint flags already set are kept.
        this.setPaintFlags(this.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
        this.setTypeface(FontUtils.getTypeface(getContext(), font));
    }

}
