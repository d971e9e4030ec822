/*
 * Base fragment for screens under the activity's app bar. After the activity is created, it finds
 * the app bar and its optional extended header with title and summary views, and it shows a menu
 * icon as the home-up indicator. When its view is destroyed, it hides the extended header if
 * visible.
 */
package com.cynetor.kernel.abstracts;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.changeloglib.ChangelogUtils;

public class ToolbarFragment extends Fragment {

    protected AppBarLayout appBarLayout;
    public View extendedView;
    public TextView titleView;
    public TextView summaryView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity layout must contain app_bar, since appBarLayout is dereferenced without a
        // null check.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar);
        extendedView = appBarLayout.findViewById(R.id.app_bar_extended);

        // The extended header is optional. Without it, titleView and summaryView stay null.
        if (extendedView != null) {
            titleView = (TextView) extendedView.findViewById(R.id.title);
            summaryView = (TextView) extendedView.findViewById(R.id.summary);
        }

        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean hasChangelog() {
        return ChangelogUtils.hasChangelog(App.context);
    }

    @Override
    public void onDestroyView() {
        if (extendedView != null) {
            // Hides the header before the view is torn down, so the next screen does not find it
            // still shown.
            if (extendedView.getVisibility() == View.VISIBLE) {
                extendedView.setVisibility(View.GONE);
            }
        }

        super.onDestroyView();
    }
}
