/*
 * Debounced click binding that forwards a tap on a NewPerAppProfile parameter row to its
 * ViewHolder.onItemClick, passing the clicked view along.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ParamItemClickListener extends DebouncingOnClickListener {
    final NewPerAppProfile$ParamsAdapter$ViewHolder holder;

    ParamItemClickListener(NewPerAppProfile$ParamsAdapter$ViewHolder$$ViewBinder binder, NewPerAppProfile$ParamsAdapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onItemClick(view);
    }
}
