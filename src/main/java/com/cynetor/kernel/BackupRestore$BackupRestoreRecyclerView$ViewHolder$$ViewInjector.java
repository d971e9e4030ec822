/*
 * Binds one backup row. inject fills the title, summary and icon fields from their required ids
 * and wires the item_frame view so its clicks reach the holder's onClick. reset clears only the
 * three fields and leaves the click listener on the view.
 */
package com.cynetor.kernel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class BackupRestore$BackupRestoreRecyclerView$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final BackupRestore$BackupRestoreRecyclerView$ViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.summary = (TextView) finder.findRequiredView(source, android.R.id.summary, "field 'summary'");
    target.icon = (ImageView) finder.findRequiredView(source, android.R.id.icon1, "field 'icon'");
    // The frame is looked up only to attach its listener and is kept in no field.
    finder.findRequiredView(source, R.id.item_frame, "method 'onClick'").setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(BackupRestore$BackupRestoreRecyclerView$ViewHolder target) {
    target.title = null;
    target.summary = null;
    target.icon = null;
  }
}
