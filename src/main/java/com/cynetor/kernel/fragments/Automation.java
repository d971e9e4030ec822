/*
 * Shows the automation screen. onCreateView binds the views and installs the toolbar, hides the
 * profile card unless App.loaded is set, and fills the shared static items list that the adapter
 * reads. Tapping a profile row copies its text, the empty view opens the per-app profiles screen,
 * and the help item opens a page in a custom tab. The options menu is enabled only between onStart
 * and onStop.
 */
package com.cynetor.kernel.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ClipboardUtils;
import com.cynetor.kernel.utils.ProfileUtils;
import com.cynetor.kernel.utils.tabs.UrlLauncher;

import java.util.List;

public class Automation extends ToolbarFragment {


    @Bind(R.id.my_toolbar) protected Toolbar toolbar;

    @Bind(R.id.parent_performance_profiles) protected CardView parentPerfProfiles;
    @Bind(R.id.performance_profiles) protected TextView performanceProfiles;
    @Bind(R.id.per_app_profiles) protected TextView perAppProfiles;

    @Bind(R.id.recycler_view) protected RecyclerView recyclerView;
    @Bind(R.id.empty_view) protected TextView emptyView;

    private Automation$ItemsAdapter adapter;

    /**
     * Static so the adapter can read it without a fragment reference; it is replaced on every
     * onCreateView and must be set before the adapter is attached.
     */
    protected static List items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_automation, container, false);

        // Binding must come before any use of the fields below, which stay null until then.
        ButterKnife.bind(this, v);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        if (!App.loaded) {
            parentPerfProfiles.setVisibility(View.GONE);
        }

        performanceProfiles.setText(R.string.performance_profiles_title);
        perAppProfiles.setText(R.string.per_app_modes);

        items = ProfileUtils.listProfiles(false);

        adapter = new Automation$ItemsAdapter(inflater);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // With nested scrolling off, the list scrolls together with its enclosing scroll container
        // instead of on its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        return v;
    }

    @OnClick(R.id.empty_view)
    protected void onEmptyViewClick(TextView textView) {
        // The per-app screen is added on top of this one rather than replacing it, and the
        // back-stack entry lets Back return here.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, new PerAppProfiles()).addToBackStack("Automation").commit();
    }

    /**
     * One handler serves all three profile rows; the copied text is whatever the tapped row
     * displays.
     */
    @OnClick({R.id.power_saving, R.id.balance,  R.id.performance })
    protected void onPerformanceProfileClick(TextView textView) {
        ClipboardUtils.copyToClipboard(textView.getText().toString());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.automation, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.help:
                String url;

                url = "https://posts.example/automation-help";

                UrlLauncher.openUrl(getActivity(), new CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(App.context, R.color.colorPrimary))
                        .addDefaultShareMenuItem().enableUrlBarHiding().build(), Uri.parse(url));

                handled = true;
                break;
        }

        // Items not handled here fall through to the superclass.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with onStop, so the help menu appears only while the fragment is started.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        toolbar.setTitle(R.string.automation_title);

        // The empty view shows only when no profiles were listed; items comes from onCreateView,
        // so it reflects the list at the time the view was created.
        emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
