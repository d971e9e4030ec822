/*
 * Holds the views of one tunable row and can start a background read for that row. The constructor
 * keeps the owning adapter and binds the annotated fields from the row view, so every id must
 * exist in the adapter's row layout.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.views.ImageViewInfo;
import com.cynetor.kernel.views.ImageViewSetOnBoot;

class CpuManager$ItemsAdapter$ViewHolder {
  @Bind(android.R.id.icon1) ImageViewInfo info;
  @Bind(android.R.id.icon) ImageViewSetOnBoot setOnBoot;
  @Bind(R.id.child_clickable_view) View clickableView;
  @Bind(android.R.id.summary) TextView summary;
  @Bind(android.R.id.title) TextView title;

  CpuManager$ItemsAdapter$ViewHolder(CpuManager$ItemsAdapter adapter, View v) {
    this.adapter = adapter;
    ButterKnife.bind(this, v);
  }

  /**
   * The thread is recorded in the adapter's runningThreads so the adapter's clear() can interrupt
   * it, and a SummaryRefresher runs on the main handler 1000 ms later. runningThreads is null
   * after clear(), so call this only before that.
   */
  final void loadSummaryAsync(FileTunable tunable) {
    Thread thread = new Thread(new TunableReadTask(this, tunable));
    thread.start();
    this.adapter.runningThreads.add(thread);
    App.mainHandler.postDelayed(new SummaryRefresher(this, thread), 1000L);
  }

  final CpuManager$ItemsAdapter adapter;
}
