/*
 * Shows the battery labs screen: a scrollable layout with a dismiss button, an inner container, a
 * recycler view and a tip text. J inflates the layout and builds the binding, and onViewCreated
 * registers an observer and a click handler on the dismiss button. Q changes the activity title
 * and registers a second observer, and K drops the binding.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.google.android.material.button.MaterialButton;

import adapters.CpuAdapter;
import util.ObserverUtils;

public class Tips extends Fragment {

    public CpuAdapter tipsBinding;
    public a0.i binding;

    @Override
    public final View J(LayoutInflater inflater,
                        ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_battery_life_labs, container, false);
        // Views are checked in a fixed order and missingId is updated before each lookup, so the
        // exception names the first child that is missing.
        int missingId = R.id.dismiss;
        MaterialButton dismiss = (MaterialButton) o2.h0_2.u(view, R.id.dismiss);
        if (dismiss != null) {
            missingId = R.id.inner_container;
            LinearLayout innerContainer = (LinearLayout) o2.h0_2.u(view, R.id.inner_container);
            if (innerContainer != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) o2.h0_2.u(view, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.tip;
                    TextView tip = (TextView) o2.h0_2.u(view, R.id.tip);
                    if (tip != null) {
                        NestedScrollView root = (NestedScrollView) view;
                        binding = new a0.i(root, dismiss, innerContainer, recyclerView, tip, 13);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void K() {
        binding = null;
        M = true;
    }

    @Override
    public final void Q() {
        // The cast below requires a MainActivity host; any other host makes it throw
        // ClassCastException.
        M = true;

        // Change the title shown by the activity to the battery labs title
        ((TextView) ((MainActivity) l()).binding.k)
                .setText(R.string.battery_labs_title);

        // The two observers differ only in their arguments: ConfirmAction 13 with TipsCallback 1
        // here, and 12 with 0 in onViewCreated.
        ObserverUtils.observe(w(), new ConfirmAction(13),
                new TipsCallback(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding must already have been set by J here, since the dismiss button is read from it.
        ObserverUtils.observe(w(), new ConfirmAction(12), new TipsCallback(this, 0));

        // Set OnClickListener for the dismiss button
        ((MaterialButton) binding.h_2).setOnClickListener(new ActionCallback(4, this));
    }
}
