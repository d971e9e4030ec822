/*
 * Shows log lines in a RecyclerView. When a filter string is set, the first occurrence in each
 * line is emphasised with the primary color, bold type and 1.2x size. submitFilteredList records
 * the filter before handing the list to the diffing adapter, so rows bound from that list use the
 * new filter.
 */
package com.cynetor.kernel.internal;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.List;

public class DmesgAdapter extends ListAdapter<String, DmesgAdapter.ViewHolder> {

    /**
     * An empty filter means no highlighting; onBindViewHolder reads this field on each bind.
     */
    private String filter = "";
    /**
     * Resolved once from App.context when the adapter is constructed.
     */
    private final int highlightColor =
            androidx.core.content.ContextCompat.getColor(App.context, R.color.primary);

    public DmesgAdapter() {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(String oldItem, String newItem) {
                // Every pair of lines counts as the same item, so rows are matched by position and
                // the contents check decides which rows are rebound.
                return true;
            }

            @Override
            public boolean areContentsTheSame(String oldItem, String newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    public String getFilter() {
        return filter;
    }

    public void submitFilteredList(List<String> list, String filter) {
        this.filter = filter;
        submitList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dmesg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = getItem(position);

        if (TextUtils.isEmpty(filter)) {
            holder.line.setText(item);
        } else {
            // Only the first match is styled. For example, the filter "usb" in "usb 1-1: usb
            // device" gives start 0 and an exclusive end of 3.
            final int start = item.indexOf(filter);
            if (start != -1) {
                final SpannableString sp = new SpannableString(item);
                // All three spans share one range and use SPAN_EXCLUSIVE_EXCLUSIVE, so text
                // inserted at either edge would not take on the styling.
                sp.setSpan(new ForegroundColorSpan(highlightColor),
                        start, start + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StyleSpan(Typeface.BOLD),
                        start, start + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(1.2f),
                        start, start + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.line.setText(sp);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line)
        TextView line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
