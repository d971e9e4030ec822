/*
 * Holds the views of one tunable row so that getView can refill a recycled row without looking its
 * views up again. The constructor fills the annotated fields from the row view and keeps the
 * adapter that created it.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.views.ImageViewInfo;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

class SocTunablesAbstractActivity$ItemsAdapter$ViewHolder {
    @Bind(R.id.child_clickable_view)
    View clickableView;
    @Bind(android.R.id.icon1)
    ImageViewInfo info;
    @Bind(android.R.id.title)
    TextView title;
    @Bind(android.R.id.summary)
    TextView summary;
    @Bind(android.R.id.icon)
    ImageViewSetOnBoot setOnBoot;
    /**
     * Final reference back to the adapter that built this holder.
     */
    final SocTunablesAbstractActivity$ItemsAdapter adapter;

    SocTunablesAbstractActivity$ItemsAdapter$ViewHolder(SocTunablesAbstractActivity$ItemsAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
