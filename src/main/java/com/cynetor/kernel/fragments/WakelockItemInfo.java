/*
 * Shows the details of one wakelock in a dialog. onCreateView inflates the layout, checks that
 * every title and value view exists, and binds only the name and the three value views.
 * onViewCreated then fills them from a WakelockInfo parcelable passed in the arguments. The
 * binding is cleared in onDestroyView.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.cynetor.kernel.R;

import com.welnelin.systemmonitor.format.Formatters;

import core.WakelockInfo;
import databinding.FragmentWakelockInfoBinding;

public class WakelockItemInfo extends DialogFragment {

    public FragmentWakelockInfoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wakelock_info, container, false);
        // Title views other than the name are only checked for presence and not kept, but a
        // missing one still aborts creation; missingId holds the ID being checked, so a missing
        // total_value yields an error naming it.
        int missingId = R.id.active_count_title;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.active_count_title) != null) {
            missingId = R.id.active_count_value;
            TextView activeCountValue = (TextView) ViewBindings.findChildViewById(view, R.id.active_count_value);
            if (activeCountValue != null) {
                missingId = R.id.name_title;
                TextView nameTitle = (TextView) ViewBindings.findChildViewById(view, R.id.name_title);
                if (nameTitle != null) {
                    missingId = R.id.total_title;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.total_title) != null) {
                        missingId = R.id.total_value;
                        TextView totalValue = (TextView) ViewBindings.findChildViewById(view, R.id.total_value);
                        if (totalValue != null) {
                            missingId = R.id.wakeup_count_title;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.wakeup_count_title) != null) {
                                missingId = R.id.wakeup_count_value;
                                TextView wakeupCountValue = (TextView) ViewBindings.findChildViewById(view, R.id.wakeup_count_value);
                                if (wakeupCountValue != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new FragmentWakelockInfoBinding(root, activeCountValue, nameTitle, totalValue, wakeupCountValue);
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
    public final void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires arguments that hold a WakelockInfo under the key "WakelockInfo", the class's
        // simple name; if the arguments are missing or lack that entry, this line or the next
        // throws NullPointerException.
        WakelockInfo info = getArguments().getParcelable(WakelockInfo.class.getSimpleName());

        binding.nameTitle.setText(info.name);
        // Counts are converted with String.valueOf, without any locale formatting.
        binding.activeCountValue.setText(String.valueOf(info.activeCount));
        binding.wakeupCountValue.setText(String.valueOf(info.wakeupCount));
        // Only the total time goes through Formatters.formatDuration, which also receives the
        // context.
        binding.totalValue.setText(Formatters.formatDuration(info.totalTime, getContext()));
    }
}
