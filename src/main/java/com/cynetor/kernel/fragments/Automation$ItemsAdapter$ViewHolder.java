/*
 * Holds one row of the automation list; the constructor binds its text view, and a tap copies the
 * row's shown text, including the prefix the adapter adds, to the clipboard.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.utils.ClipboardUtils;

public class Automation$ItemsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.item) public TextView name;

    public Automation$ItemsAdapter$ViewHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.item)
    public void onClick(TextView textView) {
        ClipboardUtils.copyToClipboard(textView.getText().toString());
    }
}
