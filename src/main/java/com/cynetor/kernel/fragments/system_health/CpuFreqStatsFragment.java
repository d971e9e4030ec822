/*
 * Displays CPU frequency statistics for one cpufreq policy. J inflates the layout and binds the
 * three cluster buttons, the cpus container and the options icon, and U attaches click listeners
 * numbered 0 to 3. loadStats clears the cpus container, records the policy and hands the loading
 * to a background FreqStatsLoader; Q always calls it with policy 0. Event bus events either reload
 * the current policy or reset its statistics through a root shell that is created on demand and
 * reused while alive. K drops the binding and closes that shell.
 */
package com.cynetor.kernel.fragments.system_health;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bindings.ClusterButtonBinding;

import builders.SamplerBuilder;

import layouts.FragmentFlasherBinding;

import shell.ShellCommand;
import shell.ShellExecutor;

import helpers.ShellHelper;

import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.fragments.ConfirmAction;
import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.button.MaterialButton;

import events.ChangeOptionPositionEvent;
import events.ResetCpuFreqStatsEvent;

import devices.ZramDevice;

import executors.CoroutineScopes;
import executors.TaskRunner;

import graphics.ColorHelper;

import holders.TaggedHolder;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scopes.TaskScope;

import tasks.ObserverUtils;

import views.ViewLookup;

public class CpuFreqStatsFragment extends SystemHealthFragments {
    public volatile ShellExecutor shell;
    public FragmentFlasherBinding binding;
    public ColorStateList accentTint;
    public int policy;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.cynetor.kernel.R.layout.cpu_freq_state_layout, container, false);
        // id always holds the view being looked up next, so the error message names the first one
        // missing; for example, if both cluster buttons are found but cluster3 is not, id is still
        // R.id.cluster3 when the exception is built.
        int id = com.cynetor.kernel.R.id.cluster1;
        View cluster1 = ViewLookup.findChild(view, com.cynetor.kernel.R.id.cluster1);
        if (cluster1 != null) {
            ClusterButtonBinding cluster1Binding = new ClusterButtonBinding((MaterialButton) cluster1);
            id = com.cynetor.kernel.R.id.cluster2;
            View cluster2 = ViewLookup.findChild(view, com.cynetor.kernel.R.id.cluster2);
            if (cluster2 != null) {
                ClusterButtonBinding cluster2Binding = new ClusterButtonBinding((MaterialButton) cluster2);
                id = com.cynetor.kernel.R.id.cluster3;
                View cluster3 = ViewLookup.findChild(view, com.cynetor.kernel.R.id.cluster3);
                if (cluster3 != null) {
                    TaggedHolder cluster3Holder = new TaggedHolder(25, (MaterialButton) cluster3);
                    id = com.cynetor.kernel.R.id.cpus;
                    LinearLayout cpus = (LinearLayout) ViewLookup.findChild(view, com.cynetor.kernel.R.id.cpus);
                    if (cpus != null) {
                        id = com.cynetor.kernel.R.id.options;
                        ImageView options = (ImageView) ViewLookup.findChild(view, com.cynetor.kernel.R.id.options);
                        if (options != null) {
                            LinearLayout root = (LinearLayout) view;
                            this.binding = new FragmentFlasherBinding(root, cluster1Binding, cluster2Binding,
                                    cluster3Holder, cpus, options, 7);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void K() {
        this.binding = null;

        if (this.shell != null) {
            try {
                this.shell.close();
            } catch (IOException ignored) {

            }

            this.shell = null;
        }

        M = true;
    }

    @Override
    public final void Q() {
        M = true;

        // Every call restarts at policy 0, so whatever policy was selected before is not kept.
        loadStats(0);
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        this.accentTint =
                ColorStateList.valueOf(
                        ColorHelper.withAlpha(
                                l().getColor(
                                        com.cynetor.kernel.R.color.fkColorAccent), 50));

        // The listener numbers do not follow view order: the second cluster button gets 0 and the
        // first gets 1, then the third cluster button 2 and the options icon 3.
        ObserverUtils
                .launch(
                        w(),
                        new ConfirmAction(15),
                        new StateCallback(1, this));

        ((ClusterButtonBinding)
                this.binding.second)
                .root.setOnClickListener(
                        new ButtonClickListener(
                                this,
                                0));

        ((ClusterButtonBinding)
                this.binding.first)
                .root.setOnClickListener(
                        new ButtonClickListener(
                                this, 1));

        ((MaterialButton)
                ((TaggedHolder)
                        this.binding.third).value)
                .setOnClickListener(
                        new ButtonClickListener(
                                this, 2));

        ((ImageView) this.binding.fifth).setOnClickListener(
                new ButtonClickListener(
                        this, 3));
    }

    public final void loadStats(int policy) {
        try {
            ((LinearLayout)
                    this.binding.fourth).removeAllViews();
            // Recorded before the load is queued so that later option-change and reset events act
            // on this same policy.
            this.policy = policy;

            // Reads the default scope so its holder class is loaded before the task is queued.
            TaskScope scope = CoroutineScopes.defaultScope;
            // The stats are read off the main thread; FreqStatsLoader receives the policy and this
            // fragment to fill the cpus container.
            TaskRunner.INSTANCE.execute(new FreqStatsLoader(policy, 0, this));
        } catch (Exception e) {
            // If anything fails here, the container stays empty and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through its queue, so loadStats can clear
     * views safely from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChangeOptions(ChangeOptionPositionEvent changeOptionPositionEvent) {
        loadStats(this.policy);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onResetCpuFreqStats(ResetCpuFreqStatsEvent resetCpuFreqStatsEvent) {
        // Nothing is reset unless CacheKit.checkIntegrity() passes.
        if (!CacheKit.checkIntegrity())
            return;

        // For example, policy 4 gives /sys/devices/system/cpu/cpufreq/policy4/stats/reset;
        // Locale.US keeps the number in ASCII digits whatever the device locale is.
        String statsPath =
                String.format(Locale.US,
                        "/sys/devices/system/cpu/cpufreq/policy%d/stats/reset",
                        Integer.valueOf(this.policy));

        int shellFlags = 8;
        // A live shell is reused; only a missing or dead one is rebuilt with flag value 8 and
        // ZramDevice as its initializer.
        if (this.shell == null ||
                !this.shell.isAlive()) {
            try {
                SamplerBuilder builder =
                        new SamplerBuilder();
                builder.addInitializer(ZramDevice.class);
                builder.flags = shellFlags;
                this.shell = builder.build();
            } catch (Exception ignored) {
            }
        }

        ShellExecutor shell = this.shell;
        ShellCommand command =
                ShellHelper.newCommand(
                        shell, shell);

        // Writing 1 to the cpufreq stats reset file clears the time-in-state counters for that
        // policy.
        command.add("echo 1 > " + statsPath);
        // The result of the command goes to an ObserverCallback with mode 1.
        command.submit(new ObserverCallback(this, 1));
    }
}
