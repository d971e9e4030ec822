/*
 * Wires a DrawerAdapter.ViewHolder to its inflated row. The constructor looks up the drawer_item
 * view, stores it in the holder as a TextView and sends debounced clicks on it to
 * onDrawerItemClick. unbind reverses all of this, and a second call throws because the holder
 * reference is already null.
 */
package com.cynetor.kernel.internal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class DrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DrawerAdapter.ViewHolder viewHolder;
    private View clickedView;

    public DrawerAdapter$ViewHolder_ViewBinding(final DrawerAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        View view = Utils.findRequiredView(source, R.id.drawer_item, "field 'drawerItem' and method 'onDrawerItemClick'");
        viewHolder.drawerItem = Utils.castView(view, R.id.drawer_item, "field 'drawerItem'", TextView.class);
        // The clicked view is kept here so unbind can still detach the listener after the holder's
        // field has been cleared.
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                viewHolder.onDrawerItemClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DrawerAdapter.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this reference first is what sends any later unbind call into the
            // IllegalStateException branch.
            this.viewHolder = null;
            viewHolder.drawerItem = null;
            clickedView.setOnClickListener(null);
            clickedView = null;
        }
    }
}
