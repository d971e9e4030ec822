/*
 * Shows battery statistics: binds a large layout of headers, dividers, text views and two lists,
 * then fills in the header titles. It observes the data of a BatteryStatsViewModel and a
 * PowerUsageViewModel through BatteryMonitorObserver instances built with 0 and 1. Q() registers
 * the fragment on App.eventBus, starts a StatsTask pairing and launches a BatteryMonitorRefresh.
 * O() unregisters it, so BatteryStatsUpdatedEvent, which launches the same refresh, is handled
 * only between those calls. K() drops the binding, and buildStyledText formats a stat and a time
 * as one two-line styled entry.
 */
package com.cynetor.kernel.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import java.util.ArrayDeque;

import org.greenrobot.eventbus.ThreadMode;

import bindings.SimpleBinding;
import bus.EventHandler;
import concurrent.TaskDispatcher;
import data.AppDispatchers;
import data.CoroutineScopes;
import databinding.BatteryMonitorBinding;
import databinding.HeaderBinding;
import events.BatteryStatsUpdatedEvent;
import helpers.NewlineSpan;
import providers.ShellHelper;
import reflect.ClassRefs;
import reflect.KClassRef;
import tasks.BatteryStatsTask;
import text.SpanBuilder;
import util.ObserverUtils;
import viewmodels.BatteryStatsViewModel;
import viewmodels.PowerUsageViewModel;

public class BatteryMonitor extends androidx.fragment.app.a0_2 {
    /**
     * Set by J() and cleared by K(); U() relies on it being non-null.
     */
    public BatteryMonitorBinding binding;

    /**
     * Builds stat in bold, a newline marked with NewlineSpan, then time aligned to the opposite
     * edge; stat Screen on with time 2h 5m gives Screen on, a line break, then 2h 5m. Each
     * pushSpan is closed by a popSpan after its text is appended, except the alignment span, which
     * the loop below closes.
     */
    public static SpannableStringBuilder buildStyledText(String stat, String time) {
        SpanBuilder spannableUtils = new SpanBuilder(24);
        spannableUtils.pushSpan(new StyleSpan(Typeface.BOLD));
        ((SpannableStringBuilder) spannableUtils.builder).append(stat);
        spannableUtils.popSpan();
        spannableUtils.pushSpan(new NewlineSpan());
        ((SpannableStringBuilder) spannableUtils.builder).append("\n");
        spannableUtils.popSpan();
        spannableUtils.pushSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE));
        ((SpannableStringBuilder) spannableUtils.builder).append(time);
        // Pops until spanStack is empty, closing the alignment span and anything else still open
        // before the builder is returned.
        while (!((ArrayDeque) spannableUtils.spanStack).isEmpty()) {
            spannableUtils.popSpan();
        }
        return (SpannableStringBuilder) spannableUtils.builder;
    }

    @Override
    public final View J(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated against viewGroup for its layout parameters but not attached; the root is cast
        // to FrameLayout when the binding is built.
        View view = layoutInflater.inflate(R.layout.fragment_battery_monitor, viewGroup, false);
        // missingId is updated before each lookup so the exception at the end names the view that
        // came back null.
        int missingId = R.id.divider;
        if (o2.h0_2.u(view, R.id.divider) != null) {
            missingId = R.id.divider_dumpsys_permission_help;
            View divider2 = o2.h0_2.u(view, R.id.divider_dumpsys_permission_help);
            if (divider2 != null) {
                // Each divider is wrapped in its own SimpleBinding, built with 26 and the divider
                // view.
                SimpleBinding centeredFlowViewBinding = new SimpleBinding(26, divider2);
                // This lookup and the next do not update missingId first; their ids are set in the
                // else branches below when they return null.
                View divider3 = o2.h0_2.u(view, R.id.divider_estimated_power_use);
                if (divider3 != null) {
                    SimpleBinding centeredFlowViewBinding2 = new SimpleBinding(26, divider3);
                    View divider4 = o2.h0_2.u(view, R.id.divider_stats_since_last_charge);
                    if (divider4 != null) {
                        SimpleBinding centeredFlowViewBinding3 = new SimpleBinding(26, divider4);
                        missingId = R.id.dumpsys_permission_help;
                        TextView autoResizeTextView = (TextView) o2.h0_2.u(view, R.id.dumpsys_permission_help);
                        if (autoResizeTextView != null) {
                            missingId = R.id.estimated_power_use;
                            View statsSinceLastCharge1 = o2.h0_2.u(view, R.id.estimated_power_use);
                            if (statsSinceLastCharge1 != null) {
                                TextView autoResizeTextView2 = (TextView) statsSinceLastCharge1;
                                // The same TextView is passed for both HeaderBinding arguments;
                                // U() later sets text through its title field.
                                HeaderBinding textViewLoadingLayoutBinding = new HeaderBinding(autoResizeTextView2, autoResizeTextView2);
                                missingId = R.id.estimated_power_use_list;
                                RecyclerView statsSinceLastChargeList1 = (RecyclerView) o2.h0_2.u(view, R.id.estimated_power_use_list);
                                if (statsSinceLastChargeList1 != null) {
                                    missingId = R.id.screen_off_deep_sleep;
                                    TextView screenOffDrain = (TextView) o2.h0_2.u(view, R.id.screen_off_deep_sleep);
                                    if (screenOffDrain != null) {
                                        missingId = R.id.screen_off_drain;
                                        TextView screenOnDrain = (TextView) o2.h0_2.u(view, R.id.screen_off_drain);
                                        if (screenOnDrain != null) {
                                            missingId = R.id.screen_off_header;
                                            View statsSinceLastCharge2 = o2.h0_2.u(view, R.id.screen_off_header);
                                            if (statsSinceLastCharge2 != null) {
                                                TextView autoResizeTextView3 = (TextView) statsSinceLastCharge2;
                                                HeaderBinding textViewLoadingLayoutBinding2 = new HeaderBinding(autoResizeTextView3, autoResizeTextView3);
                                                missingId = R.id.screen_off_idle_awake;
                                                TextView screenOffDeepSleep = (TextView) o2.h0_2.u(view, R.id.screen_off_idle_awake);
                                                if (screenOffDeepSleep != null) {
                                                    missingId = R.id.screen_off_time;
                                                    TextView screenOffTime = (TextView) o2.h0_2.u(view, R.id.screen_off_time);
                                                    if (screenOffTime != null) {
                                                        missingId = R.id.screen_off_usage;
                                                        TextView screenOnTime = (TextView) o2.h0_2.u(view, R.id.screen_off_usage);
                                                        if (screenOnTime != null) {
                                                            missingId = R.id.screen_on_drain;
                                                            TextView screenOffTime2 = (TextView) o2.h0_2.u(view, R.id.screen_on_drain);
                                                            if (screenOffTime2 != null) {
                                                                missingId = R.id.screen_on_header;
                                                                View statsSinceLastCharge3 = o2.h0_2.u(view, R.id.screen_on_header);
                                                                if (statsSinceLastCharge3 != null) {
                                                                    TextView autoResizeTextView4 = (TextView) statsSinceLastCharge3;
                                                                    HeaderBinding textViewLoadingLayoutBinding3 = new HeaderBinding(autoResizeTextView4, autoResizeTextView4);
                                                                    missingId = R.id.screen_on_time;
                                                                    TextView screenOnTime2 = (TextView) o2.h0_2.u(view, R.id.screen_on_time);
                                                                    if (screenOnTime2 != null) {
                                                                        missingId = R.id.screen_on_usage;
                                                                        TextView screenOffUsage = (TextView) o2.h0_2.u(view, R.id.screen_on_usage);
                                                                        if (screenOffUsage != null) {
                                                                            missingId = R.id.service_off;
                                                                            TextView batteryStats = (TextView) o2.h0_2.u(view, R.id.service_off);
                                                                            if (batteryStats != null) {
                                                                                missingId = R.id.stats;
                                                                                NestedScrollView estimatedNestedScrollView = (NestedScrollView) o2.h0_2.u(view, R.id.stats);
                                                                                if (estimatedNestedScrollView != null) {
                                                                                    missingId = R.id.stats_since_last_charge;
                                                                                    View estimatedPowerUse = o2.h0_2.u(view, R.id.stats_since_last_charge);
                                                                                    if (estimatedPowerUse != null) {
                                                                                        TextView loadingAutoFitTextView = (TextView) estimatedPowerUse;
                                                                                        HeaderBinding textViewLoadingLayoutBinding4 = new HeaderBinding(loadingAutoFitTextView, loadingAutoFitTextView);
                                                                                        missingId = R.id.stats_since_last_charge_list;
                                                                                        RecyclerView estimatedPowerUseList1 = (RecyclerView) o2.h0_2.u(view, R.id.stats_since_last_charge_list);
                                                                                        if (estimatedPowerUseList1 != null) {
                                                                                            // Arguments are matched by position, and each local
                                                                                            // holds the view for the id checked just before it
                                                                                            // even where the names differ, e.g. screenOffDrain
                                                                                            // holds the R.id.screen_off_deep_sleep view.
                                                                                            binding = new BatteryMonitorBinding((FrameLayout) view, centeredFlowViewBinding, centeredFlowViewBinding2, centeredFlowViewBinding3, autoResizeTextView, textViewLoadingLayoutBinding, statsSinceLastChargeList1, screenOffDrain, screenOnDrain, textViewLoadingLayoutBinding2, screenOffDeepSleep, screenOffTime, screenOnTime, screenOffTime2, textViewLoadingLayoutBinding3, screenOnTime2, screenOffUsage, batteryStats, estimatedNestedScrollView, textViewLoadingLayoutBinding4, estimatedPowerUseList1);
                                                                                            return view;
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
                    } else {
                        missingId = R.id.divider_stats_since_last_charge;
                    }
                } else {
                    missingId = R.id.divider_estimated_power_use;
                }
            }
        }
        // getResourceName gives the full package:type/entry name, e.g. one ending in id/stats when
        // R.id.stats is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void K() {
        // Cleared so this fragment no longer holds the destroyed views.
        binding = null;
        M = true;
    }

    @Override
    public final void O() {
        M = true;
        try {
            // Exceptions from unregister are dropped, so unregistering without a prior register
            // cannot break this method.
            App.eventBus.unregister(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void Q() {
        M = true;
        // Registers only when not yet registered, so repeated calls of Q() leave a single
        // registration.
        if (!App.eventBus.isRegistered(this)) {
            App.eventBus.register(this);
        }

        // Pairs a StatsTask built with 4 and this fragment with a BatteryMonitorCallback built
        // with 0, under the value from w().
        ObserverUtils.runOnLifecycle(w(), new StatsTask(4, this), new BatteryMonitorCallback(this, 0));

        TaskDispatcher dispatcher = AppDispatchers.background;
        // A refresh starts on every call of Q(), even when no BatteryStatsUpdatedEvent arrives.
        CoroutineScopes.scope.launch(new BatteryMonitorRefresh(this, 0));
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        // These writes assume binding was set by J(); after K() clears it, they would throw.
        binding.screenOnHeader.title.setText(R.string.screen_on);
        binding.screenOffHeader.title.setText(R.string.screen_off);
        binding.statsSinceLastChargeHeader.title.setText(R.string.stats_since_last_charge);
        binding.estimatedPowerUseHeader.title.setText(R.string.estimated_power_use);

        // Same pairing as in Q(), here a BatteryStatsTask built with 1 and a
        // BatteryMonitorCallback built with 1.
        ObserverUtils.runOnLifecycle(w(), new BatteryStatsTask(1), new BatteryMonitorCallback(this, 1));

        androidx.lifecycle.a1_2 store = g();
        androidx.lifecycle.y0_2 factory = o();
        a0.i provider = ShellHelper.createProvider(factory, "factory", store, factory, d());
        KClassRef modelClass = ClassRefs.of(BatteryStatsViewModel.class);
        String className = modelClass.getQualifiedName();
        // A null qualified name is rejected because the lookup key is built from it; for the name
        // viewmodels.BatteryStatsViewModel, the key is
        // androidx.lifecycle.ViewModelProvider.DefaultKey:viewmodels.BatteryStatsViewModel.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((BatteryStatsViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className))).data.d(w(), new BatteryMonitorObserver(this, 0));

        // Repeats the same steps for PowerUsageViewModel, whose data is observed by a
        // BatteryMonitorObserver built with 1.
        androidx.lifecycle.a1_2 store2 = g();
        androidx.lifecycle.y0_2 factory2 = o();
        a0.i provider2 = ShellHelper.createProvider(factory2, "factory", store2, factory2, d());
        KClassRef modelClass2 = ClassRefs.of(PowerUsageViewModel.class);
        String className2 = modelClass2.getQualifiedName();
        if (className2 == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((PowerUsageViewModel) provider2.u(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className2))).data.d(w(), new BatteryMonitorObserver(this, 1));
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster is not blocked; each event
     * launches the same refresh as Q().
     */
    @EventHandler(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryMonitorStatsUpdated(BatteryStatsUpdatedEvent update) {
        TaskDispatcher dispatcher = AppDispatchers.background;
        CoroutineScopes.scope.launch(new BatteryMonitorRefresh(this, 0));
    }
}
