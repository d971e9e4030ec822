/*
 * Lists the top processes read by a TopPoller through a root shell. U passes this to
 * App.eventBus.i, reads the sample rate and process cap, takes the FAB from BaseActivity and sets
 * a ProcessAdapter on the shared shell. Q calls startMonitoring, which shows the progress bar,
 * creates or resumes the poller and configures the FAB. onDataUpdated fills in each command line
 * and posts the list. onChangedTopMonSettings rebuilds the poller. K passes this to
 * App.eventBus.k, stops the poller, detaches the FAB and adapter, and closes the shell.
 */
package com.cynetor.kernel.fragments.system_health;

import activities.BaseActivity;

import adapters.ProcessAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.health.HealthUpdateListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import databinding.TopBinding;

import events.TopMonRequest;

import java.io.IOException;
import java.util.ArrayList;

import o2.h0_2;

import org.greenrobot.eventbus.ThreadMode;

import shell.ZramDevice;

import utils.CoroutineScopes;
import utils.ProcessInfo;

public class TopFragment extends SystemHealthFragments
    implements HealthUpdateListener {
  public TopBinding binding;
  public int sampleRate;
  public int maxProcesses;
  public com.cynetor.kernel.health.TopPoller monitor;
  /**
   * One shell is shared by the adapter, the poller and the command-line reads; getShell replaces
   * it when it is null or e() is false.
   */
  public volatile c8.j_2 shell;
  public ExtendedFloatingActionButton refreshFab;

  @Override
  public final View J(LayoutInflater inflater, ViewGroup container) {
    View root = inflater.inflate(
        R.layout.fragment_top, container, false);
    int id;
    id = R.id.items;
    RecyclerView items = (RecyclerView) h0_2.u(root, id);
    if (items != null) {
      id = R.id.progress;
      LinearProgressIndicator progress = (LinearProgressIndicator) h0_2.u(root, id);
      if (progress != null) {
        LinearLayout linearLayout = (LinearLayout)root;
        binding = new TopBinding(linearLayout, items, progress, 25);
        return linearLayout;
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void K() {
    // This runs first, before the poller and views it might touch are released.
    App.eventBus.k(this);

    if (monitor != null) {
      monitor.stop();
      monitor = null;
    }

    if (refreshFab != null) {
      refreshFab.setOnClickListener(null);
      refreshFab = null;
    }

    if (binding != null) {
      ((RecyclerView) binding.items).setAdapter(null);
    }

    binding = null;

    // An IOException from close is ignored, and the field is nulled either way, so the next
    // getShell builds a new shell.
    if (shell != null) {
      try {
        shell.close();
      } catch (IOException ignored) { }

      shell = null;
    }

    M = true;
  }

  @Override
  public final void O() {
    M = true;

    if (binding != null) {
      ((LinearProgressIndicator) binding.progress).a();
    }

    if (monitor != null) {
      monitor.pause();
    }

    if (refreshFab != null) {
      refreshFab.k(1);
    }
  }

  @Override
  public final void Q() {
    M = true;
    startMonitoring();
  }

  @Override
  public final void U(View view, Bundle savedInstanceState) {
    App.eventBus.i(this);

    // The defaults are 2000 and 25, both stored as strings. A value that is not numeric throws
    // NumberFormatException here.
    sampleRate = Integer.parseInt(
        App.getPreferences()
            .getString(
                "topmon_sample_rate",
                "2000"));

    maxProcesses = Integer.parseInt(
        App.getPreferences()
            .getString(
                "topmon_max_processes",
                "25"));

    // The FAB belongs to the activity, so K removes the listener startMonitoring puts on it.
    refreshFab = (ExtendedFloatingActionButton) ((BaseActivity) this.Y())
        .binding.fab;

    ((RecyclerView) binding.items).setAdapter(new ProcessAdapter(getShell()));
    ((RecyclerView) binding.items).setItemAnimator(null);
    ((RecyclerView) binding.items).setHasFixedSize(true);
  }

  /**
   * Delivered on the main thread in posting order. It re-reads both settings, repeats the steps
   * from O, stops the current poller, then calls startMonitoring.
   */
  @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
  public void onChangedTopMonSettings(
      TopMonRequest msg) {
    sampleRate = Integer.parseInt(
        App.getPreferences()
            .getString(
                "topmon_sample_rate",
                "2000"));

    maxProcesses = Integer.parseInt(
        App.getPreferences()
            .getString(
                "topmon_max_processes",
                "25"));

    if (binding != null) {
      ((LinearProgressIndicator) binding.progress).a();
    }

    if (monitor != null) {
      monitor.pause();
    }

    if (refreshFab != null) {
      refreshFab.k(1);
    }

    // The existing poller is replaced so that the new sampleRate takes effect.
    if (monitor != null) {
      monitor.stop();
      monitor = null;
    }

    startMonitoring();
  }

  public final b8.d_2 getShell() {
    // If building the shell throws, the exception is ignored and the field keeps its old value,
    // which may be null or a shell for which e() is false.
    boolean invalid = shell == null || !shell.e();

    if (invalid) {
      try {
        a4.d_2 builder = new a4.d_2();
        builder.d(ZramDevice.class);
        builder.b = 8;
        shell = builder.a();
      } catch (Exception ignored) { }
    }

    return shell;
  }

  @Override
  public final void onDataUpdated() {
    if (monitor != null
        && monitor.getProcesses() != null) {
      // Only the first maxProcesses entries are resolved and posted. With a cap of 25, 40 polled
      // processes give 25, and 10 give 10.
      int size = Math.min(
          maxProcesses,
          ((ArrayList) monitor.getProcesses()).size());

      // Resolve the command line of each shown process through the root shell
      for (int i = 0; i < size; ++i) {
        ProcessInfo p =
            (ProcessInfo) ((ArrayList) monitor.getProcesses()).get(i);
        try {
          c8.j_2 rootShell = (c8.j_2) getShell();
          c8.e_2 job = new c8.e_2(rootShell);
          // For pid 1234 this runs "cat /proc/1234/cmdline", and the first output line is trimmed.
          job.X(new String[] {"cat /proc/" + p.pid + "/cmdline"});
          String cmdline = ((String) job.Z().c().get(0)).trim();

          // Empty output keeps the earlier cmdline. Any failure, including an empty output list on
          // get(0), is ignored for that process only.
          if (!TextUtils.isEmpty(cmdline)) {
            p.cmdline = cmdline;
          }
        } catch (Exception e) {

        }
      }

      // The posted update carries the number of processes resolved.
      CoroutineScopes.post(
          new ProcessListUpdate(size, 0, this));
    }
  }

  public final void startMonitoring() {
    // Show the progress indicator, honouring its show delay
    LinearProgressIndicator progress = (LinearProgressIndicator) binding.progress;
    k5.b_2 runnable = progress.q;
    int delay = progress.j;

    // The pending callback is removed before reposting, so repeated calls leave a single scheduled
    // show.
    if (delay > 0) {
      progress.removeCallbacks(runnable);
      progress.postDelayed(runnable, delay);
    } else {
      runnable.run();
    }

    // An existing poller is only resumed and keeps its old sampleRate.
    if (monitor == null) monitor = new com.cynetor.kernel.health.TopPoller(getShell(), sampleRate, this);
    else monitor.resume();

    // The FAB is switched to the settings text and icon, and its click goes to ClickListener(3).
    refreshFab.setText(R.string.settings);
    refreshFab.setIcon(App.context.getDrawable(R.drawable.ic_settings));
    refreshFab.k(0);

    refreshFab.setOnClickListener(new ClickListener(3, this));
  }
}
