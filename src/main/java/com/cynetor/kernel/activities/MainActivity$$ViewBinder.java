/*
 * Fills MainActivity's two drawer fields from the inflated layout and clears them again on unbind,
 * so the activity never keeps references to its views after teardown.
 */
package com.cynetor.kernel.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cynetor.kernel.R;

public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
    @Override
    public void bind(Finder finder, final MainActivity target, Object source) {
        View view;
        // The drawer layout is looked up as optional, so drawerLayout may stay null and
        // MainActivity checks it before each use.
        view = finder.findOptionalView(source, R.id.drawer_layout_, null);
        target.drawerLayout = finder.castView(view, R.id.drawer_layout_, "field 'drawerLayout'");
        // The navigation view is required, so binding fails when the layout lacks it.
        view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
        target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    }

    @Override
    public void unbind(MainActivity target) {
        target.drawerLayout = null;
        target.navigationView = null;
    }
}
