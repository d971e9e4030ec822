/*
 * Feeds the static Automation.items list into a RecyclerView: each row is inflated from the row
 * layout without attaching it to the parent, shows one entry after a fixed action prefix, and the
 * item count follows the list size.
 */
package com.cynetor.kernel.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynetor.kernel.R;

public class Automation$ItemsAdapter extends RecyclerView.Adapter<Automation$ItemsAdapter$ViewHolder> {
    private final LayoutInflater inflater;

    public Automation$ItemsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public Automation$ItemsAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Automation$ItemsAdapter$ViewHolder(inflater.inflate(R.layout.automation_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Automation$ItemsAdapter$ViewHolder holder, int position) {
        // For example, an entry "gaming" is shown as the prefix immediately followed by "gaming";
        // %s uses toString, so entries that are not strings also format.
        holder.name.setText(String.format("%s%s", "com.example.kernel.AUTOMATION.", Automation.items.get(position)));
    }

    @Override
    public int getItemCount() {
        return Automation.items.size();
    }
}
