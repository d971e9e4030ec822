/*
 * A single static helper, called before a list's data is replaced, so that the list shows the new
 * content from its first row.
 */
package com.cynetor.kernel.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for RecyclerViews whose content is about to be replaced.
 */
public class RecyclerViewUtils {

  /**
   * Stops any running fling or smooth scroll and returns the list to its first row.
   */
  public static void reset(RecyclerView recyclerView) {
    recyclerView.stopScroll();
    recyclerView.scrollToPosition(0);
  }
}
