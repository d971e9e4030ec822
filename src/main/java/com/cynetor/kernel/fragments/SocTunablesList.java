package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import helpers.FileTunable;

import java.util.ArrayList;

public class SocTunablesList extends androidx.fragment.app.s_2 {

    /**
     * The argument keys must match the ones m0 reads.
     */
    public static SocTunablesList newInstance(ArrayList<String> items, FileTunable fileTunable) {
        Bundle args = new Bundle();
        args.putStringArrayList("tunables", items);
        args.putParcelable("fileTunable", fileTunable);
        SocTunablesList fragment = new SocTunablesList();
        fragment.e0(args);
        return fragment;
    }

    @Override
    public final void K() {
        Dialog dialog = r0;
        if (dialog != null && s()) {
            dialog.setDismissMessage(null);
        }
        super.K();
    }

    @Override
    public final Dialog m0(Bundle bundle) {
        ArrayList<String> tunables = this.l.getStringArrayList("tunables");
        FileTunable fileTunable = this.l.getParcelable("fileTunable");
        // Exact match. It gives -1 when the current value is not listed, which leaves no item
        // checked.
        int checked = tunables.indexOf(fileTunable.value);

        // Entries with a MHz suffix are matched against the current value by their numeric part
        if (tunables.get(0).toLowerCase().contains("mhz")) {
            checked = -1;
            for (int index = 0; index < tunables.size(); index++) {
                String tunable = tunables.get(index).toLowerCase().replace("mhz", "").trim();
                if (fileTunable.value.startsWith(tunable)) {
                    checked = index;
                    break;
                }
            }
        }

        aa.l_2 builder = new aa.l_2(l());
        ((androidx.appcompat.app.e_2) builder.i_2).d = fileTunable.name;
        builder.l(tunables.toArray(new String[0]), checked, new ChoiceClickListener(tunables, fileTunable, 1));
        return builder.n();
    }
}
