/*
 * Hosts a three-tab pager screen with a toolbar and a floating action button inside a coordinator
 * layout. onCreateView binds the views, registers the fragment with App.pluginManager, installs
 * the pager adapter and queues the tab setup. onDestroyView reverses the binding and the
 * registration. showFab and hideFab slide the button in and out over 300 ms, offsetting it by the
 * height of any current snackbar so it stays clear of it.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;

public class PerAppProfiles extends ToolbarFragment {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    @Bind(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;
    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.tablayout)
    protected TabLayout tabLayout;
    @Bind(R.id.viewpager)
    protected ViewPager viewPager;
    @Bind(R.id.fab)
    protected FloatingActionButton fab;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Resolved once when the fragment is constructed, one title for each of the three pager pages.
     */
    String[] tabTitles = {App.getResString(R.string.new_app_profile),
            App.getResString(R.string.applications_list), App.getResString(R.string.profile_manager)};
    Snackbar snackbar;

    /**
     * Evaluated at construction: a missing preference counts as enabled, so this is true only when
     * the stored value is false, and later changes to the preference are not seen by this
     * instance.
     */
    boolean perAppDisabled = !App.prefs.getBoolean("per_app_profiles", true);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_per_app_modes, container, false);
        ButterKnife.bind(this, view);
        App.pluginManager.register(this);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        pagerAdapter = new PerAppProfilesPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);

        // Posting defers tab setup to a later message on the UI thread, after this method has
        // returned the view.
        viewPager.post(new PerAppProfilesTabSetup(this));
        return view;
    }

    final void showFab() {
        // The target offset is minus the snackbar height, e.g. a 144 px snackbar lifts the button
        // to -144, and with no snackbar it returns to 0.
        ViewCompat.animate(fab).setDuration(300L).translationY(0.0F - (snackbar != null ? snackbar.getView().getHeight() : 0))
                .scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setInterpolator(interpolator)
                .withLayer()
                .setListener(new ShowOnAnimationStart(this))
                .withEndAction(new ServiceDisabledSnackbar(this))
                .start();
    }

    final void hideFab() {
        ViewPropertyAnimatorCompat vpa = ViewCompat.animate(fab).setDuration(300L);
        // Requires the button's layout params to be CoordinatorLayout.LayoutParams; with any other
        // parent the cast throws.
        int fabBottomMargin = fab.getHeight() + ((CoordinatorLayout.LayoutParams)
                fab.getLayoutParams()).bottomMargin;
        // Moves the button down by its height plus bottom margin plus any snackbar height, e.g.
        // 168 + 48 + 0 = 216 px below its resting position.
        vpa.translationY(fabBottomMargin + (snackbar != null ?
                snackbar.getView().getHeight() : 0))
                .setInterpolator(interpolator).setListener(new HideOnAnimationEnd(this)).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(R.string.per_app_modes);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before super; unregistering mirrors the register call made
        // in onCreateView.
        ButterKnife.unbind(this);
        App.pluginManager.unregister(this);
        super.onDestroyView();
    }

}
