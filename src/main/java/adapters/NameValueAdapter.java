/*
 * Shows a list of string arrays in Android's two-line list row, with element 0 on the first line
 * and element 1 on the second.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists {name, value} pairs, one two-line row each.
 */
public class NameValueAdapter extends RecyclerView.Adapter<NameValueAdapter.ViewHolder> {
    /**
     * Each array needs at least two elements, or binding its row throws
     * ArrayIndexOutOfBoundsException. The list is held by reference, so its owner must notify
     * after changing it.
     */
    private final List<String[]> items;

    public NameValueAdapter(List<String[]> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position)[0]);
        holder.value.setText(items.get(position)[1]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            value = itemView.findViewById(android.R.id.text2);
        }
    }
}
