/*
 * Shows CPU information in a RecyclerView whose refresh interval is set to one second once the
 * view exists. On resume it either starts an observer job (kept in loadFuture) when no monitor
 * exists, or resumes the existing monitor. Pause cancels an unfinished job and pauses the monitor.
 * Destroying the view cancels the job, stops the monitor, detaches the adapter and closes the
 * shell. The helper callbacks receive this fragment and work through its public fields.
 */
package com.cynetor.kernel.fragments.system_health;

import adapters.CpuInfoAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RecyclerViewBinding;

import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.HealthMonitor;

import jobs.CoroutineJob;

import shellimpl.ShellExecutor;

import observers.ObserverUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CpuFragmentLite extends SystemHealthFragments {
    public CpuInfoAdapter adapter;
    public long refreshIntervalMs;
    /**
     * Volatile so that a shell assigned on another thread is seen here when onDestroyView closes
     * it.
     */
    public volatile ShellExecutor shell;
    public HealthMonitor monitor;
    public CoroutineJob loadFuture;
    public RecyclerViewBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.cynetor.kernel.R.layout.cpu_fragment_layout, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must itself be a RecyclerView; any other root type fails this cast with
        // a ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        this.binding = new RecyclerViewBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public final void onDestroyView() {
        if (this.loadFuture != null && !this.loadFuture.isDone()) {
            this.loadFuture.cancel();
            this.loadFuture = null;
        }

        if (this.monitor != null) {
            this.monitor.stop();
            this.monitor = null;
        }

        if (this.binding != null) {
            // Detaching the adapter drops the RecyclerView's reference to it before adapter and
            // binding are cleared.
            this.binding.recyclerView.setAdapter(null);
        }

        this.adapter = null;
        this.binding = null;

        if (this.shell != null) {
            try {
                this.shell.close();
            } catch (IOException ignored) {

            }
            // A failed close is ignored and the reference is dropped anyway, so the next user has
            // to open a new shell.
            this.shell = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (this.loadFuture != null && !this.loadFuture.isDone()) {
            this.loadFuture.cancel();
            this.loadFuture = null;
        }

        if (this.monitor != null) {
            this.monitor.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (this.monitor == null) {
            // A load still in flight means a monitor is about to be set up, so no second job is
            // started; a finished or cancelled job allows a new one.
            if (this.loadFuture != null &&
                    !this.loadFuture.isDone()) {
                return;
            }

            this.loadFuture =
                    ObserverUtils
                            .observe(
                                    getViewLifecycleOwner(),
                                    new ChangeCallback(
                                            0, this),
                                    new StateCallback(
                                            0, this));
        } else {
            this.monitor.resume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // One second, 1000 ms.
        this.refreshIntervalMs = TimeUnit.SECONDS.toMillis(1);
        // Posting to the root defers the UI work to the main thread's queue, so it runs after
        // onViewCreated has returned.
        this.binding.root.post(
                new UiRunnable(0, this));
    }
}
