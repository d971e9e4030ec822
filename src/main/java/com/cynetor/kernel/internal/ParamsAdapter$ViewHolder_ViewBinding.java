/*
 * Binds a ParamsAdapter.ViewHolder to its row. The title and summary TextViews are filled into the
 * holder, and debounced clicks on the parent view go to onItemClick with that view. unbind nulls
 * both fields, detaches the click listener and clears the stored references, so a second call
 * throws IllegalStateException.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class ParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ParamsAdapter.ViewHolder viewHolder;
    private View parentView;

    public ParamsAdapter$ViewHolder_ViewBinding(final ParamsAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        // These are platform ids, so the row layout must use android:id/title and
        // android:id/summary, or findRequiredViewAsType fails.
        viewHolder.title = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'title'", TextView.class);
        viewHolder.summary = Utils.findRequiredViewAsType(source, android.R.id.summary, "field 'summary'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.parent, "method 'onItemClick'");
        parentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onItemClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        ParamsAdapter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            viewHolder.title = null;
            viewHolder.summary = null;
            this.parentView.setOnClickListener(null);
            parentView = null;
        }
    }
}
