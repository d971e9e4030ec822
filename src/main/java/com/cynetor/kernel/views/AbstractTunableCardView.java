/*
 * Base row view that, once its XML children are inflated, looks them up by id and exposes them as
 * public fields. Code that fills the row then reads and sets those fields directly. The fields
 * stay null until onFinishInflate has run, so they must not be used from a constructor.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class AbstractTunableCardView extends LinearLayout {

    /**
     * Bound by the app's own id, unlike the others, which use framework ids that the row layout
     * must reuse.
     */
    @Bind(R.id.card_view)
    public View mCardView;

    @Bind(android.R.id.icon)
    public ImageView ivSetOnBoot;

    @Bind(android.R.id.title)
    public TextView tvTitle;

    @Bind(android.R.id.summary)
    public TextView tvSummary;

    @Bind(android.R.id.icon1)
    public ImageView ivInfo;

    /**
     * Marked nullable, so a layout without icon2 still binds and this field is simply left null.
     * Every other field is required.
     */
    @Nullable
    @Bind(android.R.id.icon2)
    public ImageView ivIcon2;

    public AbstractTunableCardView(Context context) {
        super(context);
    }

    public AbstractTunableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTunableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to follow super.onFinishInflate, since the child views only exist once
        // inflation has finished.
        ButterKnife.bind(this);
    }
}
