/*
 * Supplies one list row per tunable, reading the fragment's tunables list directly rather than
 * ArrayAdapter's own storage; getCount and getItem are overridden so the ListView sees that shared
 * list. Each row shows the tunable's name and formatted value. It also tags its child views with
 * the tunable, or with its path, for the row's listeners. A tunable change replaces the matching
 * list entry and redraws the rows.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ShellUtils;

public class KernelSettings$ItemsAdapter extends ArrayAdapter {

    public LayoutInflater inflater;
    public int layoutResId;
    private View.OnClickListener clickListener;
    final KernelSettings settings;

    public KernelSettings$ItemsAdapter(KernelSettings settings, Context context, int layoutResource) {
        super(context, layoutResource);
        this.settings = settings;
        this.clickListener = new TunableClickListener(this);
        inflater = LayoutInflater.from(context);
        layoutResId = layoutResource;
    }

    /**
     * The position indexes straight into the fragment's list, and the cast assumes that every
     * element is a FileTunable.
     */
    public FileTunable getTunable(int position) {
        return (FileTunable) this.settings.tunables.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        KernelSettings$ItemsAdapter$ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so the shared click listener is
        // attached only once, when the row is first inflated.
        if (view == null) {
            view = inflater.inflate(layoutResId, parent, false);
            viewHolder = new KernelSettings$ItemsAdapter$ViewHolder(this, view);
            viewHolder.clickableView.setOnClickListener(clickListener);
            view.setTag(viewHolder);
        } else {
            viewHolder = (KernelSettings$ItemsAdapter$ViewHolder) view.getTag();
        }
        FileTunable fileTunable = getTunable(position);
        // The title shows the tunable's defaultValue field, which is also the key that
        // onTunableChanged matches on.
        viewHolder.title.setText(fileTunable.defaultValue);
        viewHolder.summary.setText(KernelSettings.formatValueFor(settings, fileTunable.path, fileTunable.currentValue));
        viewHolder.info.setTag(fileTunable.path);
        viewHolder.setOnBoot.setTag(fileTunable);
        // Because row views are reused, the on-boot indicator is set on every call. It is checked
        // only when the tunable has a saved value.
        viewHolder.setOnBoot.setChecked(fileTunable.hasSavedValue());
        viewHolder.clickableView.setTag(fileTunable);
        return view;
    }

    @Override
    public Object getItem(int i) {
        return getTunable(i);
    }

    @b.a.a.c_2
    public void onTunableChanged(TunableHolder tunableHolder) {
        for (int i = 0; i < getCount(); i++) {
            // Only the first entry whose defaultValue matches is replaced. If none matches, the
            // list stays unchanged, but the rows are still redrawn.
            if (getTunable(i).defaultValue.equals(tunableHolder.tunable.defaultValue)) {
                settings.tunables.set(i, tunableHolder.tunable);
                break;
            }
        }
        notifyDataSetChanged();
        // For the I/O scheduler tunable only, a shell command is built from the cat string
        // resource and the tunable's path. Its results go to a callback that holds this adapter
        // and the change.
        if (tunableHolder.tunable.defaultValue.equals(App.getResString(R.string.io_scheduler)))
            ShellUtils.runCommandsWithOptions(new TunableListCallback(this, tunableHolder), true, new String[]{App.getFormattedString(R.string.cat, tunableHolder.tunable.path)});
    }

    @Override
    public int getCount() {
        return this.settings.tunables.size();
    }

}
