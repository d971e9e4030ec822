/*
 * Wires the views of a PerAppProfiles fragment to its fields and clears them again.
 * ButterKnife.bind calls bind with the inflated view as source, and ButterKnife.unbind calls
 * unbind. Each field in bind is looked up by resource id, cast to its declared type and assigned,
 * and unbind sets all five back to null.
 */
package com.cynetor.kernel.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class PerAppProfiles$$ViewBinder implements ButterKnife.ViewBinder<PerAppProfiles> {

  public PerAppProfiles$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, PerAppProfiles target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails with it when the view has another type, so a layout edit that drops or retypes one of
    // these ids breaks at bind time.
    target.toolbar = ((Toolbar) (finder.castView((View) finder.findRequiredView(source, R.id.my_toolbar, "field \'toolbar\'"), R.id.my_toolbar, "field \'toolbar\'")));
    target.tabLayout = ((TabLayout) (finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field \'tabLayout\'"), R.id.tablayout, "field \'tabLayout\'")));
    target.viewPager = ((ViewPager) (finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field \'viewPager\'"), R.id.viewpager, "field \'viewPager\'")));
    target.fab = ((FloatingActionButton) (finder.castView((View) finder.findRequiredView(source, R.id.fab, "field \'fab\'"), R.id.fab, "field \'fab\'")));
    target.coordinatorLayout = ((CoordinatorLayout) (finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field \'coordinatorLayout\'"), R.id.coordinatorLayout, "field \'coordinatorLayout\'")));
  }

  @Override
  public void unbind(PerAppProfiles target) {
    // Dropping these references keeps the fragment, which can outlive its view, from holding on to
    // the destroyed view hierarchy.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;
    target.coordinatorLayout = null;
  }
}
