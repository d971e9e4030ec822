/*
 * Draws and drives fast-scroll bars for a RecyclerView. The constructor attaches the object as an
 * item decoration, so onDrawOver paints the bars after the items. It also attaches it as a touch
 * listener, so onInterceptTouchEvent can claim a press on a bar. The claimed gesture is tracked in
 * dragState, which onTouchEvent reads to turn each move into a scroll and clears on release.
 */
package com.cynetor.kernel.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draggable scroll bars drawn over a RecyclerView: a vertical one at the right edge and a
 * horizontal one at the bottom, each a thumb on a track, shown only while the content is longer
 * than the view by at least the minimum range. Pressing a bar and dragging scrolls the list.
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

  /**
   * Applied to a thumb while it is being dragged, then replaced by the empty state on release.
   */
  private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
  private static final int[] EMPTY_STATE = {};

  private static final int DRAG_NONE = 0;
  private static final int DRAG_X = 1;
  private static final int DRAG_Y = 2;

  private final RecyclerView recyclerView;
  private final StateListDrawable verticalThumb;
  private final Drawable verticalTrack;
  private final StateListDrawable horizontalThumb;
  private final Drawable horizontalTrack;
  private final int thickness;
  private final int minimumRange;
  private final int margin;

  /**
   * Set only on ACTION_DOWN over a bar and reset only on ACTION_UP or ACTION_CANCEL.
   */
  private int dragState = DRAG_NONE;

  public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumb, Drawable verticalTrack,
      StateListDrawable horizontalThumb, Drawable horizontalTrack, int thickness, int minimumRange, int margin) {
    this.recyclerView = recyclerView;
    this.verticalThumb = verticalThumb;
    this.verticalTrack = verticalTrack;
    this.horizontalThumb = horizontalThumb;
    this.horizontalTrack = horizontalTrack;
    this.thickness = thickness;
    this.minimumRange = minimumRange;
    this.margin = margin;

    recyclerView.addItemDecoration(this);
    recyclerView.addOnItemTouchListener(this);
  }

  private boolean needsVerticalBar() {
    // For example, a range of 3000 in a 1000-pixel-high view leaves 2000 pixels to scroll, so the
    // bar shows if minimumRange is at most 2000.
    return recyclerView.computeVerticalScrollRange() - recyclerView.getHeight() >= minimumRange;
  }

  private boolean needsHorizontalBar() {
    return recyclerView.computeHorizontalScrollRange() - recyclerView.getWidth() >= minimumRange;
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int width = parent.getWidth();
    int height = parent.getHeight();

    if (needsVerticalBar()) {
      int range = parent.computeVerticalScrollRange();
      int offset = parent.computeVerticalScrollOffset();
      // The thumb is as long as the visible share of the content, centred on the visible part.
      int length = Math.min(height, height * height / range);
      // For height 1000, range 4000 and offset 1500, the length is 250 and the centre is 1000 *
      // 2000 / 4000 = 500. The long cast keeps the product from overflowing int.
      int center = (int) ((long) height * (offset + height / 2) / range);
      // Both bars span the full height or width, so where they cross, the horizontal one, drawn
      // later, lies on top.
      int left = width - thickness;
      verticalTrack.setBounds(left, 0, width, height);
      verticalTrack.draw(canvas);
      verticalThumb.setBounds(left, center - length / 2, width, center + length / 2);
      verticalThumb.draw(canvas);
    }

    if (needsHorizontalBar()) {
      int range = parent.computeHorizontalScrollRange();
      int offset = parent.computeHorizontalScrollOffset();
      int length = Math.min(width, width * width / range);
      int center = (int) ((long) width * (offset + width / 2) / range);
      int top = height - thickness;
      horizontalTrack.setBounds(0, top, width, height);
      horizontalTrack.draw(canvas);
      horizontalThumb.setBounds(center - length / 2, top, center + length / 2, height);
      horizontalThumb.draw(canvas);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    // Moves and releases are taken only while a drag claimed on ACTION_DOWN is in progress.
    if (e.getAction() != MotionEvent.ACTION_DOWN) {
      return dragState != DRAG_NONE;
    }
    // The touch area reaches margin pixels past each bar.
    if (needsVerticalBar() && e.getX() >= rv.getWidth() - thickness - margin) {
      dragState = DRAG_Y;
      verticalThumb.setState(PRESSED_STATE);
    } else if (needsHorizontalBar() && e.getY() >= rv.getHeight() - thickness - margin) {
      dragState = DRAG_X;
      horizontalThumb.setState(PRESSED_STATE);
    } else {
      return false;
    }
    // Redraws so the pressed thumb state shows at once.
    rv.invalidate();
    return true;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        if (dragState == DRAG_Y) {
          // The touch position maps to an absolute offset, and the difference from the current
          // offset is scrolled. With height 1000, range 5000, extent 1000 and a touch at y = 250,
          // the target is 0.25 * 4000 = 1000.
          int scrollable = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
          float fraction = Math.max(0f, Math.min(1f, e.getY() / rv.getHeight()));
          rv.scrollBy(0, (int) (fraction * scrollable) - rv.computeVerticalScrollOffset());
        } else if (dragState == DRAG_X) {
          int scrollable = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent();
          float fraction = Math.max(0f, Math.min(1f, e.getX() / rv.getWidth()));
          rv.scrollBy((int) (fraction * scrollable) - rv.computeHorizontalScrollOffset(), 0);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Both thumbs are reset regardless of which bar was dragged.
        dragState = DRAG_NONE;
        verticalThumb.setState(EMPTY_STATE);
        horizontalThumb.setState(EMPTY_STATE);
        rv.invalidate();
        break;
      default:
        break;
    }
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }
}
