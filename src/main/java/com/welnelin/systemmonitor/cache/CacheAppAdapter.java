/*
 * Binds the fragment's apps list to list rows, each showing the app label, icon and formatted
 * cache size, a per-row delete control and a selection highlight. It reads apps, selectedApps and
 * actionMode straight from CacheFragment, so whoever changes them must call notifyDataSetChanged
 * afterwards. Row taps, long presses and delete taps go to listener objects created here for each
 * bound item.
 */
package com.welnelin.systemmonitor.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.format.AppCacheInfo;
import com.welnelin.systemmonitor.format.Formatters;

class CacheAppAdapter extends BaseAdapter {
    final CacheFragment fragment;
    CacheAppAdapter(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Until the first scan result arrives apps is null, so the list shows no rows.
        return fragment.apps != null ? fragment.apps.size() : 0 ;
    }

    @Override
    public Object getItem(int arg0) {
        return fragment.apps.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Ids are positions, so they change whenever the list is replaced.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field below is set on each call and nothing from the
        // previous item remains visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(LayoutRes.cache_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
        ImageView imageView = (ImageView) convertView.findViewById(android.R.id.icon);

        final AppCacheInfo item = (AppCacheInfo) getItem(position);
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // Label and icon are loaded the first time the row is shown and cached on the item. If the
        // package is not found, the package name is shown and name stays null, so the lookup runs
        // again on the next bind.
        if (item.name == null) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(item.packageName, 0);
                item.name = info.loadLabel(packageManager).toString();
                item.icon = info.loadIcon(packageManager);
                title.setText(item.name);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                title.setText(item.packageName);
            }
        }
        else {
            title.setText(item.name);
        }
        if (item.icon != null) {
            imageView.setImageDrawable(item.icon);
        }
        else {
            // Clears the recycled row's previous icon when this item has none.
            imageView.setImageBitmap(null);
        }

        text2.setText(Formatters.formatBytes(item.size));

        // Listeners are rebuilt on each bind because a recycled row may now stand for a different
        // item.
        convertView.findViewById(ResourceIds.delete).setOnClickListener(new SingleItemClearClickListener(this, item));
        
        boolean selected = fragment.selectedApps.contains(item);
        View layout = convertView.findViewById(ResourceIds.cacheItemLayout);
        // In contextual mode the per-row delete control and its separator are hidden, so clearing
        // goes through the mode's delete item instead.
        if (fragment.actionMode != null) {
            convertView.findViewById(ResourceIds.delete).setVisibility(View.GONE);
            convertView.findViewById(ResourceIds.separator).setVisibility(View.GONE);
        }
        else {
            convertView.findViewById(ResourceIds.delete).setVisibility(View.VISIBLE);
            convertView.findViewById(ResourceIds.separator).setVisibility(View.VISIBLE);
        }
        layout.setSelected(selected);
        layout.setOnLongClickListener(new AppLongClickListener(this, item));
        layout.setOnClickListener(new AppClickListener(this, item));

        return convertView;
    }

}
