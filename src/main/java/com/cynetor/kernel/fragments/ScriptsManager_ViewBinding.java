/*
 * Binds the ScriptsManager fragment to its layout: a scroll container, a script list and a tiles
 * list with their headers, a script editor card with its text field, and the new, save, save-edit
 * and discard controls. Four views get click listeners that call the fragment's handlers. Those
 * four views are also kept in this binding so unbind can detach their listeners after nulling the
 * fragment's fields. unbind may run only once.
 */
package com.cynetor.kernel.fragments;

import internal.ButterKnifeUtils;
import internal.DebouncingClickListener;
import internal.ScrollContainer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ScriptsManager_ViewBinding implements Unbinder {
  public ScriptsManager target;

  public View newScriptView;

  public View saveView;

  public View saveEditView;

  public View discardView;

  public ScriptsManager_ViewBinding(final ScriptsManager target, View source) {
    this.target = target;

    View view;
    // Expects the app's own ScrollContainer type at nested_scroll_view, not a platform ScrollView.
    target.nestedScrollView = ButterKnifeUtils.findViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", ScrollContainer.class);
    // newScript is a TextView that becomes clickable through the listener set below. onNewScript
    // takes no argument.
    view = ButterKnifeUtils.findView(source, R.id.new_script, "field 'newScript' and method 'onNewScript'");
    target.newScript = ButterKnifeUtils.castView(view, R.id.new_script, "field 'newScript'", TextView.class);
    newScriptView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewScript();
      }
    });
    // scripsHeader is the fragment's field name as spelled, while the id is scripts_header.
    target.scripsHeader = ButterKnifeUtils.findViewAsType(source, R.id.scripts_header, "field 'scripsHeader'", TextView.class);
    target.recyclerView = ButterKnifeUtils.findViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The id script_edit maps to the field scriptsEdit, a MaterialCardView that holds the edit
    // actions and the EditText bound next.
    target.scriptsEdit = ButterKnifeUtils.findViewAsType(source, R.id.script_edit, "field 'scriptsEdit'", MaterialCardView.class);
    target.scriptsEditActions = ButterKnifeUtils.findViewAsType(source, R.id.scripts_edit_actions, "field 'scriptsEditActions'", ViewGroup.class);
    target.scriptEditText = ButterKnifeUtils.findViewAsType(source, R.id.script_edit_text, "field 'scriptEditText'", EditText.class);
    // save and saveEdit are separate buttons with separate handlers, and each handler receives the
    // clicked view. The discard handler takes no argument.
    view = ButterKnifeUtils.findView(source, R.id.save, "field 'save' and method 'onSaveScript'");
    target.save = ButterKnifeUtils.castView(view, R.id.save, "field 'save'", MaterialButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveScript(v);
      }
    });
    view = ButterKnifeUtils.findView(source, R.id.save_edit, "field 'saveEdit' and method 'onSaveEdit'");
    target.saveEdit = ButterKnifeUtils.castView(view, R.id.save_edit, "field 'saveEdit'", MaterialButton.class);
    saveEditView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveEdit(v);
      }
    });
    view = ButterKnifeUtils.findView(source, R.id.discard, "field 'discard' and method 'onDiscardClick'");
    target.discard = ButterKnifeUtils.castView(view, R.id.discard, "field 'discard'", MaterialButton.class);
    discardView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscardClick();
      }
    });
    // tiles is a second RecyclerView, separate from recyclerView above. Its header and help text
    // are bound after it without listeners.
    target.tiles = ButterKnifeUtils.findViewAsType(source, R.id.tiles, "field 'tiles'", RecyclerView.class);
    target.quickTilesHeader = ButterKnifeUtils.findViewAsType(source, R.id.quick_tiles_header, "field 'quickTilesHeader'", TextView.class);
    target.quickTilesHelp = ButterKnifeUtils.findViewAsType(source, R.id.quick_tiles_help, "field 'quickTilesHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    ScriptsManager target = this.target;
    // Throws on a repeated unbind. The first call nulled target and the four saved views, so the
    // listener removal below would otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.newScript = null;
    target.scripsHeader = null;
    target.recyclerView = null;
    target.scriptsEdit = null;
    target.scriptsEditActions = null;
    target.scriptEditText = null;
    target.save = null;
    target.saveEdit = null;
    target.discard = null;
    target.tiles = null;
    target.quickTilesHeader = null;
    target.quickTilesHelp = null;

    // Listener removal covers only the four views given listeners in the constructor.
    newScriptView.setOnClickListener(null);
    newScriptView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
    discardView.setOnClickListener(null);
    discardView = null;
  }
}
