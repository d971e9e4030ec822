package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import cpu.CpuFrequencies;
import inputboost.InputBoostValues;
import items.ParameterItem;
import models.Parameter;
import utils.FrequencyUtils;

/**
 * The dialog's arguments are keyed by "parameter", "position" and "isLittleCluster", and m0 reads
 * them back by the same strings, so a key renamed here must be renamed there too.
 */
public class InputBoostHmp extends androidx.fragment.app.s_2 {

    public static InputBoostHmp newInstance(Parcelable item, int pos, boolean isLittleCluster){
        InputBoostHmp fragment = new InputBoostHmp();

        Bundle args = new Bundle();
        args.putParcelable("parameter", item);
        args.putInt("position", pos);
        args.putBoolean("isLittleCluster", isLittleCluster);
        fragment.e0(args);

        return fragment;
    }

    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        h0();
    }

    @Override
    public final void K() {
        Dialog dialog = this.r0;
        if (dialog != null && s())
            dialog.setDismissMessage(null);
        super.K();
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        Parcelable item = l.getParcelable("parameter");
        int pos = l.getInt("position");
        boolean isLittleCluster = l.getBoolean("isLittleCluster");

        // item must be a Parameter or a ParameterItem. Any other Parcelable fails this cast with a
        // ClassCastException.
        String clusterName = item instanceof Parameter
                ?  ((Parameter) item).name : ((ParameterItem) item).name;
        String value = (item instanceof Parameter
                ?  ((Parameter) item).value : ((ParameterItem) item).value);
        ArrayList<String> freq;
        int selectedFreq;
        boolean isCuClusterBig = false;
        boolean isCuClusterPrime = false;
        // The isLittleCluster flag wins over the name. Otherwise a case-sensitive "Big" or "Prime"
        // prefix picks the table, and the matching flag goes to the listener.
        if (isLittleCluster) {
            // This is a new list, so the listener owns its own copy instead of the shared
            // CpuFrequencies one.
            freq = new ArrayList<>(CpuFrequencies.getInstance().getLittleFrequencies());
            selectedFreq = InputBoostValues.littleFrequency(value);
        } else {
            if (clusterName.startsWith("Big")) {
                isCuClusterBig = true;
                freq = new ArrayList<>(CpuFrequencies.getInstance().getBigFrequencies());
                selectedFreq = InputBoostValues.bigFrequency(value);
            } else if (clusterName.startsWith("Prime")) {
                isCuClusterPrime = true;
                freq = new ArrayList<>(CpuFrequencies.getInstance().getPrimeFrequencies());
                selectedFreq = InputBoostValues.primeFrequency(value);
            } else {
                // Unknown cluster names fall back to the little cluster
                freq = new ArrayList<>(CpuFrequencies.getInstance().getLittleFrequencies());
                selectedFreq = InputBoostValues.littleFrequency(value);
            }
        }

        // The listener gets the raw freq list, not these display strings. A chosen index therefore
        // only means the same frequency if both lists keep the same order.
        ArrayList<String> frequencies = FrequencyUtils.toDisplayStrings(freq);
        aa.l_2 alertDialogBuilder = new aa.l_2(l());

        // dialog title
        ((androidx.appcompat.app.e_2) alertDialogBuilder.i_2).d = clusterName;
        // selectedFreq is matched as a decimal string against the raw entries. If nothing matches,
        // indexOf yields -1.
        alertDialogBuilder.l((CharSequence[]) frequencies.toArray(new String[0]),
                freq.indexOf(String.valueOf(selectedFreq)), new FrequencyChoiceListener(value, freq, isLittleCluster, isCuClusterBig, isCuClusterPrime, item, pos));

        return alertDialogBuilder.n();
    }
}
