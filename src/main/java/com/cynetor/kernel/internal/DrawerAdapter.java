/*
 * Backs the navigation drawer list, where each row shows a DrawerItem's icon and title. The row at
 * selectedPosition gets a solid primary-colour background and the other rows get a ripple. A click
 * on a row goes through ViewHolder.onDrawerItemClick to setSelectedPosition, which calls that
 * item's listener with its position and title, stores the position and redraws every row.
 * Separately, showFragment maps a position to one of twelve screen fragments and swaps it into the
 * given activity's container view.
 */
package com.cynetor.kernel.internal;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.Automation;
import com.cynetor.kernel.fragments.BackupRestore;
import com.cynetor.kernel.fragments.BatteryLifeLabs;
import com.cynetor.kernel.fragments.BatteryMonitor;
import com.cynetor.kernel.fragments.CoreControl;
import com.cynetor.kernel.fragments.CpuManager;
import com.cynetor.kernel.fragments.DisplayControl;
import com.cynetor.kernel.fragments.FrancoKernelUpdater;
import com.cynetor.kernel.fragments.KernelSettings;
import com.cynetor.kernel.fragments.NewSystemHealth;
import com.cynetor.kernel.fragments.PerAppProfiles;
import com.cynetor.kernel.fragments.PerformanceProfiles;

public class DrawerAdapter extends ListAdapter<DrawerItem, DrawerAdapter.ViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * click.
     */
    private int selectedPosition = 0;

    public DrawerAdapter() {
        super(new DiffUtil.ItemCallback<DrawerItem>() {
            @Override
            public boolean areItemsTheSame(DrawerItem drawerItem, DrawerItem other) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(DrawerItem drawerItem, DrawerItem other) {
                return false;
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The position must index an existing item, because selectItem reads that item straight away
     * to call its listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        selectItem(selectedPosition);
    }

    /**
     * Calls the item's own listener before storing the index. It then calls notifyDataSetChanged
     * so every visible row rebinds; without that, the old row would keep its highlight and the new
     * one would not get it.
     */
    private void selectItem(int itemPosition) {
        DrawerItem drawerItem = getItem(itemPosition);

        drawerItem.getListener().onSelected(itemPosition, drawerItem.getTitle());
        selectedPosition = itemPosition;

        notifyDataSetChanged();
    }

    /**
     * Positions 0 to 11 each map to one fragment class, created by name through App.context, so
     * position 5, for example, gives a CpuManager fragment. Any other position yields null.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return Fragment.instantiate(App.context, FrancoKernelUpdater.class.getName());
            case 1:
                return Fragment.instantiate(App.context, BatteryLifeLabs.class.getName());
            case 2:
                return Fragment.instantiate(App.context, NewSystemHealth.class.getName());
            case 3:
                return Fragment.instantiate(App.context, BatteryMonitor.class.getName());
            case 4:
                return Fragment.instantiate(App.context, BackupRestore.class.getName());
            case 5:
                return Fragment.instantiate(App.context, CpuManager.class.getName());
            case 6:
                return Fragment.instantiate(App.context, CoreControl.class.getName());
            case 7:
                return Fragment.instantiate(App.context, KernelSettings.class.getName());
            case 8:
                return Fragment.instantiate(App.context, DisplayControl.class.getName());
            case 9:
                return Fragment.instantiate(App.context, PerformanceProfiles.class.getName());
            case 10:
                return Fragment.instantiate(App.context, PerAppProfiles.class.getName());
            case 11:
                return Fragment.instantiate(App.context, Automation.class.getName());
        }
        return null;
    }

    public void showFragment(AppCompatActivity activity, int position) {
        Fragment fragment = createFragment(position);
        // A null fragment, from a position outside 0 to 11, leaves the current screen untouched
        // and starts no transaction.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // replace removes whatever fragment occupies R.id.container and adds the new one with
            // the open transition set above. commit schedules the change rather than running it
            // immediately.
            fragmentTransaction.replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DrawerItem drawerItem = getItem(position);

        // The icon goes in the left compound-drawable slot; the nulls leave the top, right and
        // bottom slots empty.
        holder.drawerItem.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(App.context, drawerItem.getIcon()),
                null,
                null,
                null
        );
        holder.drawerItem.setText(drawerItem.getTitle());
        // Picks the background by comparing positions. With selectedPosition 2, only the row bound
        // at position 2 gets a fresh colorPrimary ColorDrawable, and every other row gets the
        // ripple_teal drawable.
        holder.drawerItem.setBackground(position == selectedPosition
                ? new ColorDrawable(ContextCompat.getColor(holder.drawerItem.getContext(), R.color.colorPrimary))
                : ContextCompat.getDrawable(holder.drawerItem.getContext(), R.drawable.ripple_teal));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.drawer_item)
        TextView drawerItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        protected void onDrawerItemClick(View view) {
            // getAdapterPosition is read at click time, so the selection follows the item this row
            // shows now, not the one it first showed.
            setSelectedPosition(getAdapterPosition());
        }
    }
}
