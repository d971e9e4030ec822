/*
 * Fragment screen for managing shell scripts kept in App.scriptsDir, with a script list, a
 * quick-tiles list and an inline editor card that either saves a new script under a name chosen in
 * a dialog or saves over an existing file. J builds the binding from the inflated layout. U wires
 * it up and restores any unfinished script that R put into the saved state, and K detaches the
 * adapters and drops the binding. Q puts this screen's import action on the activity's shared
 * floating button and O clears it again. Three event handlers open a script in the editor or
 * refresh the view model after scripts change or are deleted.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.views.LockableNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import adapters.CpuAdapter;
import adapters.ItemDiffCallback;
import adapters.ScriptsAdapter;
import databinding.FragmentScriptsManagerBinding;
import databinding.HeaderBinding;
import events.EditShellScriptEvent;
import events.ScriptDeleteEvent;
import events.UpdateScriptViewsEvent;
import utils.CoroutineScopes;
import utils.TaskRunner;
import viewmodels.ScriptsViewModel;
import widgets.UrlInputView;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class ScriptsManager extends androidx.fragment.app.a0_2 {

    /**
     * Built in J and set to null in K, so it is valid only between those two calls;
     * onEditShellScript returns early when it is null.
     */
    public FragmentScriptsManagerBinding binding;
    /**
     * The save dialog copies its current file list to reject duplicate names; K sets it to null.
     */
    public ScriptsAdapter adapter;
    /**
     * Fetched in U and refreshed by the update and delete events; onScriptDelete skips the refresh
     * while it is still null.
     */
    public ScriptsViewModel viewModel;

    /**
     * A field initializer, so it exists as soon as the fragment is constructed; it is paired with
     * a ScriptsManagerObserver for this fragment, the same observer type U attaches to the view
     * model's scripts.
     */
    public final androidx.fragment.app.t_2 importLauncher =
            X(new androidx.fragment.app.r0_2(1), new ScriptsManagerObserver(this));

    /**
     * Writes contents to a file called name inside App.scriptsDir using the platform default
     * charset. The name is used as given, so any .sh suffix must already be on it. On any
     * exception the stack trace is printed and a UiTask is posted through CoroutineScopes instead
     * of rethrowing.
     */
    public static void writeScriptFile(ScriptsManager scriptsManager, String name, String contents) {
        try {
            File dest = new File(App.scriptsDir, name);
            va.c_2.m(dest, contents, Charset.defaultCharset(), false);
        } catch (Exception e) {
            e.printStackTrace();
            CoroutineScopes.post(new UiTask(1));
        }
    }

    @Override
    public final View J(LayoutInflater inflater, final ViewGroup container) {
        // Inflated without attaching to container; the root of this layout is the scroll view that
        // gets returned.
        View root = inflater.inflate(com.cynetor.kernel.R.layout.fragment_scripts_manager, container, false);
        // id always holds the view currently being looked up, so the exception at the end names
        // the first one that is missing.
        int id = com.cynetor.kernel.R.id.discard;
        MaterialButton discard = (MaterialButton) o2.h0_2.u(root, com.cynetor.kernel.R.id.discard);
        if (discard != null) {
            // The root itself is the scroll view and fills both the root slot and the scrollView
            // slot of the binding.
            LockableNestedScrollView scrollView = (LockableNestedScrollView) root;
            id = com.cynetor.kernel.R.id.new_script;
            TextView newScript = (TextView) o2.h0_2.u(root, com.cynetor.kernel.R.id.new_script);
            if (newScript != null) {
                id = com.cynetor.kernel.R.id.quick_tiles_header;
                View header = o2.h0_2.u(root, com.cynetor.kernel.R.id.quick_tiles_header);
                if (header != null) {
                    HeaderBinding quickTilesHeader = new HeaderBinding((TextView) header, (TextView) header);
                    id = com.cynetor.kernel.R.id.quick_tiles_help;
                    TextView quickTilesHelp = (TextView) o2.h0_2.u(root, com.cynetor.kernel.R.id.quick_tiles_help);
                    if (quickTilesHelp != null) {
                        id = com.cynetor.kernel.R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) o2.h0_2.u(root, com.cynetor.kernel.R.id.recycler_view);
                        if (recyclerView != null) {
                            id = com.cynetor.kernel.R.id.save;
                            MaterialButton save = (MaterialButton) o2.h0_2.u(root, com.cynetor.kernel.R.id.save);
                            if (save != null) {
                                id = com.cynetor.kernel.R.id.save_edit;
                                MaterialButton saveEdit = (MaterialButton) o2.h0_2.u(root, com.cynetor.kernel.R.id.save_edit);
                                if (saveEdit != null) {
                                    id = com.cynetor.kernel.R.id.script_edit;
                                    MaterialCardView scriptEdit = (MaterialCardView) o2.h0_2.u(root, com.cynetor.kernel.R.id.script_edit);
                                    if (scriptEdit != null) {
                                        id = com.cynetor.kernel.R.id.script_edit_text;
                                        EditText scriptEditText = (EditText) o2.h0_2.u(root, com.cynetor.kernel.R.id.script_edit_text);
                                        if (scriptEditText != null) {
                                            id = com.cynetor.kernel.R.id.scripts_edit_actions;
                                            LinearLayout scriptsEditActions = (LinearLayout) o2.h0_2.u(root, com.cynetor.kernel.R.id.scripts_edit_actions);
                                            if (scriptsEditActions != null) {
                                                id = com.cynetor.kernel.R.id.scripts_header;
                                                View scriptsHeader = o2.h0_2.u(root, com.cynetor.kernel.R.id.scripts_header);
                                                if (scriptsHeader != null) {
                                                    HeaderBinding scriptsHeaderBinding = new HeaderBinding((TextView) scriptsHeader, (TextView) scriptsHeader);
                                                    id = com.cynetor.kernel.R.id.tiles;
                                                    RecyclerView tiles = (RecyclerView) o2.h0_2.u(root, com.cynetor.kernel.R.id.tiles);
                                                    if (tiles != null) {
                                                        id = com.cynetor.kernel.R.id.tip;
                                                        TextView tip = (TextView) o2.h0_2.u(root, com.cynetor.kernel.R.id.tip);
                                                        if (tip != null) {
                                                            // Reached only when every required view was found.
                                                            binding = new FragmentScriptsManagerBinding(scrollView, discard, scrollView, newScript, quickTilesHeader, quickTilesHelp, recyclerView, save, saveEdit, scriptEdit, scriptEditText, scriptsEditActions, scriptsHeaderBinding, tiles, tip);
                                                            return scrollView;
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
        // Any null lookup falls through to here, and getResourceName turns the id into its full
        // resource name, for example one ending in id/tip if only the tip view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void K() {
        ((RecyclerView) binding.recyclerView).setAdapter(null);
        ((RecyclerView) binding.tiles).setAdapter(null);
        adapter = null;
        // The bus call with this fragment comes before binding is set to null; U makes its own bus
        // call with this fragment before anything else.
        App.eventBus.k(this);
        binding = null;
        M = true;
    }

    @Override
    public final void Q() {
        M = true;
        ((TextView) ((MainActivity) l()).binding.subtitle).setText(null);
        ExtendedFloatingActionButton m = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
        m.setIcon(App.context.getDrawable(com.cynetor.kernel.R.drawable.ic_import_export_black_24dp));
        m.setText(com.cynetor.kernel.R.string.import_script);
        m.k(0);
        m.setOnClickListener(new ScriptsManagerClickListener(this, 2));
    }

    @Override
    public final void O() {
        M = true;
        // Removes the icon, text and click handler that Q put on the shared floating button so
        // that no other screen inherits the import action.
        ExtendedFloatingActionButton m = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
        m.setIcon(null);
        m.setText(null);
        m.setOnClickListener(null);
        m.k(1);
    }

    @Override
    public final void R(Bundle outState) {
        // Saved only while the editor card is showing; once binding is null nothing is written.
        if (binding != null && ((MaterialCardView) binding.scriptEdit).isShown()) {
            // Only lengths are compared: if script_init has 20 characters, an editor holding 20 or
            // fewer is not saved, and one holding 21 is.
            if (((EditText) binding.scriptEditText).getText().toString().length() > t(R.string.script_init).length()) {
                outState.putString("script", ((EditText) binding.scriptEditText).getText().toString());
            }
            // A File tag on saveEdit marks an existing script being edited; its absolute path is
            // saved so that U can rebuild the tag.
            if (((MaterialButton) binding.saveEdit).getTag() != null) {
                outState.putBoolean("edit_mode", true);
                outState.putString("edit_mode_file", ((File) ((MaterialButton) binding.saveEdit).getTag()).getAbsolutePath());
            }
        }
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        App.eventBus.i(this);

        // Obtain the view model from this fragment's store with the default factory
        androidx.lifecycle.a1_2 store = g();
        androidx.lifecycle.y0_2 factory = o();
        a0.i provider = a8.b_2.c(factory, "factory", store, factory, d());
        b9.f_2 modelClass = b9.r_2.a(ScriptsViewModel.class);
        String className = modelClass.b();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the class name, so repeated lookups of
        // ScriptsViewModel in the same store use the same key.
        viewModel = (ScriptsViewModel) provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        // The scripts data is given to a ScriptsManagerObserver for this fragment.
        viewModel.scripts.d(w(), new ScriptsManagerObserver(this));

        ((TextView) binding.tip).setText(u(R.string.scripts_manager_info, App.scriptsDir.getAbsolutePath()));
        ((HeaderBinding) binding.scriptsHeader).title.setText(R.string.scripts_header);
        ((HeaderBinding) binding.quickTilesHeader).title.setText(R.string.quick_tiles_header);

        // Restores what R saved. edit_mode without a script string is ignored here, which happens
        // when R skipped text no longer than script_init.
        if (savedInstanceState != null) {
            String script = savedInstanceState.getString("script");
            boolean editMode = savedInstanceState.getBoolean("edit_mode", false);
            String editModeFile = savedInstanceState.getString("edit_mode_file");
            if (script != null) {
                // The transition has to begin before the visibility changes so that those changes
                // animate.
                TransitionManager.beginDelayedTransition((LockableNestedScrollView) binding.scrollView);
                ((MaterialCardView) binding.scriptEdit).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.scriptsEditActions).setVisibility(View.VISIBLE);
                // Edit mode needs both keys; otherwise the editor comes back as a new script with
                // the plain save button.
                if (editMode && editModeFile != null) {
                    ((MaterialButton) binding.saveEdit).setVisibility(View.VISIBLE);
                    ((MaterialButton) binding.saveEdit).setTag(new File(editModeFile));
                } else {
                    ((MaterialButton) binding.save).setVisibility(View.VISIBLE);
                }
                ((EditText) binding.scriptEditText).setText(script);
            }
        }

        ((EditText) binding.scriptEditText).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        ((EditText) binding.scriptEditText).setHorizontallyScrolling(true);
        ((EditText) binding.scriptEditText).setOnTouchListener((v, motionEvent) -> {
            // While a finger is down or moving, the scroll view is told not to intercept touches,
            // so the editor can scroll its own text; lifting the finger hands scrolling back.
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                ((LockableNestedScrollView) binding.scrollView).requestDisallowInterceptTouchEvent(false);
            } else {
                ((LockableNestedScrollView) binding.scrollView).requestDisallowInterceptTouchEvent(true);
            }
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and selection still work.
            return false;
        });

        q1.d0_2 tilesAdapter = new CpuAdapter(new ItemDiffCallback(24), 7);
        // The three fixed entries 0, 1 and 2 are passed to the tiles adapter before it is
        // attached; after that the tiles list, its header and its help text are made visible.
        ArrayList<Integer> lastQuickTiles = new ArrayList<>();
        lastQuickTiles.add(0);
        lastQuickTiles.add(1);
        lastQuickTiles.add(2);
        tilesAdapter.o(lastQuickTiles);
        ((RecyclerView) binding.tiles).setAdapter(tilesAdapter);

        ((HeaderBinding) binding.quickTilesHeader).title.setVisibility(View.VISIBLE);
        ((TextView) binding.quickTilesHelp).setVisibility(View.VISIBLE);
        ((RecyclerView) binding.tiles).setVisibility(View.VISIBLE);

        ((TextView) binding.newScript).setOnClickListener(new ScriptsManagerClickListener(this, 0));

        ((MaterialButton) binding.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlInputView layout = new UrlInputView(view.getContext());
                // The name field starts empty and shows the script_name_hint text.
                layout.setTextAndHint("", t(R.string.script_name_hint));
                aa.l_2 builder = new aa.l_2(view.getContext());
                builder.m(R.string.save_your_script);
                ((androidx.appcompat.app.e_2) builder.i_2).s = layout;
                builder.k(R.string.save_, new TextInputDialogListener(0, this, layout));
                final androidx.appcompat.app.i dialog = builder.n();
                // The confirm button starts disabled, and only the watcher below enables it for a
                // non-empty, unused name; -1 is the value of DialogInterface.BUTTON_POSITIVE,
                // which the settings backup dialog passes to the same call.
                dialog.g(-1).setEnabled(false);

                layout.setTextWatcher(new android.text.TextWatcher() {
                    // Script files that already exist when the dialog opens
                    final ArrayList<File> names = new ArrayList<>(adapter.d.f);

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int i, int i2, int i3) {
                        String name = text.toString();

                        // An empty field keeps saving turned off.
                        if (TextUtils.isEmpty(name)) {
                            dialog.g(-1).setEnabled(false);
                            return;
                        }

                        // Names are compared with the .sh suffix added: typing boot checks
                        // boot.sh, while boot.sh is checked as typed.
                        if (!name.endsWith(".sh")) {
                            name = name + ".sh";
                        }

                        // Any exact match with an existing file name disables saving.
                        // String.equals is case-sensitive, so Boot.sh is accepted next to boot.sh.
                        for (int j = 0; j < names.size(); j++) {
                            if (names.get(j).getName().equals(name)) {
                                dialog.g(-1).setEnabled(false);
                                return;
                            }
                        }

                        dialog.g(-1).setEnabled(true);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }
        });

        ((MaterialButton) binding.saveEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving over an existing file runs as a BackgroundTask on TaskRunner, given the
                // clicked view.
                TaskRunner.instance.run(new BackgroundTask(3, this, v));
            }
        });

        ((MaterialButton) binding.discard).setOnClickListener(new ScriptsManagerClickListener(this, 1));
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onUpdateScriptViews(UpdateScriptViewsEvent e) {
        // Reloads the scripts, then calls the tiles adapter only if one is attached, since K sets
        // it to null.
        viewModel.refresh();
        if (((RecyclerView) binding.tiles).getAdapter() != null) {
            ((RecyclerView) binding.tiles).getAdapter().d();
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEditShellScript(EditShellScriptEvent e) {
        // The event can arrive after K has cleared the binding, and it is then ignored.
        if (binding == null) {
            return;
        }

        ((MaterialButton) binding.save).setVisibility(View.GONE);
        ((MaterialButton) binding.saveEdit).setVisibility(View.VISIBLE);

        TransitionManager.beginDelayedTransition((LockableNestedScrollView) binding.scrollView);
        ((MaterialCardView) binding.scriptEdit).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.scriptsEditActions).setVisibility(View.VISIBLE);
        ((MaterialButton) binding.saveEdit).setTag(e.file);
        ((EditText) binding.scriptEditText).setText(e.script);
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onScriptDelete(ScriptDeleteEvent e) {
        // The view model is null if this event arrives before U has run.
        if (viewModel != null) {
            viewModel.refresh();
        }
    }
}
