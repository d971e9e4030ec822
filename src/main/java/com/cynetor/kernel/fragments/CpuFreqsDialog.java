package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import tunables.FileTunable;
import util.Utils;

public class CpuFreqsDialog extends androidx.fragment.app.s_2 {

    public static CpuFreqsDialog newInstance(ArrayList<String> tunablesArray, FileTunable fileTunable) {
        CpuFreqsDialog cpuFreqsDialog = new CpuFreqsDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("tunables", tunablesArray);
        bundle.putParcelable("fileTunable", fileTunable);
        cpuFreqsDialog.e0(bundle);
        return cpuFreqsDialog;
    }

    @Override
    public Dialog m0(Bundle savedInstanceState) {

        // The keys must match the ones written in newInstance.
        ArrayList<String> tunables = l.getStringArrayList("tunables");
        FileTunable fileTunable = (FileTunable) l.getParcelable("fileTunable");

        int cur;
        // Governor names are looked up unchanged, but any other path holds a frequency that is
        // formatted first so it can match the list entries; indexOf gives -1 when nothing matches.
        if (fileTunable.path.equals("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor")) {
            cur = tunables.indexOf(fileTunable.value);
        } else {
            String freq = Utils.formatFreq(fileTunable.value);
            cur = tunables.indexOf(freq);
        }

        aa.l_2 builder = new aa.l_2(l());
        // Dialog title
        ((androidx.appcompat.app.e_2) builder.i_2).d = fileTunable.title;
        builder.l((CharSequence[]) tunables.toArray(
                new String[tunables.size()]), cur, new ChoiceClickListener(tunables, fileTunable, 0));
        return builder.n();
    }

    @Override
    public void K() {
        Dialog dialog = this.r0;
        if (dialog != null && s()) {
            dialog.setDismissMessage(null);
        }
        super.K();
    }
}
