/*
 * Lists frequency strings for an input-boost picker. When one is clicked, it rewrites a
 * space-separated per-core parameter string so that one core carries the chosen frequency and
 * certain other cores are set to 0. The setters must be called before any click: paramsString
 * supplies the current value, clusterMode chooses which core is boosted, layoutState is the object
 * that receives the new value, and clusterIndex travels with ParamItem change events. The rebuilt
 * value is stored on layoutState and an event for that type is posted.
 */
package com.cynetor.kernel.internal;

import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.ParamItemChanged;
import com.cynetor.kernel.events.SysfsParamChanged;
import com.cynetor.kernel.profiles.params.ParamItem;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.SysfsParam;
import com.cynetor.kernel.utils.TextFormat;

public class InputBoostHmpAdapter extends ListAdapter<String, InputBoostHmpAdapter.ViewHolder> {

    /**
     * Receives the rebuilt value. Only a SysfsParam or a ParamItem is acted on; any other type
     * leaves the change unapplied.
     */
    private Parcelable layoutState;
    private int clusterIndex;
    /**
     * Space-separated entries whose index is the core number, written as core:frequency, for
     * example "0:300 1:300 2:300 3:300".
     */
    private String paramsString;
    /**
     * True boosts core 0 and zeroes the cores below the first big core; false boosts the first big
     * core and zeroes every core after it.
     */
    private boolean clusterMode;
    private CpuUtils.ValuePickerDialog selectionListener;

    public InputBoostHmpAdapter() {
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(String s, String other) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(String s, String other) {
                return false;
            }
        });
    }

    public void setParamsString(String paramsString) {
        this.paramsString = paramsString;
    }

    public void setClusterMode(boolean clusterMode) {
        this.clusterMode = clusterMode;
    }

    public void setLayoutState(Parcelable layoutState) {
        this.layoutState = layoutState;
    }

    public void setClusterIndex(int clusterIndex) {
        this.clusterIndex = clusterIndex;
    }

    public void setSelectionListener(CpuUtils.ValuePickerDialog selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items stay raw frequency strings and only the displayed text is formatted, so the click
        // handler reads the unformatted value back from the list.
        holder.title.setText(TextFormat.formatFrequency(getItem(position)));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @OnClick
        protected void onFreqClick() {
            String freq = getItem(g());
            if (clusterMode) {
                // Boost cpu0 and clear the remaining cores up to the first big core
                String[] params = paramsString.split(" ");
                if (params.length > 0) {
                    params[0] = "0:" + freq;
                    // The loop stops at the first big core or at the end of the array, whichever
                    // comes first, so a short string is never indexed past its length.
                    for (int i = 1; i < CpuUtils.getFirstBigCpu() && i < params.length; i++) {
                        params[i] = String.valueOf(i + ":0");
                    }
                    // Joining with single spaces restores the original layout; trim then removes
                    // any space at either end before the value is stored.
                    String value = TextUtils.join(" ", params);
                    if (layoutState instanceof SysfsParam) {
                        ((SysfsParam) layoutState).setValue(value.trim());
                        App.eventBus.d(new SysfsParamChanged((SysfsParam) layoutState));
                    } else if (layoutState instanceof ParamItem) {
                        ((ParamItem) layoutState).setValue(value.trim());
                        App.eventBus.d(new ParamItemChanged((ParamItem) layoutState, clusterIndex));
                    }
                }
            } else {
                // Boost the first big core and clear every core after it
                String[] params = paramsString.split(" ");
                if (params.length > 0) {
                    int cpuIndex = CpuUtils.getFirstBigCpu();
                    // If the string has no entry for the first big core, nothing is written and no
                    // event is posted. Example: "0:300 1:300 2:300 3:300" with first big core 2
                    // and freq "960" becomes "0:300 1:300 2:960 3:0".
                    if (params.length > cpuIndex) {
                        params[cpuIndex] = String.valueOf(cpuIndex + ":" + freq);

                        for (int i = (cpuIndex + 1); i < params.length; i++) {
                            params[i] = String.valueOf(i + ":0");
                        }
                        String value = TextUtils.join(" ", params);
                        if (layoutState instanceof SysfsParam) {
                            ((SysfsParam) layoutState).setValue(value.trim());
                            App.eventBus.d(new SysfsParamChanged((SysfsParam) layoutState));
                        } else if (layoutState instanceof ParamItem) {
                            ((ParamItem) layoutState).setValue(value.trim());
                            App.eventBus.d(new ParamItemChanged((ParamItem) layoutState, clusterIndex));
                        }
                    }
                }
            }

            if (selectionListener != null) {
                selectionListener.e_();
            }
        }
    }
}
