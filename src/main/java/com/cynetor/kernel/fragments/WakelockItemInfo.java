package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cynetor.kernel.R;

import core.WakelockInfo;
import formatting.ValueFormatter;

/**
 * Dialog showing one wakelock's name, active count, wakeup count and total time, read from its
 * arguments.
 */
public class WakelockItemInfo extends DialogFragment {

    public a0.i binding;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_wakelock_info, container, false);
        // Title views are only checked for presence; only the four value views go into the
        // binding, and missingId names the first absent view.
        int missingId = R.id.active_count_title;
        if ((TextView) o2.h0_2.u(view, R.id.active_count_title) != null) {
            missingId = R.id.active_count_value;
            TextView activeCountValue = (TextView) o2.h0_2.u(view, R.id.active_count_value);
            if (activeCountValue != null) {
                missingId = R.id.name_title;
                TextView nameTitle = (TextView) o2.h0_2.u(view, R.id.name_title);
                if (nameTitle != null) {
                    missingId = R.id.total_title;
                    if ((TextView) o2.h0_2.u(view, R.id.total_title) != null) {
                        missingId = R.id.total_value;
                        TextView totalValue = (TextView) o2.h0_2.u(view, R.id.total_value);
                        if (totalValue != null) {
                            missingId = R.id.wakeup_count_title;
                            if ((TextView) o2.h0_2.u(view, R.id.wakeup_count_title) != null) {
                                missingId = R.id.wakeup_count_value;
                                TextView wakeupCountValue = (TextView) o2.h0_2.u(view, R.id.wakeup_count_value);
                                if (wakeupCountValue != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new a0.i(root, activeCountValue, nameTitle, totalValue, wakeupCountValue, 14);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void K() {
        // The binding is cleared before the superclass teardown runs.
        binding = null;
        super.K();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must hold a WakelockInfo under its simple class name; without it the lines
        // below fail on a null reference.
        WakelockInfo info = l.getParcelable(WakelockInfo.class.getSimpleName());

        ((TextView) binding.i_2).setText(info.name);
        ((TextView) binding.h_2).setText(String.valueOf(info.activeCount));
        ((TextView) binding.k).setText(String.valueOf(info.wakeupCount));
        ((TextView) binding.j).setText(ValueFormatter.formatDuration(info.totalTime));
    }
}
