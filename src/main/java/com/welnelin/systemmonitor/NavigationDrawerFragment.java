/*
 * Shows a navigation drawer whose clickable entries report their view IDs to the host activity,
 * which must implement NavigationListener or onAttach throws. onCreateView inflates the layout and
 * stores the container of the entries, so selectItem and removeUnlistedItems must run only after
 * it. selectItem highlights one entry and resets the previously highlighted one with padding,
 * background and text color cached the first time it finds an entry; removeUnlistedItems drops
 * clickable entries not present in a given list.
 */
package com.welnelin.systemmonitor;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.color.AttrResources;
import com.welnelin.systemmonitor.color.LayoutRes;

import java.util.List;

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    private NavigationListener listener;
    /**
     * First child of the inflated root; its direct children are the menu entries.
     */
    private ViewGroup drawerLayout;
    /**
     * Entry currently highlighted, reset when another entry is selected.
     */
    private TextView selectedView;
    private Context context;

    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    /**
     * Set once the default look has been captured from the first entry selectItem finds, before it
     * is highlighted.
     */
    private boolean stylesCached;
    private int selectedBackgroundRes;
    private int defaultTextColor;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails early if the host activity cannot receive selection callbacks.
            listener = (NavigationListener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException("Activity Must implement MenuItemSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(LayoutRes.drawer_layout, null);

        drawerLayout = (ViewGroup) viewGroup.getChildAt(0);

        // Only direct children that are clickable get the listener, so headers and dividers stay
        // inert.
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            if (child.isClickable()) {
                child.setOnClickListener(this);
            }
        }

        return viewGroup;
    }

    @Override
    public void onClick(View v) {
        // The host tells entries apart by their view ID.
        listener.onTabSelected(v.getId());
    }

    /**
     * menuId is the entry view ID and itemId a color resource used as the highlight background.
     */
    public void selectItem(Integer menuId, int itemId) {
        try {
            TextView menuItem = (TextView) drawerLayout.findViewById(menuId);
            if (menuItem != null) {
                if (!stylesCached) {
                    paddingLeft = menuItem.getPaddingLeft();
                    paddingRight = menuItem.getPaddingRight();
                    paddingTop = menuItem.getPaddingTop();

                    TypedArray a = context.getTheme().
                            obtainStyledAttributes(new int[]{AttrResources.selectableItemBackground});
                    selectedBackgroundRes = a.getResourceId(0, 0);
                    defaultTextColor = menuItem.getTextColors().getDefaultColor();
                    a.recycle();
                    
                    stylesCached = true;
                }

                if (selectedView != null) {
                    selectedView.setBackgroundResource(selectedBackgroundRes);
                    // Padding is re-applied because a new background drawable can replace the
                    // view's padding.
                    selectedView.setPadding(paddingLeft, paddingTop, paddingRight, paddingTop);
                    selectedView.setTextColor(defaultTextColor);
                }

                selectedView = menuItem;
                selectedView.setBackgroundColor(getResources().getColor(itemId));
                selectedView.setTextColor(Color.WHITE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Membership is checked through DrawerItemKey equality on each child ID.
     */
    public void removeUnlistedItems(List visibleItemsList) {
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            if (child.isClickable()) {
                if (!visibleItemsList.contains(new DrawerItemKey(child.getId()))) {
                    drawerLayout.removeView(child);
                    // Removal shifts the later children down one index, so the same index is
                    // checked again.
                    i--;
                }
            }
        }
    }
}
