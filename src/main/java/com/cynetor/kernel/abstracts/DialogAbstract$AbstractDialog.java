/*
 * Base dialog without a title bar whose views are all optional. ButterKnife binds whichever of the
 * title, summary, two buttons, edit text and underline the layout contains and leaves the rest
 * null. onCreate wires button1 to a ClickListener, colors button2 with the accent color and gives
 * the edit text a FocusListener. Getters expose the views, and dismiss unbinds them.
 */
package com.cynetor.kernel.abstracts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

public class DialogAbstract$AbstractDialog extends Dialog {
        private View.OnClickListener clickListener;
        @Bind(android.R.id.text1) @Nullable protected TextView tvTitle;
        @Bind(android.R.id.text2) @Nullable protected TextView tvSummary;
        @Bind(android.R.id.button1) @Nullable protected Button bButton1;
        @Bind(android.R.id.button2) @Nullable protected Button bButton2;
        @Bind(android.R.id.edit) @Nullable protected EditText mEditText;
        @Bind(R.id.underline) @Nullable protected View mUnderLine;

        public DialogAbstract$AbstractDialog(Context context) {
            super(context);
            this.clickListener = new ClickListener(this);
            // Android requires window features to be requested before content is set, so this runs
            // in the constructor.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
            if (bButton1 != null)
                bButton1.setOnClickListener(clickListener);
            if (bButton2 != null)
                bButton2.setTextColor(ContextCompat.getColor(App.context, R.color.colorAccent));
            if (mEditText != null)
                mEditText.setOnFocusChangeListener(new FocusListener(this));
        }

        /**
         * These getters return null for a view the layout lacks.
         */
        public TextView getTitleView() {
            return tvTitle;
        }

        public TextView getSummaryView() {
            return tvSummary;
        }

        public Button getButton1() {
            return bButton1;
        }

        public Button getButton2() {
            return bButton2;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Unbinding happens after the window is dismissed, releasing the view references the
            // dialog holds.
            ButterKnife.unbind(this);
        }
    }
