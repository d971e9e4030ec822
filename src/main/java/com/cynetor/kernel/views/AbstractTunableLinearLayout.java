/*
 * Same binding scheme as the card variant, minus the card view: after inflation, views are looked
 * up by framework ids and exposed as public fields. Subclasses or adapters fill them afterwards.
 * Everything stays null until inflation completes.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class AbstractTunableLinearLayout extends LinearLayout {

    @Bind(android.R.id.icon)
    public ImageView ivSetOnBoot;

    @Bind(android.R.id.title)
    public TextView tvTitle;

    @Bind(android.R.id.summary)
    public TextView tvSummary;

    @Bind(android.R.id.icon1)
    public ImageView ivInfo;

    /**
     * Optional; when the layout has no icon2, binding leaves this null rather than failing, so
     * callers must check it.
     */
    @Nullable
    @Bind(android.R.id.icon2)
    public ImageView ivIcon2;

    public AbstractTunableLinearLayout(Context context) {
        super(context);
    }

    public AbstractTunableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTunableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If any of the four required ids is absent from the inflated children, this call fails
        // instead of leaving a null field.
        ButterKnife.bind(this);
    }
}
