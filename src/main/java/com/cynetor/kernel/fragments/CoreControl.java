/*
 * Shows per-CPU controls in a RecyclerView with a set-on-boot switch. J checks for the tip view
 * and binds the list and switch. onViewCreated gives the list a CpuAdapter built on the executor
 * from getShellClient and hooks the switch to CheckedChangeHandler mode 1. Q sets the title under
 * MainActivity and checks the switch when the core_control preferences hold any entry. K drops the
 * binding and closes the executor.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.providers.PrefsProvider;

import java.io.IOException;

import adapters.CpuAdapter;
import common.SamplerBuilder;
import initializers.ZramDevice;
import layouts.CoreControlBinding;
import shell.RootShell;
import shellimpl.ShellExecutor;
import viewutils.ViewFinder;

public class CoreControl extends Fragment {

    public CoreControlBinding binding;
    public volatile ShellExecutor subscription;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.activity_core_control, container, false);
        int i = R.id.cores_control_tip;
        // The tip view is only required to exist; it is not kept in the binding.
        if (((TextView) ViewFinder.findChildViewById(v, R.id.cores_control_tip)) != null) {
            i = R.id.cpus;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(v, R.id.cpus);
            if (recyclerView != null) {
                i = R.id.set_on_boot;
                SwitchCompat setOnBoot = (SwitchCompat) ViewFinder.findChildViewById(v, R.id.set_on_boot);
                if (setOnBoot != null) {
                    binding = new CoreControlBinding((LinearLayout) v, recyclerView, setOnBoot);
                    return v;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void K() {
        binding = null;
        if (subscription != null) {
            try {
                subscription.close();
            } catch (IOException ignored) {
            }
            subscription = null;
        }
        M = true;
    }

    @Override
    public final void Q() {
        M = true;
        // The title is set only when the value of l() is a MainActivity; any other value skips it.
        if (l() instanceof MainActivity) {
            ((TextView) ((MainActivity) l()).binding.title).setText(R.string.core_control_title);
        }
        // Checked whenever core_control holds at least one saved key, regardless of the stored
        // values.
        binding.setOnBoot.setChecked(
                !PrefsProvider.getPreferences(App.context, "core_control")
                        .getAll()
                        .isEmpty());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        App.context.getColor(R.color.blue_grey_900);
        // The adapter receives getShellClient's result as is, which can be null if building the
        // executor failed.
        binding.cpus.setAdapter(new CpuAdapter(getShellClient()));
        binding.setOnBoot.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
    }

    /**
     * Reuses a live executor or builds a new one with the ZramDevice initializer and flags 8. A
     * build failure is ignored, and the previous value, possibly null or dead, is returned.
     */
    public final RootShell getShellClient() {
        if (subscription == null || !subscription.isAlive()) {
            try {
                SamplerBuilder builder = new SamplerBuilder();
                builder.addInitializer(ZramDevice.class);
                builder.flags = 8;
                subscription = builder.build();
            } catch (Exception ignored) {
            }
        }
        return subscription;
    }
}
