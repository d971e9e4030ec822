/*
 * Binds a MainActivity to its layout: it stores the parent, app bar, toolbar, content container,
 * bottom sheet, shade, drawer list, title, three image views, the toolbar items container and the
 * floating button into the activity, and gives the hamburger, settings and help views listeners
 * built from oh that forward to the activity's handlers. It also passes the source view's Context
 * with color and drawable resource ids to u6 and stores the four results in activity fields.
 * Unbind nulls the view fields and listeners but leaves those four values in place, and throws on
 * a second call.
 */
package com.cynetor.kernel.activities;

import a.oh;
import a.ph;
import a.u6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Clickable views held apart from the activity's fields so unbind can still reach them to clear
   * their listeners.
   */
  public View hamburgerView;
  public View settingsView;
  public View helpView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.parent = ph.b(source, R.id.parent, "field 'parent'", ViewGroup.class);
    target.appBar = ph.b(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = ph.b(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.container = ph.b(source, R.id.container, "field 'container'", ViewGroup.class);
    target.bottomSheetLayout = ph.b(source, R.id.bottom_navigation_container, "field 'bottomSheetLayout'", ViewGroup.class);
    // shade is stored as returned by ph.a, with no view class given, unlike the lookups through
    // ph.b.
    target.shade = ph.a(source, R.id.shade, "field 'shade'");
    target.drawer = ph.b(source, R.id.drawer, "field 'drawer'", RecyclerView.class);
    target.toolbarTitle = ph.b(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The view is looked up once, then passed to ph.a again with a class to fill the activity's
    // field, kept for unbind and given the listener.
    view = ph.a(source, R.id.hamburger, "field 'hamburger' and method 'onHamburgerClick'");
    target.hamburger = ph.a(view, R.id.hamburger, "field 'hamburger'", ImageView.class);
    hamburgerView = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clickedView) {
        target.onHamburgerClick();
      }
    });
    // The view with id settings fills the activity's field named options; the quoted text names
    // that field.
    view = ph.a(source, R.id.settings, "field 'options' and method 'onSettingsClick'");
    target.options = ph.a(view, R.id.settings, "field 'options'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clickedView) {
        target.onSettingsClick(clickedView);
      }
    });
    view = ph.a(source, R.id.help, "field 'help' and method 'onHelpClick'");
    target.help = ph.a(view, R.id.help, "field 'help'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new oh() {
      @Override
      public void a(View clickedView) {
        target.onHelpClick(clickedView);
      }
    });
    target.toolbarItemsContainer = ph.b(source, R.id.toolbar_items_container, "field 'toolbarItemsContainer'", ViewGroup.class);
    // fab is only stored here; this binding attaches no click handler to it.
    target.fab = ph.b(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);

    Context context = source.getContext();
    target.scrim = u6.a(context, R.color.scrimSystemBarsColor);
    target.navDrawerColor = u6.a(context, R.color.nav_drawer_color);
    target.navDrawerItemColor = u6.a(context, R.color.nav_drawer_item_color);
    target.drawerItemDecoration = u6.c(context, R.drawable.drawer_item_decoration);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.appBar = null;
    target.toolbar = null;
    target.container = null;
    target.bottomSheetLayout = null;
    target.shade = null;
    target.drawer = null;
    target.toolbarTitle = null;
    target.hamburger = null;
    target.options = null;
    target.help = null;
    target.toolbarItemsContainer = null;
    target.fab = null;

    hamburgerView.setOnClickListener(null);
    hamburgerView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
