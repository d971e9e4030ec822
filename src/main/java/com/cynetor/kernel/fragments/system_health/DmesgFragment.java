/*
 * Streams the kernel log from a `dmesg -w` job into a RecyclerView, and supports pausing,
 * resuming, search, reset and export from the options menu. startStreaming builds a new log
 * process and runs the command, and its callback trims each line into pendingLines. flushPending
 * later drains that buffer into the view model's lines, keeping at most 5000 lines. pendingLines
 * and flushScheduled are shared between the stream callback and the flush path, and both are only
 * touched while holding the list's own lock. Search (h) scans the view model's current lines, so
 * the search bar's expand listener pauses the stream before matches are indexed.
 */
package com.cynetor.kernel.fragments.system_health;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.f3_2;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.y0_2;
import androidx.recyclerview.widget.RecyclerView;

import b9.r_2;

import bb.o_2;

import c4.FragmentFlasherBinding;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.ClickHandler;
import com.cynetor.kernel.fragments.ConfirmAction;
import com.cynetor.kernel.fragments.SystemHealthFragments;
import com.cynetor.kernel.fragments.SystemMonitor;
import com.cynetor.kernel.fragments.p_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import e3.DmesgAdapter;

import i3.SystemMonitorBinding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import l3.CoroutineScopes;

import o0.n0_2;
import o0.u1_2;

import o2.h0_2;

import q1.v0;

import u3.DmesgViewModel;

public class DmesgFragment extends SystemHealthFragments implements f3_2 {

    /**
     * Closed, with any IOException ignored, and cleared in K.
     */
    public volatile c8.j_2 closeableProcess;
    public LinearLayout searchLayout;
    public DmesgViewModel viewModel;
    public FragmentFlasherBinding binding;
    /**
     * Trimmed search text from h; set to "" when the search view collapses.
     */
    public String query;
    /**
     * Adapter positions whose line matched the query, in ascending order; null after collapse and
     * rebuilt on every search.
     */
    public ArrayList matches;
    /**
     * Index into matches; a new search starts it at the last entry.
     */
    public int matchIndex;
    public DmesgAdapter adapter;
    public v0 scrollListener;
    /**
     * Non-null while a stream is open; P and the pause_resume item use it to choose between the
     * pause and resume title and icon.
     */
    public c8.j_2 logProcess;
    public ImageView up;
    public TextView statusText;
    public ImageView down;
    
    /**
     * Lines received from the stream but not yet merged into the view model; every access in this
     * class holds this list's lock.
     */
    public final ArrayList pendingLines = new ArrayList<>();
    /**
     * Handle returned by CoroutineScopes.postDelayed; stopStreaming and the 50-line path call its
     * a() before going on.
     */
    public androidx.lifecycle.b_2 flushJob;
    /**
     * True while a delayed task is posted, so only the first line after a flush schedules one.
     */
    public boolean flushScheduled = false;

    /**
     * Reads the "dmesg_line_number" preference, which defaults to true.
     */
    public static boolean showLineNumbers() {
        return App.prefs().getBoolean("dmesg_line_number", true);
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in order, and id is updated before each lookup, so the
        // exception below names the first view that is missing.
        View view = inflater.inflate(R.layout.activity_dmesg, container, false);
        FrameLayout root = (FrameLayout) view;
        int id = R.id.dmesg;
        RecyclerView recyclerView = (RecyclerView) h0_2.u(view, R.id.dmesg);
        if (recyclerView != null) {
            id = R.id.down;
            FloatingActionButton downButton = (FloatingActionButton) h0_2.u(view, R.id.down);
            if (downButton != null) {
                id = R.id.progress;
                LinearProgressIndicator progress = (LinearProgressIndicator) h0_2.u(view, R.id.progress);
                if (progress != null) {
                    id = R.id.up;
                    FloatingActionButton upButton = (FloatingActionButton) h0_2.u(view, R.id.up);
                    if (upButton != null) {
                        id = R.id.up_down_parent;
                        LinearLayout upDownParent = (LinearLayout) h0_2.u(view, R.id.up_down_parent);
                        if (upDownParent != null) {
                            binding = new FragmentFlasherBinding(root, recyclerView, downButton, progress, upButton,
                                    upDownParent, 5);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void I(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Sends the search view's query callbacks to f and h of this fragment.
        searchView.setOnQueryTextListener(this);
        menu.findItem(R.id.search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding search stops the stream so line positions don't move while matches are
                // indexed, and the menu item switches to resume.
                stopStreaming();
                menu.findItem(R.id.pause_resume).setTitle(R.string.resume);
                menu.findItem(R.id.pause_resume).setIcon(R.drawable.ic_play_arrow_black_24dp);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing clears the query, the match list and index, and sets the adapter's
                // highlightedPosition to -1 and its query to "".
                query = "";
                matches = null;
                matchIndex = 0;

                ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).highlightedPosition = -1;

                ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).query = query;

                ((RecyclerView) binding.recyclerView).getLayoutManager()
                        .r0(((RecyclerView) binding.recyclerView).getLayoutManager().B() - 1);

                ((RecyclerView) binding.recyclerView).post(new j_2(DmesgFragment.this, 1));

                return true;
            }
        });

    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        // Resolves the theme's dividerVertical drawable and insets it top and bottom by the dp2
        // dimension before adding it as an item decoration.
        int[] attrs = new int[]{R.attr.dividerVertical};
        Drawable divider;
        Context ctx = l();
        if (ctx != null) {
            TypedArray ta = ctx.obtainStyledAttributes(attrs);
            divider = ta.getDrawable(0);
            if (divider != null) {
                int inset = r().getDimensionPixelSize(R.dimen.dp2);
                divider = new InsetDrawable(divider, 0, inset, 0, inset);
                q1.r_2 itemDecoration = new q1.r_2(ctx);
                itemDecoration.a = divider;
                ((RecyclerView) binding.recyclerView).i(itemDecoration);
            }
            // Recycled whether or not a divider was found.
            ta.recycle();
        }

        // The search bar views belong to the host activity's app bar, so K hides them and removes
        // their listeners when this view goes away.
        a4.AppBarBinding appBar = (a4.AppBarBinding) ((c3.HostActivity) l()).binding.appBar;
        a0.i searchNavigation = (a0.i) appBar.searchNavigation;
        searchLayout = (LinearLayout) searchNavigation.h_2;

        up = (ImageView) searchNavigation.k;
        down = (ImageView) searchNavigation.i_2;
        statusText = (TextView) searchNavigation.j;

        searchLayout.setOnClickListener(new ClickHandler(2));

        up.setOnClickListener(new h(this, 0));

        down.setOnClickListener(new h(this, 1));

        // Only acts when the parent is a SystemMonitor; state 1 turns ViewPager paging off, and
        // every other state turns it back on.
        scrollListener = new v0() {
            @Override
            public final void a(int newState) {
                if (DmesgFragment.this.C instanceof SystemMonitor) {
                    SystemMonitor systemMonitor = ((SystemMonitor) DmesgFragment.this.C);

                    // Disable ViewPager sliding when RecyclerView is being scrolled
                    boolean enable = newState != 1;
                    SystemMonitorBinding binding2 = systemMonitor.binding;
                    if (binding2 != null) {
                        binding2.viewPager.setUserInputEnabled(enable);
                    }
                }
            }
        };

        ((RecyclerView) binding.recyclerView).j(scrollListener);

        ((FloatingActionButton) binding.upButton).setOnClickListener(new h(this, 2));

        ((FloatingActionButton) binding.downButton).setOnClickListener(new h(this, 3));
    }

    @Override
    public final void K() {
        // Undoes the work done when the view was set up: detaches the shared app bar views, stops
        // the stream, closes closeableProcess and clears flushJob, removes the scroll listener and
        // adapter from the recycler, then drops the binding.
        if (searchLayout != null) {
            searchLayout.setVisibility(View.GONE);
            searchLayout.setOnClickListener(null);
            searchLayout = null;
        }

        if (up != null) {
            up.setOnClickListener(null);
            up = null;
        }

        if (down != null) {
            down.setOnClickListener(null);
            down = null;
        }
        
        statusText = null;
        stopStreaming();
        
        if (closeableProcess != null) {
            try { closeableProcess.close(); } catch (IOException ignored) {}
            closeableProcess = null;
        }

        flushJob = null;
        
        if (binding != null) {
            if (scrollListener != null) {
                // Removes scrollListener directly from the recycler's listener list; the null
                // check covers a list that was never created.
                ArrayList scrollListeners = ((RecyclerView) binding.recyclerView).p0;
                if (scrollListeners != null) {
                    scrollListeners.remove(scrollListener);
                }
                scrollListener = null;
            }
            ((RecyclerView) binding.recyclerView).setAdapter(null);
        }
        adapter = null;
        binding = null;
        M = true;
    }

    @Override
    public final boolean N(MenuItem item) {
        // Handles the options items: pause/resume, line-number toggle, reset and export. All items
        // except line_number return true when handled.
        switch (item.getItemId()) {
            case R.id.pause_resume: {
                // Ignored while the search bar is showing, so a search cannot restart the stream
                // underneath it.
                if (searchLayout.getVisibility() != View.VISIBLE) {
                    if (logProcess != null) {
                        stopStreaming();
                        item.setTitle(R.string.resume);
                        item.setIcon(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        // startStreaming invalidates the options menu, and P then shows the pause
                        // title for the new logProcess.
                        startStreaming();
                    }
                }

                return true;
            }

            case R.id.line_number: {
                // Allowed only outside search; both branches return false.
                if (searchLayout.getVisibility() != View.VISIBLE) {

                    na.ObserverUtils.runAsync(w(), new ConfirmAction(this, 17), new StateCallback(3, this));

                } else {
                    Toast.makeText(App.context, R.string.cant_toggle_search_dmesg, Toast.LENGTH_SHORT).show();
                }

                return false;
            }

            case R.id.reset: {
                // Shows a confirmation dialog; only the OK button gets a handler, i(this).
                aa.l_2 b = new aa.l_2(l());
                b.m(R.string.reset_dmesg_title);
                b.i(R.string.reset_dmesg_summary);
                b.k(R.string.ok, new i(this));
                b.j(R.string.nope, null);
                b.n();
                return true;
            }

            case R.id.export: {
                synchronized (DmesgFragment.this) {
                    // Produces names of the form dmesg-yyyy-MM-dd_HHmmss.log; Locale.ENGLISH fixes
                    // the digits and format whatever the device locale.
                    SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.ENGLISH);
                    String filenamesuffix = formater.format(new Date());

                    String filename = "dmesg-" + filenamesuffix + ".log";

                    // A recycler without an adapter means no log has been attached yet, so export
                    // stops with a loading toast.
                    if (((RecyclerView) binding.recyclerView).getAdapter() == null) {
                        Toast.makeText(App.context, R.string.dmesg_loading, Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    Toast.makeText(App.context, "Saving dmesg... ", Toast.LENGTH_SHORT).show();

                    // Takes the adapter's current line list and hands it, with the filename, to
                    // the asynchronous task.
                    List lines = ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).d.f;

                    na.ObserverUtils.runAsync(w(), new c3.l_2(filename, lines), new p_2(5));
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final void Q() {
        // Creates the adapter and gets DmesgViewModel from the ViewModelProvider machinery, then
        // observes its lines with g_2.
        M = true;

        f0(true);

        ((LinearProgressIndicator) binding.progressIndicator).setVisibility(View.VISIBLE);

        adapter = new DmesgAdapter();
        a1_2 store = g();
        y0_2 factory = o();
        a0.i provider = a8.b_2.c(factory, "factory", store, factory, d());
        b9.f_2 modelClass = r_2.a(DmesgViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same DefaultKey prefix plus class name as the default ViewModelProvider lookup.
        viewModel = (DmesgViewModel) provider.u(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        viewModel.lines.d(this, new g_2(this));
    }

    @Override
    public final void O() {
        // Hides the search bar and stops any running stream.
        M = true;

        u1_2 bar = n0_2.h(b0());
        if (bar != null) {
            bar.a.D();
        }

        searchLayout.setVisibility(View.GONE);

        stopStreaming();

        f0(false);
    }

    @Override
    public final void P(Menu menu) {

        // Keeps the pause_resume title and icon in step with whether logProcess is open.
        if (logProcess != null) {
            menu.findItem(R.id.pause_resume).setTitle(R.string.pause);
            menu.findItem(R.id.pause_resume).setIcon(R.drawable.ic_pause_black_24dp);
        } else {
            menu.findItem(R.id.pause_resume).setTitle(R.string.resume);
            menu.findItem(R.id.pause_resume).setIcon(R.drawable.ic_play_arrow_black_24dp);
        }

        na.ObserverUtils.runAsync(w(), new ConfirmAction(this, 16), new StateCallback(this, menu));
    }

    @Override
    public final boolean f(String query) {
        return false;
    }

    @Override
    public final boolean h(String text) {
        // Runs a search: needs an attached adapter, hides the up/down buttons and the soft
        // keyboard, then records every line index for which o_2.c.a(query, line) is true.
        if (((RecyclerView) binding.recyclerView).getAdapter() == null) {
            Toast.makeText(App.context, R.string.dmesg_still_loading, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            ((LinearLayout) binding.upDownParent).setVisibility(View.GONE);

            View view = (RecyclerView) binding.recyclerView;
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0 /* flags */);
            }

            
            // Surrounding spaces are trimmed, so "  oom " searches for "oom".
            query = text.trim();
            ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).query = "";

            ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).query = query;

            matches = new ArrayList<>();
            // The list and its size are read from LiveData again on every pass, and the loop ends
            // once i reaches the current size.
            for (int i = 0; ; i++) {
                // LiveData holds a NOT_SET marker until a value has been set
                Object data = viewModel.lines.e;
                if (data == d0_2.k) {
                    data = null;
                }
                if (i >= ((ArrayList) data).size()) {
                    break;
                }
                Object current = viewModel.lines.e;
                String s = (String) ((ArrayList) (current == d0_2.k ? null : current)).get(i);
                if (o_2.c.a(query, s)) {
                    ((RecyclerView) binding.recyclerView).getAdapter().e(i);
                    matches.add(i);
                }
            }
            // Starts at the last match, so matches [3, 17, 42] give matchIndex 2 and highlight
            // position 42.
            if (matches.size() > 0) {
                matchIndex = matches.size() - 1;
                int match = (Integer) matches.get(matchIndex);
                ((DmesgAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).highlightedPosition = match;

                ((RecyclerView) binding.recyclerView).getAdapter().e(match);

                ((RecyclerView) binding.recyclerView).getLayoutManager().r0(match);

                ((RecyclerView) binding.recyclerView).post(new j_2(DmesgFragment.this, 2));

                return true;
            } else {
                Toast.makeText(App.context, R.string.dmesg_query_not_found, Toast.LENGTH_SHORT).show();
                // Returns true even when nothing matched, after the not-found toast.
                return true;
            }
        }
    }

    /**
     * Lock order is this first, then pendingLines; the stream callback takes only pendingLines.
     */
    public final void stopStreaming() {
        synchronized (this) {
            if (flushJob != null) {
                flushJob.a();
            }
            synchronized (pendingLines) {
                // Drops buffered lines and resets flushScheduled, so the next received line
                // schedules a fresh task.
                pendingLines.clear();
                flushScheduled = false;
            }
            if (logProcess != null) {
                // logProcess is nulled only when e() returns true and close() does not throw;
                // otherwise it stays set.
                if (logProcess.e()) {
                    try {
                        logProcess.close();
                        logProcess = null;
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }
        }
    }

    /**
     * Shows the up/down buttons, stops any previous stream, and starts "dmesg -w" on a new process
     * from SamplerBuilder, with a callback for the output.
     */
    public final void startStreaming() {
        synchronized (this) {
            ((LinearLayout) binding.upDownParent).setVisibility(View.VISIBLE);

            stopStreaming();
            
            synchronized (pendingLines) {
                pendingLines.clear();
            }
            flushScheduled = false;
            
            logProcess = new a4.SamplerBuilder().build();
            
            // Refreshes the menu so P shows the pause state now that logProcess is set.
            l().invalidateOptionsMenu();
            c8.e_2 job = new c8.e_2(logProcess);
            job.X("dmesg -w");
            job.d0(new b8.a_2() {
                @Override
                public final void a(Object o) {
                    String line = (String) o;
                    try {
                        // Lines arriving after K cleared the adapter are dropped.
                        if (adapter == null) return;
                        
                        synchronized (pendingLines) {
                            pendingLines.add(line.trim());
                            
                            // The first line schedules a task 250 ms ahead; later lines reuse it
                            // until a flush resets the flag.
                            if (!flushScheduled) {
                                flushScheduled = true;
                                flushJob = CoroutineScopes.postDelayed(new j_2(DmesgFragment.this, 0), 250L);
                            }
                            
                            if (pendingLines.size() >= 50) {
                                if (flushJob != null) {
                                    flushJob.a();
                                }
                                CoroutineScopes.post(new j_2(DmesgFragment.this, 0));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure here stops the stream and shows the out-of-memory toast.
                        stopStreaming();
                        Toast.makeText(App.context, R.string.dmesg_oom, Toast.LENGTH_LONG).show();
                    }
                }
            });
            job.S(null);
        }
    }

    // Moves the buffered lines into the view model, dropping the oldest ones beyond 5000
    public static void flushPending(DmesgFragment fragment) {
        // Returns at once after teardown or before the view model exists.
        if (fragment.adapter == null || fragment.viewModel == null) return;
        
        List<String> batch;
        // Snapshots and clears the buffer under its lock, then merges outside the lock so the
        // stream callback isn't blocked during the copy.
        synchronized (fragment.pendingLines) {
            if (fragment.pendingLines.isEmpty()) {
                fragment.flushScheduled = false;
                return;
            }
            batch = new ArrayList<>(fragment.pendingLines);
            fragment.pendingLines.clear();
            fragment.flushScheduled = false;
        }
        
        try {
            Object data = fragment.viewModel.lines.e;
            List<String> existing = (List<String>) (data == d0_2.k ? null : data);
            List<String> merged;
            if (existing != null) {
                final int MAX_BUFFER_SIZE = 5000;
                int totalSize = existing.size() + batch.size();
                // Drops the oldest lines so the result holds 5000. For example, 4980 existing and
                // 40 new give toDrop = 4980 - 4960 = 20, and the result is 4960 + 40 = 5000.
                int toDrop = totalSize > MAX_BUFFER_SIZE
                        ? existing.size() - (MAX_BUFFER_SIZE - batch.size()) : 0;
                toDrop = Math.max(0, toDrop);
                
                if (toDrop > 0) {
                    // offset keeps a running total of lines dropped from the front across flushes;
                    // that total is passed to n_2.
                    fragment.viewModel.offset += toDrop;
                }
                
                merged = new ArrayList<>(Math.min(totalSize, MAX_BUFFER_SIZE));
                // If toDrop reaches existing.size(), none of the old lines are kept. The batch
                // itself is never trimmed, so a batch larger than 5000 stays whole.
                if (toDrop < existing.size()) {
                    merged.addAll(existing.subList(toDrop, existing.size()));
                }
            } else {
                merged = new ArrayList<>(batch.size());
            }
            merged.addAll(batch);
            
            int offset = fragment.viewModel.offset;
            // The merged list goes to the adapter first, and then becomes the view model's lines
            // value.
            fragment.adapter.d.b(merged,
                    new n_2(offset, 3, fragment.adapter));

            fragment.viewModel.lines.f(merged);

        } catch (Exception e) {
            // A failed merge stops the stream and reports it with the out-of-memory toast.
            fragment.stopStreaming();
            Toast.makeText(App.context, R.string.dmesg_oom, Toast.LENGTH_LONG).show();
        }
    }


}
