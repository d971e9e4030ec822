/*
 * Holds the five views of one inflated list row, looked up once by the ButterKnife bind in the
 * constructor. It also keeps the adapter that created it, so a recycled row can be refilled
 * without new view lookups.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.views.ImageViewInfo;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

class KernelSettings$ItemsAdapter$ViewHolder {
    @Bind(android.R.id.title)
    TextView title;
    @Bind(android.R.id.summary)
    TextView summary;
    @Bind(android.R.id.icon)
    ImageViewSetOnBoot setOnBoot;
    @Bind(android.R.id.icon1)
    ImageViewInfo info;
    @Bind(R.id.child_clickable_view)
    View clickableView;
    final KernelSettings$ItemsAdapter adapter;

    KernelSettings$ItemsAdapter$ViewHolder(KernelSettings$ItemsAdapter itemsAdapter, View view) {
        super();
        adapter = itemsAdapter;
        // Binding has to happen here, because the adapter reads clickableView right after
        // construction.
        ButterKnife.bind(this,view);
    }

}
