/*
 * Builds a dashboard screen that shows CPU, GPU, memory, battery and system figures, and keeps the
 * formatted texts in a DashboardViewModel so they can be written back onto the views. J inflates
 * the layout and gathers its views into a DashboardBinding. U depends on that binding: it fetches
 * the view model, registers its observers, fills the CPU list and registers a receiver for power
 * connect and disconnect. Q writes the figures it can compute at once, starts asynchronous loaders
 * for the rest, resumes the monitors and joins the shared RefreshManager. O pauses the monitors
 * and stops that manager once no live listener remains, and K releases everything and clears
 * binding, while refresh() reloads one stat only while O and binding are both set.
 */
package com.cynetor.kernel.fragments;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.health.HealthMonitor;
import com.cynetor.kernel.health.HealthPoller;
import com.cynetor.kernel.services.NewBatteryMonitorService;
import com.cynetor.kernel.utils.health.HealthFormatter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import adapters.CpuAdapter;
import adapters.ItemDiffCallback;
import cpu.CpuManager;
import databinding.DashboardBinding;
import helpers.UiUtils;
import loaders.StatLoader;
import monitor.CpuInfo;
import monitor.RefreshListener;
import refresh.RefreshManager;
import tasks.ObserverUtils;
import text.SpanUtils;
import viewmodels.DashboardViewModel;

/**
 * As a RefreshListener, this fragment gets refresh() calls from RefreshManager after Q adds it. It
 * stays registered until O detaches it or K removes it.
 */
public class Dashboard extends Fragment implements RefreshListener {

    /**
     * The receiver does not check the intent's action; the IntentFilter built in U limits it to
     * power connected and disconnected broadcasts. K unregisters it.
     */
    public final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // refresh() checks O and binding itself, so a broadcast that arrives after K has
            // cleared binding starts no load.
            refresh();
        }
    };

    /**
     * Set by J and cleared in K. U, Q, O and updateViews dereference it without a null check, so
     * they depend on J having run and K not having run yet.
     */
    public DashboardBinding binding;
    /**
     * Created in U and cleared in K; updateViews checks it for null before submitting a list.
     */
    public CpuAdapter cpuAdapter;
    /**
     * Fetched in U. It holds the formatted texts, the show flags and the loaded flags that Q
     * writes and updateViews reads back onto the views.
     */
    public DashboardViewModel viewModel;
    /**
     * Every use checks for null first: Q resumes it, O pauses it, and K releases it and then
     * clears the field.
     */
    public HealthPoller healthMonitor;
    /**
     * observeHealth returns early while this is null. Q and O resume and pause it only when
     * present, and K releases and clears it.
     */
    public HealthMonitor sensorMonitor;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with attachToRoot false, so the fragment machinery adds the
        // returned root to container later.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // i always holds the id of the lookup in progress, so the exception after the nest can
        // name the first view that was missing.
        int i = R.id.battery;
        // Each view is looked up through o2.h0_2.u and must be non-null before the next lookup
        // runs. If R.id.gpu_load came back null, for example, i would still hold R.id.gpu_load and
        // every later lookup would be skipped.
        TextView batteryTV = (TextView) o2.h0_2.u(view, R.id.battery);
        if (batteryTV != null) {
            i = R.id.battery_capacity;
            TextView batteryCapacityTV = (TextView) o2.h0_2.u(view, R.id.battery_capacity);
            if (batteryCapacityTV != null) {
                i = R.id.battery_container;
                MaterialCardView batteryCard = (MaterialCardView) o2.h0_2.u(view, R.id.battery_container);
                if (batteryCard != null) {
                    i = R.id.battery_health;
                    TextView batteryHealthTV = (TextView) o2.h0_2.u(view, R.id.battery_health);
                    if (batteryHealthTV != null) {
                        i = R.id.battery_monitor;
                        MaterialButton batteryMonitorBtn = (MaterialButton) o2.h0_2.u(view, R.id.battery_monitor);
                        if (batteryMonitorBtn != null) {
                            i = R.id.battery_percentage;
                            TextView batteryPercentTV = (TextView) o2.h0_2.u(view, R.id.battery_percentage);
                            if (batteryPercentTV != null) {
                                i = R.id.battery_status;
                                TextView batteryStatusTV = (TextView) o2.h0_2.u(view, R.id.battery_status);
                                if (batteryStatusTV != null) {
                                    i = R.id.battery_temp;
                                    TextView batteryTempTV = (TextView) o2.h0_2.u(view, R.id.battery_temp);
                                    if (batteryTempTV != null) {
                                        // The three cluster labels are all required here even
                                        // though U shows the second and third only on
                                        // multi-cluster CPUs.
                                        i = R.id.cluster1_max_freq;
                                        TextView cpuMaxFreqTV = (TextView) o2.h0_2.u(view, R.id.cluster1_max_freq);
                                        if (cpuMaxFreqTV != null) {
                                            i = R.id.cluster2_max_freq;
                                            TextView cpuMaxFreq1TV = (TextView) o2.h0_2.u(view, R.id.cluster2_max_freq);
                                            if (cpuMaxFreq1TV != null) {
                                                i = R.id.cluster3_max_freq;
                                                TextView cpuMaxFreq2TV = (TextView) o2.h0_2.u(view, R.id.cluster3_max_freq);
                                                if (cpuMaxFreq2TV != null) {
                                                    i = R.id.cpu;
                                                    TextView cpuTV = (TextView) o2.h0_2.u(view, R.id.cpu);
                                                    if (cpuTV != null) {
                                                        i = R.id.cpus;
                                                        // This RecyclerView becomes binding.cpus, which U
                                                        // fills with one row per CPU core.
                                                        RecyclerView cpuRecyclerView = (RecyclerView) o2.h0_2.u(view, R.id.cpus);
                                                        if (cpuRecyclerView != null) {
                                                            i = R.id.cpus_container;
                                                            MaterialCardView cpuCardView = (MaterialCardView) o2.h0_2.u(view, R.id.cpus_container);
                                                            if (cpuCardView != null) {
                                                                i = R.id.deep_sleep;
                                                                TextView deepSleepTV = (TextView) o2.h0_2.u(view, R.id.deep_sleep);
                                                                if (deepSleepTV != null) {
                                                                    i = R.id.entropy;
                                                                    TextView entropyTV = (TextView) o2.h0_2.u(view, R.id.entropy);
                                                                    if (entropyTV != null) {
                                                                        i = R.id.free_memory;
                                                                        TextView freeMemTV = (TextView) o2.h0_2.u(view, R.id.free_memory);
                                                                        if (freeMemTV != null) {
                                                                            i = R.id.governor;
                                                                            TextView governorTV = (TextView) o2.h0_2.u(view, R.id.governor);
                                                                            if (governorTV != null) {
                                                                                i = R.id.gpu;
                                                                                TextView gpuTV = (TextView) o2.h0_2.u(view, R.id.gpu);
                                                                                if (gpuTV != null) {
                                                                                    i = R.id.gpu_container;
                                                                                    FrameLayout gpuLayout = (FrameLayout) o2.h0_2.u(view, R.id.gpu_container);
                                                                                    if (gpuLayout != null) {
                                                                                        i = R.id.gpu_cur_freq;
                                                                                        TextView gpuCurFreqTV = (TextView) o2.h0_2.u(view, R.id.gpu_cur_freq);
                                                                                        if (gpuCurFreqTV != null) {
                                                                                            i = R.id.gpu_load;
                                                                                            TextView gpuLoadTV = (TextView) o2.h0_2.u(view, R.id.gpu_load);
                                                                                            if (gpuLoadTV != null) {
                                                                                                i = R.id.gpu_max_freq;
                                                                                                TextView gpuMaxFreq = (TextView) o2.h0_2.u(view, R.id.gpu_max_freq);
                                                                                                if (gpuMaxFreq != null) {
                                                                                                    i = R.id.gpu_model;
                                                                                                    TextView gpuModelTV = (TextView) o2.h0_2.u(view, R.id.gpu_model);
                                                                                                    if (gpuModelTV != null) {
                                                                                                        i = R.id.gpu_renderer;
                                                                                                        TextView gpuRendererTV = (TextView) o2.h0_2.u(view, R.id.gpu_renderer);
                                                                                                        if (gpuRendererTV != null) {
                                                                                                            i = R.id.gpu_vendor;
                                                                                                            TextView gpuVendorTV = (TextView) o2.h0_2.u(view, R.id.gpu_vendor);
                                                                                                            if (gpuVendorTV != null) {
                                                                                                                i = R.id.gpu_version;
                                                                                                                TextView gpuVerTV = (TextView) o2.h0_2.u(view, R.id.gpu_version);
                                                                                                                if (gpuVerTV != null) {
                                                                                                                    i = R.id.gpus_container;
                                                                                                                    MaterialCardView gpusCard = (MaterialCardView) o2.h0_2.u(view, R.id.gpus_container);
                                                                                                                    if (gpusCard != null) {
                                                                                                                        i = R.id.kernel;
                                                                                                                        TextView kernelTV = (TextView) o2.h0_2.u(view, R.id.kernel);
                                                                                                                        if (kernelTV != null) {
                                                                                                                            i = R.id.load;
                                                                                                                            TextView loadTV = (TextView) o2.h0_2.u(view, R.id.load);
                                                                                                                            if (loadTV != null) {
                                                                                                                                i = R.id.loadavg;
                                                                                                                                TextView loadAVGTV = (TextView) o2.h0_2.u(view, R.id.loadavg);
                                                                                                                                if (loadAVGTV != null) {
                                                                                                                                    i = R.id.memory;
                                                                                                                                    TextView memoryTV = (TextView) o2.h0_2.u(view, R.id.memory);
                                                                                                                                    if (memoryTV != null) {
                                                                                                                                        i = R.id.memory_container;
                                                                                                                                        MaterialCardView memoryCard = (MaterialCardView) o2.h0_2.u(view, R.id.memory_container);
                                                                                                                                        if (memoryCard != null) {
                                                                                                                                            i = R.id.nested_scroll_view;
                                                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) o2.h0_2.u(view, R.id.nested_scroll_view);
                                                                                                                                            if (nestedScrollView != null) {
                                                                                                                                                i = R.id.ram_header;
                                                                                                                                                TextView ramHeaderTV = (TextView) o2.h0_2.u(view, R.id.ram_header);
                                                                                                                                                if (ramHeaderTV != null) {
                                                                                                                                                    i = R.id.system;
                                                                                                                                                    TextView systemTV = (TextView) o2.h0_2.u(view, R.id.system);
                                                                                                                                                    if (systemTV != null) {
                                                                                                                                                        i = R.id.system_container;
                                                                                                                                                        MaterialCardView systemCard = (MaterialCardView) o2.h0_2.u(view, R.id.system_container);
                                                                                                                                                        if (systemCard != null) {
                                                                                                                                                            i = R.id.time_remaining;
                                                                                                                                                            TextView timeRemainingTV = (TextView) o2.h0_2.u(view, R.id.time_remaining);
                                                                                                                                                            if (timeRemainingTV != null) {
                                                                                                                                                                i = R.id.total_memory;
                                                                                                                                                                TextView totalMemTV = (TextView) o2.h0_2.u(view, R.id.total_memory);
                                                                                                                                                                if (totalMemTV != null) {
                                                                                                                                                                    i = R.id.uptime;
                                                                                                                                                                    TextView uptimeTV = (TextView) o2.h0_2.u(view, R.id.uptime);
                                                                                                                                                                    if (uptimeTV != null) {
                                                                                                                                                                        i = R.id.used_memory;
                                                                                                                                                                        TextView usedMemTV = (TextView) o2.h0_2.u(view, R.id.used_memory);
                                                                                                                                                                        if (usedMemTV != null) {
                                                                                                                                                                            i = R.id.wireguard_version;
                                                                                                                                                                            TextView wireguardVersion = (TextView) o2.h0_2.u(view, R.id.wireguard_version);
                                                                                                                                                                            if (wireguardVersion != null) {
                                                                                                                                                                                i = R.id.zram_header;
                                                                                                                                                                                TextView zramHeaderTV = (TextView) o2.h0_2.u(view, R.id.zram_header);
                                                                                                                                                                                if (zramHeaderTV != null) {
                                                                                                                                                                                    i = R.id.zram_total;
                                                                                                                                                                                    TextView zramTotalTV = (TextView) o2.h0_2.u(view, R.id.zram_total);
                                                                                                                                                                                    if (zramTotalTV != null) {
                                                                                                                                                                                        i = R.id.zram_used;
                                                                                                                                                                                        TextView zramUsedTV = (TextView) o2.h0_2.u(view, R.id.zram_used);
                                                                                                                                                                                        if (zramUsedTV != null) {
                                                                                                                                                                                            // The root is cast without a check, so the root of
                                                                                                                                                                                            // fragment_dashboard must be a CoordinatorLayout or
                                                                                                                                                                                            // this line throws ClassCastException.
                                                                                                                                                                                            CoordinatorLayout cl = (CoordinatorLayout) view;
                                                                                                                                                                                            // The binding gets the root plus the views in the
                                                                                                                                                                                            // order its constructor expects. Swapping two
                                                                                                                                                                                            // arguments of the same type would still compile but
                                                                                                                                                                                            // bind the wrong views.
                                                                                                                                                                                            binding = new DashboardBinding(cl, batteryTV, batteryCapacityTV, batteryHealthTV, batteryMonitorBtn, batteryPercentTV, batteryStatusTV,
                                                                                                                                                                                                    batteryTempTV, cpuMaxFreqTV, cpuMaxFreq1TV, cpuMaxFreq2TV, cpuTV, cpuRecyclerView,
                                                                                                                                                                                                    cpuCardView, deepSleepTV, entropyTV, freeMemTV, governorTV, gpuTV, gpuLayout, gpuCurFreqTV,
                                                                                                                                                                                                    gpuLoadTV, gpuMaxFreq, gpuModelTV, gpuRendererTV, gpuVendorTV, gpuVerTV, gpusCard, kernelTV,
                                                                                                                                                                                                    loadTV, loadAVGTV, memoryTV, memoryCard, systemTV, timeRemainingTV, totalMemTV, uptimeTV, usedMemTV,
                                                                                                                                                                                                    wireguardVersion, zramHeaderTV, zramTotalTV, zramUsedTV);
                                                                                                                                                                                            // The root is returned only after every lookup has
                                                                                                                                                                                            // succeeded and binding has been assigned.
                                                                                                                                                                                            return cl;
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. getResourceName turns i into the full
        // resource name, so the message names the missing id rather than printing a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        // Any exception below is caught and dropped by the catch at the end, so a failure at one
        // step leaves every later step of the setup undone.
        try {
            c.l_2 activity = Y();
            // The provider is built from three values taken from the activity returned by Y(), so
            // the view model is not tied to the fragment's own view.
            a0.i provider = new a0.i(activity.g(), activity.h(), activity.d());
            // b() supplies the class name used to build the key. A null name ends setup with an
            // IllegalArgumentException, which the trailing catch then swallows.
            b9.f_2 modelClass = b9.r_2.a(DashboardViewModel.class);
            String className = modelClass.b();
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the fixed prefix followed by the class name, so every request made with
            // this prefix and class returns the same stored view model.
            viewModel = (DashboardViewModel) provider.u(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // Two DashboardObservers, indexes 0 and 1, are tied to w(), the same owner used for
            // every observer and loader in this class.
            viewModel.initEvent.d(w(), new DashboardObserver(this, 0));
            viewModel.updateEvent.d(w(), new DashboardObserver(this, 1));
            // Each of the five section headers gets a background from its own
            // UiUtils.headerBackground call.
            binding.cpu.setBackground(UiUtils.headerBackground(Y()));
            binding.gpu.setBackground(UiUtils.headerBackground(Y()));
            binding.memory.setBackground(UiUtils.headerBackground(Y()));
            binding.battery.setBackground(UiUtils.headerBackground(Y()));
            binding.system.setBackground(UiUtils.headerBackground(Y()));
            // The core count is used only to size the placeholder list below.
            final int cpus = Runtime.getRuntime().availableProcessors();
            cpuAdapter = new CpuAdapter(new ItemDiffCallback(8), 4);
            // When the view model already has CPU rows, the list shows them at once instead of
            // zeros.
            final ArrayList<CpuInfo> cpuModels = viewModel.cpuItems;
            if (cpuModels != null) {
                cpuAdapter.submitList(cpuModels);
            } else {
                // Without saved rows, one placeholder is built per core, with the core index and
                // zero load and frequencies. With 8 processors, for example, rows for cores 0
                // through 7 are submitted.
                ArrayList<CpuInfo> models = new ArrayList<>(cpus);
                for (int i = 0; i < cpus; i++) {
                    CpuInfo model = new CpuInfo();
                    model.core = i;
                    model.load = 0;
                    model.maxFreq = 0;
                    model.currentFreq = 0;
                    models.add(model);
                }
                cpuAdapter.submitList(models);
            }
            // With no item animator, the frequent list updates are redrawn without change
            // animations.
            binding.cpus.setItemAnimator(null);
            binding.cpus.setAdapter(cpuAdapter);
            // hasSecondCluster(false) gates the second label, and the third is checked only inside
            // that branch. A third label is therefore never shown without the second, and
            // thirdClusterCpu() returning -1 keeps it hidden.
            if (CpuManager.getInstance().hasSecondCluster(false)) {
                binding.cluster2MaxFreq.setVisibility(View.VISIBLE);
                if (CpuManager.getInstance().thirdClusterCpu() != -1) {
                    binding.cluster3MaxFreq.setVisibility(View.VISIBLE);
                }
            }
            // Only power connected and disconnected actions reach powerReceiver. Each one leads to
            // refresh() and so to the StatLoader(11) load.
            final IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_POWER_CONNECTED);
            ifilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // The receiver is registered through c0.e_2.i with the context from a0(); K later
            // unregisters it through l().
            c0.e_2.i(a0(), powerReceiver, ifilter);
            // The CPU and memory cards use CardClickListener with indexes 0 and 1. The GPU card
            // and the battery monitor button use DashboardClickListener bound to this fragment.
            binding.cpusContainer.setOnClickListener(new CardClickListener(0));
            binding.gpusContainer.setOnClickListener(new DashboardClickListener(this, 1));
            binding.memoryContainer.setOnClickListener(new CardClickListener(1));
            binding.batteryMonitor.setOnClickListener(new DashboardClickListener(this, 2));
        } catch (Exception ignored) {}
    }

    @Override
    public final void Q() {
        // M is set first, before the null check on l() and outside the try, so it is assigned even
        // when the rest of Q is skipped.
        M = true;
        try {
            // When l() is null nothing else runs. No loaders start, and the fragment never joins
            // RefreshManager for this call.
            if (l() != null) {
                ((TextView) ((MainActivity) l()).binding.title).setText(null);
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
                fab.setIcon(App.context.getDrawable(R.drawable.ic_monitor_dashboard));
                fab.setText(R.string.monitor);
                // k(0) here is paired with k(1) in O.
                fab.k(0);
                fab.setOnClickListener(new DashboardClickListener(this, 0));
                // updateViews runs before any fresh value is computed, so texts saved in the view
                // model appear right away. The lines after it then overwrite the ones computed on
                // the spot.
                updateViews();
                // The load average gets a placeholder built from the sampling string only while no
                // text is stored yet. Once a real value is saved, later calls keep showing it.
                if (viewModel.loadavgText == null) {
                    viewModel.loadavgText = SpanUtils.styleLabel(8,
                            u(R.string.loadavg, t(R.string.sampling)));
                }
                binding.loadavg.setText(viewModel.loadavgText);
                // Uptime is the elapsedRealtime clock, which counts time since boot including deep
                // sleep. It is formatted by UiUtils.formatDuration and recomputed on every call.
                viewModel.uptimeText = SpanUtils.styleLabel(7,
                        u(R.string.uptime, UiUtils.formatDuration(SystemClock.elapsedRealtime())));
                binding.uptime.setText(viewModel.uptimeText);
                // Deep sleep is elapsedRealtime minus uptimeMillis, since the uptime clock stops
                // in deep sleep. The share is a float ratio times 100, truncated to int: with
                // 10,000,000 ms elapsed and 4,000,000 ms awake, the sleep is 6,000,000 ms and the
                // text shows 60%.
                viewModel.deepSleepText = SpanUtils.styleLabel(11,
                        u(R.string.deep_sleep, UiUtils.formatDuration(SystemClock.elapsedRealtime() -
                                        SystemClock.uptimeMillis()),
                                (int) (((float) (SystemClock.elapsedRealtime() -
                                        SystemClock.uptimeMillis()) / SystemClock.elapsedRealtime()) * 100), "%"));
                binding.deepSleep.setText(viewModel.deepSleepText);
                if (viewModel.wireguardText == null) {
                    binding.wireguardVersion.setText(SpanUtils.styleLabel(18,
                            u(R.string.wireguard_version,
                            UiUtils.formatDuration(SystemClock.elapsedRealtime()))));
                }
                // Total memory is converted from bytes to MiB by integer division by 1048576. For
                // example, 8,589,934,592 bytes gives 8192.
                viewModel.totalMemoryText = SpanUtils.styleLabel(13,
                        u(R.string.total_memory, HealthFormatter.getTotalMemory() / 1048576L));
                binding.totalMemory.setText(viewModel.totalMemoryText);
                // Each anonymous MemoryInfo subclass fills itself in its initializer by calling
                // getMemoryInfo, and availMem is then read from it. Free MiB is availMem /
                // 1048576, and the percentage is 100 minus the truncated used share. With 8192 MiB
                // total and 2048 MiB available, used is 75%, so this shows 2048 and 25%.
                viewModel.freeMemoryText = SpanUtils.styleLabel(12,
                        u(R.string.free_memory, ((ActivityManager.MemoryInfo)
                            new ActivityManager.MemoryInfo() {{ ((ActivityManager)App.context
                                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(this);}}.availMem / 1048576L),
                        100 - ((int) (
                                (float) (HealthFormatter.getTotalMemory() - ((ActivityManager.MemoryInfo)
                                        new ActivityManager.MemoryInfo() {{ ((ActivityManager)App.context
                                            .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(this); }}.availMem))
                                / HealthFormatter.getTotalMemory() * 100)),
                        "%"));
                binding.freeMemory.setText(viewModel.freeMemoryText);
                // Used MiB is (total minus availMem) / 1048576, and the percentage is the
                // truncated used share: the same example gives 6144 and 75%. Each of the four
                // memory queries is a separate call, so the numbers can come from slightly
                // different moments.
                viewModel.usedMemoryText = SpanUtils.styleLabel(12,
                        u(R.string.used_memory,
                                ((HealthFormatter.getTotalMemory() - ((ActivityManager.MemoryInfo)
                                        new ActivityManager.MemoryInfo() {{ ((ActivityManager)App.context
                                                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(this); }}.availMem)) / 1048576L),
                                                (int)((float) (HealthFormatter.getTotalMemory() - ((ActivityManager.MemoryInfo)
                                                    new ActivityManager.MemoryInfo() {{ ((ActivityManager)App.context
                                                        .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(this); }}.availMem))
                                                / HealthFormatter.getTotalMemory() * 100), "%"));
                binding.usedMemory.setText(viewModel.usedMemoryText);
                // Stats that need background work go through ObserverUtils.runAsync with w(). Each
                // pairs a loader with a DashboardCallback chosen by index.
                ObserverUtils.runAsync(w(), new DashboardLoader(this, 2), new DashboardCallback(this, 12));
                // The battery level is read straight from NewBatteryMonitorService, with a percent
                // sign appended.
                viewModel.batteryPercentageText = SpanUtils.styleLabel(13,
                        u(R.string.battery_percentage, NewBatteryMonitorService.getCurrentLevel(), "%"));
                binding.batteryPercentage.setText(viewModel.batteryPercentageText);
                // Battery health, capacity, kernel and WireGuard loads each run only while their
                // loaded flag in the view model is false. The loads at 385, 392 and 393 run on
                // every call.
                if (!viewModel.batteryHealthLoaded) {
                    ObserverUtils.runAsync(w(), new StatLoader(5), new DashboardCallback(this, 0));
                }
                // The battery temperature text comes ready formatted from
                // NewBatteryMonitorService.
                viewModel.batteryTemperatureText = SpanUtils.styleLabel(12,
                        u(R.string.battery_temperature, NewBatteryMonitorService.getTemperatureText()));
                binding.batteryTemp.setText(viewModel.batteryTemperatureText);
                // This is the same guarded StatLoader(11) load that refresh() starts, so the value
                // is current as soon as the screen returns.
                if (O != null) {
                    if (binding != null) {
                        ObserverUtils.runAsync(w(), new StatLoader(11), new DashboardCallback(this, 7));
                    }
                }
                ObserverUtils.runAsync(w(), new StatLoader(6), new DashboardCallback(this, 1));
                if (!viewModel.batteryCapacityLoaded) {
                    ObserverUtils.runAsync(w(), new StatLoader(7), new DashboardCallback(this, 2));
                }
                if (!viewModel.kernelLoaded) {
                    ObserverUtils.runAsync(w(), new StatLoader(8), new DashboardCallback(this, 3));
                }
                ObserverUtils.runAsync(w(), new StatLoader(12), new DashboardCallback(this, 9));
                ObserverUtils.runAsync(w(), new StatLoader(13), new DashboardCallback(this, 10));
                if (!viewModel.wireguardLoaded) {
                    ObserverUtils.runAsync(w(), new StatLoader(14), new DashboardCallback(this, 11));
                }
                // Both monitors resume only when present. O pauses them, and K releases them.
                if (healthMonitor != null)
                    healthMonitor.resume();
                if (sensorMonitor != null)
                    sensorMonitor.resume();
                // The view model is asked to refresh its stats and CPU rows. Their results reach
                // the views through the observers registered in U.
                viewModel.refreshStats();
                viewModel.refreshCpus();
                // The listener is added before start() is called. O reverses this with
                // detachListener and stops the manager when no live listener remains.
                RefreshManager.getInstance().addListener(this);
                RefreshManager.getInstance().start();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void O() {
        // Unlike Q, O performs the pause and fab cleanup below without a surrounding try.
        M = true;
        // Both monitors pause only when present, mirroring the resume calls in Q.
        if (healthMonitor != null)
            healthMonitor.pause();
        if (sensorMonitor != null)
            sensorMonitor.pause();
        RefreshManager manager = RefreshManager.getInstance();
        // The detach and the scan of the listener list run while holding the manager's monitor.
        // Code that changes that list under the same lock cannot interleave with the check.
        synchronized (manager) {
            manager.detachListener(this);
            // the shared refresh stops once no registered listener is still alive
            boolean allCleared = true;
            // Listeners are held as WeakReferences, so an entry whose fragment has been collected
            // counts as cleared. With two entries, one cleared and one still alive, allCleared
            // stays false and the task keeps running.
            Iterator iterator = manager.listeners.iterator();
            while (iterator.hasNext()) {
                if (((WeakReference) iterator.next()).get() != null) {
                    allCleared = false;
                    break;
                }
            }
            // Only when no live listener remains is running set to false, the task's a() called
            // and the reference dropped.
            if (allCleared) {
                manager.running = false;
                if (manager.task != null) {
                    manager.task.a();
                    manager.task = null;
                }
            }
        }
        // The shared button is emptied and its listener removed, so a tap after this no longer
        // reaches this fragment. k(1) pairs with k(0) in Q.
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
        fab.setIcon(null);
        fab.setText(null);
        fab.setOnClickListener(null);
        fab.k(1);
    }

    @Override
    public final void K() {
        // The receiver is unregistered first, so no power broadcast reaches refresh() while the
        // fields below are being cleared.
        l().unregisterReceiver(powerReceiver);
        // Each monitor is released and its field set to null. The null checks in Q, O and
        // observeHealth then skip it.
        if (healthMonitor != null) {
            healthMonitor.release();
            healthMonitor = null;
        }
        if (sensorMonitor != null) {
            sensorMonitor.release();
            sensorMonitor = null;
        }
        // removeListener is used here, while O uses detachListener and also stops the manager when
        // no live listener remains.
        RefreshManager.getInstance().removeListener(this);
        // The adapter and binding are cleared last. refresh() then does nothing, because it checks
        // binding, and updateViews skips the adapter because it checks cpuAdapter.
        cpuAdapter = null;
        binding = null;
        M = true;
    }

    /**
     * Seven sensorMonitor streams are each tied to w() with a DashboardObserver, indexes 2 through
     * 8. Nothing is registered while sensorMonitor is null.
     */
    public final void observeHealth() {
        if (sensorMonitor == null)
            return;
        sensorMonitor.diskStats.d(w(), new DashboardObserver(this, 2));
        sensorMonitor.cpuStats.d(w(), new DashboardObserver(this, 3));
        sensorMonitor.memoryInfo.d(w(), new DashboardObserver(this, 4));
        sensorMonitor.networkSpeeds.d(w(), new DashboardObserver(this, 5));
        sensorMonitor.extraInfo.d(w(), new DashboardObserver(this, 6));
        sensorMonitor.chargeRate.d(w(), new DashboardObserver(this, 7));
        sensorMonitor.batteryInfo.d(w(), new DashboardObserver(this, 8));
    }

    @Override
    public final void refresh() {
        // Both O and binding must be non-null. A call that comes after K has cleared binding, or
        // before O is set, therefore starts no load.
        if (O != null) {
            if (binding != null) {
                // The same loader and callback pair that Q starts at 382.
                ObserverUtils.runAsync(w(), new StatLoader(11), new DashboardCallback(this, 7));
            }
        }
    }

    public final void updateViews() {
        // The method does nothing unless the view model exists and at least one of kernelText,
        // totalMemoryText, batteryPercentageText, cpuItems or gpuLoadText is set. In that case the
        // layout keeps its default texts.
        if (viewModel != null && (viewModel.kernelText != null || viewModel.totalMemoryText != null
                || viewModel.batteryPercentageText != null
                || viewModel.cpuItems != null || viewModel.gpuLoadText != null)) {
            // Each text is copied only when non-null, so a stat that has not loaded yet keeps
            // whatever the view shows now.
            if (viewModel.kernelText != null)
                binding.kernel.setText(viewModel.kernelText);
            if (viewModel.loadavgText != null)
                binding.loadavg.setText(viewModel.loadavgText);
            if (viewModel.uptimeText != null)
                binding.uptime.setText(viewModel.uptimeText);
            if (viewModel.deepSleepText != null)
                binding.deepSleep.setText(viewModel.deepSleepText);
            if (viewModel.entropyText != null)
                binding.entropy.setText(viewModel.entropyText);
            // The show flags only ever make views visible; nothing in this method hides them
            // again. A view shown once stays visible even if the flag later turns false.
            if (viewModel.showWireguard) {
                binding.wireguardVersion.setVisibility(View.VISIBLE);
                if (viewModel.wireguardText != null)
                    binding.wireguardVersion.setText(viewModel.wireguardText);
            }
            if (viewModel.totalMemoryText != null)
                binding.totalMemory.setText(viewModel.totalMemoryText);
            if (viewModel.freeMemoryText != null)
                binding.freeMemory.setText(viewModel.freeMemoryText);
            if (viewModel.usedMemoryText != null)
                binding.usedMemory.setText(viewModel.usedMemoryText);
            // With showZram true, the header and both rows become visible even when a text is
            // still null. The row then keeps its layout text until the value arrives.
            if (viewModel.showZram) {
                binding.zramHeader.setVisibility(View.VISIBLE);
                binding.zramTotal.setVisibility(View.VISIBLE);
                binding.zramUsed.setVisibility(View.VISIBLE);
                if (viewModel.zramTotalText != null)
                    binding.zramTotal.setText(viewModel.zramTotalText);
                if (viewModel.zramUsedText != null)
                    binding.zramUsed.setText(viewModel.zramUsedText);
            }
            if (viewModel.batteryPercentageText != null)
                binding.batteryPercentage.setText(viewModel.batteryPercentageText);
            if (viewModel.batteryHealthText != null)
                binding.batteryHealth.setText(viewModel.batteryHealthText);
            if (viewModel.batteryTemperatureText != null)
                binding.batteryTemp.setText(viewModel.batteryTemperatureText);
            if (viewModel.batteryStatusText != null)
                binding.batteryStatus.setText(viewModel.batteryStatusText);
            if (viewModel.batteryCapacityText != null)
                binding.batteryCapacity.setText(viewModel.batteryCapacityText);
            if (viewModel.showTimeRemaining) {
                binding.timeRemaining.setVisibility(View.VISIBLE);
                if (viewModel.timeRemainingText != null)
                    binding.timeRemaining.setText(viewModel.timeRemainingText);
            }
            // CPU rows are submitted only while the adapter exists; it is null before U and after
            // K.
            if (viewModel.cpuItems != null && cpuAdapter != null)
                cpuAdapter.submitList(viewModel.cpuItems);
            if (viewModel.cluster1Text != null) {
                // Typeface.DEFAULT is set just before a real value is written, so the label's
                // style changes only once data is present.
                binding.cluster1MaxFreq.setTypeface(Typeface.DEFAULT);
                binding.cluster1MaxFreq.setText(viewModel.cluster1Text);
            }
            if (viewModel.cluster2Text != null) {
                binding.cluster2MaxFreq.setTypeface(Typeface.DEFAULT);
                binding.cluster2MaxFreq.setText(viewModel.cluster2Text);
            }
            if (viewModel.cluster3Text != null) {
                binding.cluster3MaxFreq.setTypeface(Typeface.DEFAULT);
                binding.cluster3MaxFreq.setText(viewModel.cluster3Text);
            }
            if (viewModel.governorText != null) {
                binding.governor.setTypeface(Typeface.DEFAULT);
                binding.governor.setText(viewModel.governorText);
            }
            if (viewModel.loadText != null) {
                binding.load.setTypeface(Typeface.DEFAULT);
                binding.load.setText(viewModel.loadText);
            }
            if (viewModel.gpuLoadText != null) {
                binding.gpuLoad.setTypeface(Typeface.DEFAULT);
                binding.gpuLoad.setText(viewModel.gpuLoadText);
            }
            if (viewModel.gpuCurFreqText != null) {
                binding.gpuCurFreq.setTypeface(Typeface.DEFAULT);
                binding.gpuCurFreq.setText(viewModel.gpuCurFreqText);
            }
            if (viewModel.gpuMaxFreqText != null) {
                binding.gpuMaxFreq.setTypeface(Typeface.DEFAULT);
                binding.gpuMaxFreq.setText(viewModel.gpuMaxFreqText);
            }
            // The GPU vendor, renderer, version and model need both their show flag and a non-null
            // text before they become visible. A flag without text leaves the view as it was.
            if (viewModel.showGpuVendor) {
                if (viewModel.gpuVendorText != null) {
                    binding.gpuVendor.setTypeface(Typeface.DEFAULT);
                    binding.gpuVendor.setText(viewModel.gpuVendorText);
                    binding.gpuVendor.setVisibility(View.VISIBLE);
                }
            }
            if (viewModel.showGpuRenderer) {
                if (viewModel.gpuRendererText != null) {
                    binding.gpuRenderer.setTypeface(Typeface.DEFAULT);
                    binding.gpuRenderer.setText(viewModel.gpuRendererText);
                    binding.gpuRenderer.setVisibility(View.VISIBLE);
                }
            }
            if (viewModel.showGpuVersion) {
                if (viewModel.gpuVersionText != null) {
                    binding.gpuVersion.setTypeface(Typeface.DEFAULT);
                    binding.gpuVersion.setText(viewModel.gpuVersionText);
                    binding.gpuVersion.setVisibility(View.VISIBLE);
                }
            }
            if (viewModel.showGpuModel) {
                if (viewModel.gpuModelText != null) {
                    binding.gpuModel.setTypeface(Typeface.DEFAULT);
                    binding.gpuModel.setText(viewModel.gpuModelText);
                    binding.gpuModel.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
