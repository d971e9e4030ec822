/*
 * Row view for file entries that, after inflation, binds icon, title and summary by framework ids
 * into public fields for adapter code to fill. All three fields are required and stay null until
 * inflation ends.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class FileManagerViewGroup extends LinearLayout {

    @Bind(android.R.id.icon)
    public ImageView ivIcon;

    @Bind(android.R.id.title)
    public TextView tvTitle;

    @Bind(android.R.id.summary)
    public TextView tvSummary;

    public FileManagerViewGroup(Context context) {
        super(context);
    }

    public FileManagerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FileManagerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so the children are present; any of the three ids missing from the
        // layout makes binding fail.
        ButterKnife.bind(this);
    }
}
