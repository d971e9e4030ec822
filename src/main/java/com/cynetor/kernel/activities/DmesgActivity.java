/*
 * Shows dmesg output in a RecyclerView with vertical and horizontal fast scroll bars and a search
 * filter. loadDmesg hands "dmesg" to Shell and collects each non-empty line passed to the
 * CallbackList into the shared lines list; the submit callback then rebuilds the adapter through
 * onLoadComplete and refreshAdapter. The volatile loading flag stops a second load from starting
 * before the first one completes. Expanding the search item turns filtering on, a submitted query
 * narrows the list case-insensitively, and collapsing the item rebuilds the adapter from the full
 * list. The reset menu item asks for confirmation, sends "dmesg -C" and then reloads.
 */
package com.cynetor.kernel.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.internal.DmesgAdapter;
import com.cynetor.kernel.util.RecyclerViewUtils;
import com.cynetor.kernel.views.FastScroller;
import com.google.android.material.appbar.AppBarLayout;
import com.topjohnwu.superuser.Shell;

import java.util.ArrayList;

public class DmesgActivity extends AppCompatActivity
    implements SearchView.OnQueryTextListener {

  @BindView(R.id.dmesg) protected RecyclerView dmesg;
  @BindView(R.id.app_bar) protected AppBarLayout appBar;
  @BindView(R.id.my_toolbar) protected Toolbar toolbar;
  @BindView(R.id.progress) protected ProgressBar progressBar;

  /**
   * True from the start of loadDmesg until onLoadComplete has rebuilt the adapter; a refresh in
   * that window only shows a toast.
   */
  private volatile boolean loading;

  /**
   * Set while the search action view is expanded; it makes refreshAdapter build the filtered list
   * instead of the full one.
   */
  private boolean filtering;
  /**
   * Last submitted query, stored even before an adapter exists so the first refreshAdapter after
   * loading can apply it.
   */
  private String query;

  /**
   * Full, unfiltered log, reused across reloads. Filtering always builds a new list from it and
   * never changes it.
   */
  private ArrayList<String> lines;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dmesg);

    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Thumb and track drawables for the vertical and horizontal fast scroll bars
    StateListDrawable vThumb = (StateListDrawable) getResources().getDrawable(R.drawable.thumb_drawable);
    Drawable vTrack = getResources().getDrawable(R.drawable.line_drawable);

    StateListDrawable hThumb = (StateListDrawable) getResources().getDrawable(R.drawable.thumb_drawable);
    Drawable hTrack = getResources().getDrawable(R.drawable.line_drawable);

    Resources res = getResources();
    new FastScroller(dmesg, vThumb, vTrack, hThumb, hTrack,
        res.getDimensionPixelSize(R.dimen.fastscroll_default_thickness),
        res.getDimensionPixelSize(R.dimen.fastscroll_minimum_range),
        res.getDimensionPixelOffset(R.dimen.fastscroll_margin));

    // The first load starts as soon as the views are bound.
    loadDmesg();
  }

  private void loadDmesg() {
    if (!loading) {
      loading = true;

      progressBar.setVisibility(View.VISIBLE);

      // The list is cleared rather than replaced, so it is empty before new lines are appended.
      if (lines == null) {
        lines = new ArrayList<>();
      } else {
        lines.clear();
      }

      Shell.b("dmesg").to(new com.topjohnwu.superuser.CallbackList<String>() {
        @Override public void onAddElement(String line) {
          // Empty lines are dropped here, so lines never holds an empty entry.
          if (line != null && !TextUtils.isEmpty(line)) {
            lines.add(line);
          }
        }
      }).submit(result -> DmesgActivity.this.onLoadComplete(result));
    } else {
      Toast.makeText(this, R.string.dmesg_loading, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The result is ignored. loading is cleared only after the adapter has been rebuilt, so a
   * refresh during the rebuild is still refused.
   */
  private void onLoadComplete(Shell.Result result) {
    refreshAdapter();

    loading = false;
  }

  /**
   * Always builds a fresh DmesgAdapter instead of updating the current one. For lines "usb on",
   * "USB reset" and "wifi" with query "usb", both USB lines are kept. If no query was ever
   * submitted, query is null, and commons-lang3 containsIgnoreCase returns false for a null search
   * string, so the list comes out empty.
   */
  private void refreshAdapter() {
    if (dmesg != null && dmesg.getAdapter() != null) {
      dmesg.setAdapter(null);
    }

    DmesgAdapter mAdapter = new DmesgAdapter();
    if (filtering) {
      ArrayList<String> filtered = new ArrayList<>();
      for (int i = 0; i < lines.size(); i++) {
        String line = lines.get(i);

        if (!TextUtils.isEmpty(line)
            && org.apache.commons.lang3.StringUtils.containsIgnoreCase(line, query)) {
          filtered.add(line);
        }
      }

      mAdapter.submitFilteredList(filtered, query);
    } else {
      mAdapter.submitFilteredList(lines, "");
    }

    if (dmesg != null) {
      progressBar.setVisibility(View.GONE);
      dmesg.setAdapter(mAdapter);
      // Scrolls to the last line so the newest messages are in view.
      dmesg.scrollToPosition(mAdapter.getItemCount() - 1);
    }
  }

  // Filters the loaded lines by the submitted query
  @Override public boolean onQueryTextSubmit(String query) {
    // While loading has not yet produced an adapter, the query is only remembered and the submit
    // is reported as unhandled.
    DmesgAdapter adapter = (DmesgAdapter) dmesg.getAdapter();
    if (adapter == null) {
      this.query = query;
      return false;
    }

    // A query that matches the current filter when case is ignored does nothing. For example,
    // "usb" after "USB" returns false.
    if (!adapter.getFilter().equalsIgnoreCase(query)) {

      this.query = query;

      RecyclerViewUtils.reset(dmesg);

      Toast.makeText(this, R.string.dmesg_query, Toast.LENGTH_SHORT).show();

      ArrayList<String> filtered = new ArrayList<>();
      for (int i = 0; i < lines.size(); i++) {
        String line = lines.get(i);
        // There is no empty check here, but lines never contains empty entries because
        // onAddElement drops them.
        if (org.apache.commons.lang3.StringUtils.containsIgnoreCase(line, query)) {
          filtered.add(line);
        }
      }

      adapter.submitFilteredList(filtered, query);
      dmesg.scrollToPosition(dmesg.getAdapter().getItemCount() - 1);
      // Returning true for a non-empty query tells SearchView the submit was handled; false lets
      // it run its default action.
      return !TextUtils.isEmpty(query);
    }

    return false;
  }

  /**
   * Typing does nothing; the list is filtered only on submit.
   */
  @Override public boolean onQueryTextChange(String query) {
    return false;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search, menu);

    SearchView searchView = (SearchView) menu
        .findItem(R.id.search)
        .getActionView();
    searchView.setOnQueryTextListener(this);
    MenuItem searchItem = menu.findItem(R.id.search);

    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Expanding only sets the flag; the list changes when a query is submitted.
        DmesgActivity.this.filtering = true;
        return true;
      }

      @Override public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Collapsing rebuilds the adapter from the full list with an empty filter.
        DmesgActivity.this.filtering = false;
        refreshAdapter();
        return true;
      }
    });

    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.refresh:
        loadDmesg();
        break;
      case R.id.reset:
        new MaterialDialog.Builder(DmesgActivity.this)
            .title(R.string.reset_dmesg_title)
            .content(R.string.reset_dmesg_summary)
            .positiveText(R.string.ok)
            .negativeText(R.string.nope)
            .onPositive((dialog, action) ->
                Shell.b("dmesg -C").submit(this::reloadAfterClear)
            ).show();
    }
    // Every item, including the handled ones, is still passed on to the superclass.
    return super.onOptionsItemSelected(item);
  }

  private void reloadAfterClear(Shell.Result result) {
    loadDmesg();
  }
}
