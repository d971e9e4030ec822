/*
 * Handles a tap on the little-cluster list of the input boost dialog. The tapped entry is resolved
 * against App.device.getCachedFiles() and written as "0:" plus the value into the first token of
 * the activity's space-separated tunables string, and the rebuilt string is applied. A FileTunable
 * gets applyValue and a per-app profile Parameter gets setValue, and each change is followed by a
 * post to App.pluginManager. The dialog is then cancelled.
 */
package com.cynetor.kernel.activities;

import android.view.View;
import android.widget.AdapterView;

import com.cynetor.kernel.abstracts.PerAppProfilesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.ParameterHolder;
import com.cynetor.kernel.model.TunableHolder;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FileTunable;

import org.apache.commons.lang3.StringUtils;

class LittleClusterItemClickListener implements AdapterView.OnItemClickListener {

    final ClusterListShowListener parent;

    LittleClusterItemClickListener(ClusterListShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {
        String chosenTunable = (String) parent.getItemAtPosition(position);
        // The lookup uses the same list the little-cluster adapter displays, so the raw item maps
        // back to an entry of that list.
        chosenTunable = CpuUtils.findByPrefix(App.device.getCachedFiles(),
                chosenTunable);

        String[] tokens = this.parent.activity.tunables.split(" ");

        if (tokens.length > 0) {
            // For example, tunables "0:1000 4:1500" and a resolved value of 800 give "0:800
            // 4:1500"; the other tokens stay untouched.
            tokens[0] = "0:" + chosenTunable;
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
            this.parent.dialog.cancel();
        }
    }
}
