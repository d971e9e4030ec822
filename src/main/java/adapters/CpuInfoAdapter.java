/*
 * Shows a fixed number of CPU rows, set at construction, and fills each row from the list last
 * passed to update, turning kHz strings into whole MHz. The row count never depends on that list,
 * so all cores stay listed even when a read returns fewer entries.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per CPU core: its name and current frequency ("offline" when the core reads none).
 */
public class CpuInfoAdapter extends RecyclerView.Adapter<CpuInfoAdapter.ViewHolder> {
    private final int cpus;
    /**
     * Starts empty, so every row reads offline until update is first called.
     */
    private List<String> frequencies = new ArrayList<>();

    public CpuInfoAdapter(int cpus) {
        this.cpus = cpus;
    }

    /** The cores' frequencies in kHz, as read from scaling_cur_freq, in core order. */
    public void update(List<String> frequencies) {
        this.frequencies = frequencies;
        // The new list may differ in length as well as in content, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText("CPU " + position);
        // A core past the end of the list gets an empty string, which fails to parse and so shows
        // offline, as does any text that is not a whole number. For example, " 1804800\n" trims to
        // 1804800, and integer division shows 1804 MHz.
        String khz = position < frequencies.size() ? frequencies.get(position).trim() : "";
        try {
            holder.value.setText(Long.parseLong(khz) / 1000 + " MHz");
        } catch (NumberFormatException e) {
            holder.value.setText("offline");
        }
    }

    @Override
    public int getItemCount() {
        return cpus;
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
