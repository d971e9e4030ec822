/*
 * Row view that binds an icon, a title, a summary and two buttons named minus and plus into public
 * fields once inflation finishes. Code that drives the row sets these views directly.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class VoltagesViewGroup extends LinearLayout {

    @Bind(android.R.id.icon)
    public ImageView ivIcon;

    @Bind(android.R.id.title)
    public TextView tvTitle;

    @Bind(android.R.id.summary)
    public TextView tvSummary;

    /**
     * Unlike the tunable views, icon1 and icon2 are both required here, so a layout lacking either
     * fails to bind.
     */
    @Bind(android.R.id.icon1)
    public ImageView ivMinus;

    @Bind(android.R.id.icon2)
    public ImageView ivPlus;

    public VoltagesViewGroup(Context context) {
        super(context);
    }

    public VoltagesViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoltagesViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields are populated only from this point on; any earlier access sees null.
        ButterKnife.bind(this);
    }
}
