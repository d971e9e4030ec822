/*
 * Adapts a list of FileTunable items to rows, and reuses row views through a ViewHolder kept in
 * each row's tag. getView writes the item's defaultValue as the title, its formatted current value
 * and its saved state into the row, and tags the views with the item or its path. onTunableChanged
 * swaps in an updated tunable by matching defaultValue and then redraws the list.
 */
package com.cynetor.kernel.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.FileTunable;

import java.util.List;

public class SocTunablesAbstractActivity$ItemsAdapter extends ArrayAdapter<FileTunable> {
    final SocTunablesAbstractActivity activity;

    /**
     * A single listener instance is attached to the clickable view of every row of this adapter.
     */
    private View.OnClickListener clickListener = new TunableItemClickListener(this);

    public List tunables;

    public LayoutInflater inflater;

    public int layoutResId;

    public SocTunablesAbstractActivity$ItemsAdapter(SocTunablesAbstractActivity activity, Context context, int layoutResId, List objects) {
        super(context, layoutResId, objects);
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        tunables = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocTunablesAbstractActivity$ItemsAdapter$ViewHolder holder;
        FileTunable item = (FileTunable) tunables.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new SocTunablesAbstractActivity$ItemsAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else holder = (SocTunablesAbstractActivity$ItemsAdapter$ViewHolder) convertView.getTag();

        // Tags are rewritten on every call because a recycled row still carries the previous
        // item's tags.
        holder.title.setText(item.defaultValue);
        holder.title.setTag(item);
        holder.summary.setText(activity.formatValue(item.path, item.currentValue));
        holder.info.setTag(item.path);
        holder.setOnBoot.setTag(item);
        holder.setOnBoot.setChecked(item.hasSavedValue());
        holder.clickableView.setTag(holder);
        holder.clickableView.setOnClickListener(clickListener);

        return convertView;
    }

    @b.a.a.c_2
    public void onTunableChanged(TunableHolder holder) {
        // Only the first row whose defaultValue matches is replaced. If nothing matches, the list
        // stays as it is, but the refresh below still runs.
        for (int i = 0; i < tunables.size(); i++) {
            if (((FileTunable) tunables.get(i)).defaultValue.equals(holder.tunable.defaultValue)) {
                tunables.set(i, holder.tunable);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
