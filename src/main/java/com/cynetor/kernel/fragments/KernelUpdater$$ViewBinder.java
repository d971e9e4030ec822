/*
 * Connects the KernelUpdater fragment's fields and click handlers to views in the layout that
 * ButterKnife.bind is given, and clears those fields again on unbind. bind looks each id up in
 * source. Only the toolbar lookup is required, so every layout the fragment inflates must contain
 * my_toolbar; every other lookup is optional, which is why the fragment null-checks those fields
 * before use. The share button and xda_layout get debounced click listeners that forward to
 * onShareClick and onXdaClick, and unbind nulls the same nine fields that bind set.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class KernelUpdater$$ViewBinder<T extends KernelUpdater> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // A missing my_toolbar makes this required lookup throw, so binding fails for any layout
        // without it; the optional lookups below pass null as their description.
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.my_toolbar, "field 'toolbar'");
        view = finder.findOptionalView(source, R.id.swipe_to_refresh_layout, null);
        target.mSwipeToRefreshLayout = finder.castView(view, R.id.swipe_to_refresh_layout, "field 'mSwipeToRefreshLayout'");
        view = finder.findOptionalView(source, R.id.share_layout, null);
        target.mShareLayout = view;
        view = finder.findOptionalView(source, R.id.empty_textview, null);
        target.tvEmptyView = finder.castView(view, R.id.empty_textview, "field 'tvEmptyView'");
        view = finder.findOptionalView(source, R.id.card_xda_layout, null);
        target.mCardXdaLayout = view;
        view = finder.findOptionalView(source, R.id.card_kernel_update_available, null);
        target.cardUpdateAvailable = finder.castView(view, R.id.card_kernel_update_available, "field 'cardUpdateAvailable'");
        view = finder.findOptionalView(source, R.id.card_kernel_up_to_date, null);
        target.cardUpToDate = finder.castView(view, R.id.card_kernel_up_to_date, "field 'cardUpToDate'");
        view = finder.findOptionalView(source, R.id.card_kernel_not_supported, null);
        target.cardNotSupported = finder.castView(view, R.id.card_kernel_not_supported, "field 'cardNotSupported'");
        view = finder.findOptionalView(source, R.id.share, null);
        target.share = finder.castView(view, R.id.share, "field 'share'");
        // view still holds the share lookup here, so the listener is attached only when the layout
        // has that button, and rapid repeat taps are debounced before reaching onShareClick.
        if (view != null) {
            view.setOnClickListener(
                    new butterknife.internal.DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                final android.view.View v
                        ) {
                            target.onShareClick(v);
                        }
                    });
        }
        // xda_layout has no field of its own; it is looked up only to attach the click that calls
        // onXdaClick.
        view = finder.findOptionalView(source, R.id.xda_layout, null);
        if (view != null) {
            view.setOnClickListener(
                    new butterknife.internal.DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                final android.view.View v
                        ) {
                            target.onXdaClick(v);
                        }
                    });
        }
    }

    @Override
    public void unbind(final T target) {

        target.toolbar = null;
        target.mSwipeToRefreshLayout = null;
        target.mShareLayout = null;
        target.tvEmptyView = null;
        target.mCardXdaLayout = null;
        target.cardUpdateAvailable = null;
        target.cardUpToDate = null;
        target.cardNotSupported = null;
        target.share = null;
    }

}
