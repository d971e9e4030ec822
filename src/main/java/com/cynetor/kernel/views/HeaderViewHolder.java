/*
 * Holds one RecyclerView header row and exposes its container, title and caret image as public
 * fields for an adapter to fill.
 */
package com.cynetor.kernel.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.header)
    public ViewGroup header;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.caret)
    public ImageView icon;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the three fields from itemView by id here, so they are set before the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }

}
