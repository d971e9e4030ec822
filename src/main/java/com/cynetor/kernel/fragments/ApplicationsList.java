/*
 * A fragment that lists installed apps and lets each be given a profile. onCreateView binds the
 * views, passes the fragment to pluginManager.a, empties apps and starts an AppListLoader. When
 * loading finishes, showApps puts the result in the static apps list and installs a fresh adapter.
 * onDestroyView reverses this: the adapter and the fragment are passed to pluginManager.b and the
 * views are unbound.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.Marker;
import com.cynetor.kernel.utils.AppListLoader;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsList extends Fragment implements LoaderManager.LoaderCallbacks<List> {

    /**
     * Static so the adapter and its holders read the same list; each load replaces it rather than
     * editing it.
     */
    static List apps;
    @Bind(R.id.switch_view)
    protected SwitchCompat switchView;
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private ApplicationsList$AppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_applications_list, container, false);
        ButterKnife.bind(this, rootView);

        App.pluginManager.a(this);

        apps = new ArrayList<>();

        getLoaderManager().initLoader(4095, null, this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is set before setChecked, so a stored value that differs from the switch's
        // current state also fires SystemAppsToggleListener.
        switchView.setOnCheckedChangeListener(new SystemAppsToggleListener(this));
        switchView.setChecked(App.prefs.getBoolean("system_apps", false));
    }

    @Override
    public Loader<List> onCreateLoader(int id, Bundle args) {
        return new AppListLoader(App.context);
    }

    @Override
    public void onLoadFinished(Loader<List> loader, List data) {
        showApps(loader, data);
    }

    public void showApps(Loader loader, List data) {
        apps = data;

        recyclerView.setHasFixedSize(true);
        // Before it is replaced, the old adapter is passed to b when d is true for it; the new
        // adapter is passed to a only when d is false for it.
        if (adapter != null && App.pluginManager.d(adapter)) {
            App.pluginManager.b(adapter);
        }
        adapter = new ApplicationsList$AppsAdapter(this);
        recyclerView.setAdapter(adapter);
        if (!App.pluginManager.d(adapter)) {
            App.pluginManager.a(adapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<List> loader) {
    }

    @b.a.a.c_2
    public void onSelectFirstPage(Marker marker) {
        ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewpager);
        pager.setCurrentItem(0, true);
    }

    @Override
    public void onDestroyView() {
        if (adapter != null && App.pluginManager.d(adapter)) {
            App.pluginManager.b(adapter);
        }

        ButterKnife.unbind(this);
        App.pluginManager.b(this);
        super.onDestroyView();
    }

}
