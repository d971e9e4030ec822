/*
 * Handles a tap on the big-cluster list of the input boost dialog. It resolves the tapped entry to
 * a full value, writes it into the high-cluster CPU's slot of the InputBoostFreqHMP activity's
 * space-separated tunables string, and applies the rebuilt string. A FileTunable is written with
 * applyValue and a per-app profile Parameter with setValue, and either change is posted to
 * App.pluginManager. The dialog is then cancelled.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.AdapterView;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.ParameterHolder;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;

import org.apache.commons.lang3.StringUtils;

class BigClusterItemClickListener implements AdapterView.OnItemClickListener {

    final ClusterListShowListener parent;

    BigClusterItemClickListener(ClusterListShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {
        String chosenTunable = (String) parent.getItemAtPosition(position);
        // The tapped item is mapped through CpuUtils.findByPrefix against
        // App.device.getUnusedList(), the same list the big-cluster adapter shows.
        chosenTunable = CpuUtils.findByPrefix(App.device.getUnusedList(),
                chosenTunable);

        String[] tokens = this.parent.activity.tunables.split(" ");

        if (tokens.length > 0) {
            int cpu = CpuCluster.getHighClusterCpu();
            // The slot index equals the CPU number. For example, if getHighClusterCpu returns 4,
            // the fifth token becomes "4:" followed by the resolved value.
            tokens[cpu] = String.valueOf(cpu + ":" + chosenTunable);
            String finalTunable = StringUtils.join(tokens, " ").trim();
            if (this.parent.activity.fileTunable instanceof FileTunable) {
                ((FileTunable) this.parent.activity.fileTunable).applyValue(finalTunable);
                App.pluginManager.post(new
                        TunableHolder((FileTunable) this.parent
                                .activity.fileTunable));
            } else if (this.parent.activity.fileTunable instanceof PerAppProfilesAbstract.Parameter) {
                ((PerAppProfilesAbstract.Parameter) this.parent.activity.fileTunable).setValue(finalTunable);
                App.pluginManager.post(new
                        ParameterHolder((PerAppProfilesAbstract.Parameter) this.parent.activity
                        .fileTunable));
            }
            // Cancelling happens only when the string split into at least one token; otherwise the
            // dialog stays open and nothing is applied.
            this.parent.dialog.cancel();
        }
    }
}
