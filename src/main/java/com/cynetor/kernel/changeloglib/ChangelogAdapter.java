package com.cynetor.kernel.changeloglib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows header rows (version and date) and text rows with their own layouts.
 */
public class ChangelogAdapter extends ArrayAdapter<ChangelogItem> {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_HEADER = 1;

    private int rowLayoutId;
    private int headerLayoutId;

    public ChangelogAdapter(Context context, List<ChangelogItem> rows) {
        // Resource 0 is passed because getView inflates its own layouts. Both setters have to be
        // called before the first getView, since the ids start at 0.
        super(context, 0, rows);
    }

    public void setRowLayoutId(int rowLayoutId) {
        this.rowLayoutId = rowLayoutId;
    }

    public void setHeaderLayoutId(int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
    }

    @Override
    public int getViewTypeCount() {
        // Because two view types are reported, the ListView only hands getView a convertView made
        // for the same type, so the reuse below never puts text into a header layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader() ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so no row can be tapped or selected.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChangelogItem item = getItem(position);
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(
                    item.isHeader() ? headerLayoutId : rowLayoutId, parent, false);
        }

        if (item.isHeader()) {
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.getVersion());
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.getDate());
        } else {
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.getText());
        }

        return view;
    }
}
