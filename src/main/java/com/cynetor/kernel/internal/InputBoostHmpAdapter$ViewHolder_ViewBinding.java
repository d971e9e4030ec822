/*
 * Connects an InputBoostHmpAdapter.ViewHolder to its row: the md_title TextView goes into the
 * holder's title field, and debounced clicks on the container view call onFreqClick. unbind clears
 * the title field, removes the click listener and drops both references; calling it again throws
 * IllegalStateException.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class InputBoostHmpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InputBoostHmpAdapter.ViewHolder viewHolder;
    private View containerView;

    public InputBoostHmpAdapter$ViewHolder_ViewBinding(final InputBoostHmpAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        viewHolder.title = Utils.findRequiredViewAsType(source, R.id.md_title, "field 'title'", TextView.class);
        // The container is only the click target and is not stored on the holder, so this binding
        // keeps its own reference for unbind to reach.
        View view = Utils.findRequiredView(source, R.id.container, "method 'onFreqClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onFreqClick();
            }
        });
    }

    @Override
    public void unbind() {
        InputBoostHmpAdapter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            viewHolder.title = null;
            containerView.setOnClickListener(null);
            containerView = null;
        }
    }
}
