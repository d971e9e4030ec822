/*
 * Looks up the three HeaderViewHolder views by id and assigns them to its fields, then clears them
 * again on unbind; it is the Unbinder that ButterKnife.bind returns for such a holder.
 */
package com.cynetor.kernel.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {

    private HeaderViewHolder target;

    public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted field name appears in that error.
        target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ViewGroup.class);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.caret, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HeaderViewHolder target = this.target;
        // target is set to null on the first unbind, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.title = null;
        target.icon = null;
    }
}
