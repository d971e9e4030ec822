/*
 * Shows a single-choice list of one CPU cluster's frequencies for an input-boost setting and
 * passes the pick to FrequencyChoiceListener. newInstance packs the item, position and cluster
 * flag into arguments. onCreateDialog reads them back, picks the little, big or prime frequency
 * table and the current frequency parsed from the item's value, and checks that entry. The
 * instance is retained, and onDestroyView relies on that flag.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;

import com.cynetor.kernel.utils.CpuUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import cpu.CpuFrequencies;
import inputboost.InputBoostValues;
import items.ParameterItem;
import models.Parameter;

/**
 * The dialog's arguments are keyed by "parameter", "position" and "isLittleCluster", and
 * onCreateDialog reads them back by the same strings, so a key renamed here must be renamed there
 * too.
 */
public class InputBoostHmp extends DialogFragment {

    public static InputBoostHmp newInstance(Parcelable item, int pos, boolean isLittleCluster){
        InputBoostHmp fragment = new InputBoostHmp();

        Bundle args = new Bundle();
        args.putParcelable("parameter", item);
        args.putInt("position", pos);
        args.putBoolean("isLittleCluster", isLittleCluster);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // On a retained instance, clearing the dismiss message before super.onDestroyView keeps
        // the dialog from being dismissed when only its view is torn down, as on rotation.
        if (dialog != null && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is non-null only when arguments were set, as newInstance does; a missing
        // "position" reads back as 0.
        Parcelable item = getArguments().getParcelable("parameter");
        int pos = getArguments().getInt("position");
        boolean isLittleCluster = getArguments().getBoolean("isLittleCluster");

        // The item must be a Parameter or a ParameterItem; any other Parcelable fails the cast to
        // ParameterItem.
        String clusterName = item instanceof Parameter
                ?  ((Parameter) item).name : ((ParameterItem) item).name;
        String value = (item instanceof Parameter
                ?  ((Parameter) item).value : ((ParameterItem) item).value);
        ArrayList<String> freq;
        int selectedFreq;
        boolean isCuClusterBig = false;
        boolean isCuClusterPrime = false;
        if (isLittleCluster) {
            freq = new ArrayList<>(CpuFrequencies.getInstance().getLittleFrequencies());
            selectedFreq = InputBoostValues.littleFrequency(value);
        } else {
            // The prefix test is case-sensitive: "Big cores" selects the big table, while "big
            // cores" falls through to the little fallback.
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

        // freq keeps the raw strings used for the index lookup below, while frequencies holds the
        // shown labels, so both lists must keep the same order.
        ArrayList<String> frequencies = CpuUtils.toMhzList(freq);
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());

        // dialog title
        alertDialogBuilder.setTitle(clusterName);
        // The match is an exact string comparison: a selectedFreq of 1804800 needs an entry of
        // exactly "1804800". With no match indexOf gives -1, which leaves no item checked.
        alertDialogBuilder.setSingleChoiceItems((CharSequence[]) frequencies.toArray(new String[0]),
                freq.indexOf(String.valueOf(selectedFreq)), new FrequencyChoiceListener(value, freq, isLittleCluster, isCuClusterBig, isCuClusterPrime, item, pos));

        return alertDialogBuilder.create();
    }
}
