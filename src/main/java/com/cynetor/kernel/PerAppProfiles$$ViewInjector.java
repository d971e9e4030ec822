/*
 * Binds PerAppProfiles' three clickable entries and three shape images from an inflated view, and
 * clears them again. Every lookup is required, so a layout missing any of these ids makes inject
 * fail with the description string that names the field. The three entries also get click
 * listeners wrapping the target.
 */
package com.cynetor.kernel;

import android.view.View;

import butterknife.ButterKnife;

public class PerAppProfiles$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynetor.kernel.PerAppProfiles target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.applications_list, "field 'mApplicationsList' and method 'onClick'");
    target.mApplicationsList = view;
    view.setOnClickListener(new ApplicationsListClickListener(target));
    view = finder.findRequiredView(source, R.id.new_app_profile, "field 'mNewAppProfile' and method 'onClick'");
    target.mNewAppProfile = view;
    view.setOnClickListener(new NewAppProfileClickListener(target));
    view = finder.findRequiredView(source, R.id.profile_manager, "field 'mProfileManager' and method 'onClick'");
    target.mProfileManager = view;
    view.setOnClickListener(new ProfileManagerClickListener(target));
    target.mAppListShape = (android.widget.ImageView) finder.findRequiredView(source, R.id.app_list_shape, "field 'mAppListShape'");
    target.mNewAppShape = (android.widget.ImageView) finder.findRequiredView(source, R.id.new_app_shape, "field 'mNewAppShape'");
    target.mProfileShape = (android.widget.ImageView) finder.findRequiredView(source, R.id.profile_shape, "field 'mProfileShape'");
  }

  /**
   * Clears all six fields that inject sets, so the fragment holds no views once its view is
   * destroyed.
   */
  public static void reset(com.cynetor.kernel.PerAppProfiles target) {
    target.mApplicationsList = null;
    target.mNewAppProfile = null;
    target.mProfileManager = null;
    target.mAppListShape = null;
    target.mNewAppShape = null;
    target.mProfileShape = null;
  }
}
