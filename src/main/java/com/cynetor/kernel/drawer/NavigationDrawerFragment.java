/*
 * Drives the navigation drawer. onCreateView maps each item's title string to its bound view,
 * onCreate picks the selected title from saved state or defaults to the first item, and
 * onActivityCreated replays a click on that title's view so the matching screen is chosen again.
 * Main items go through selectItem, which records the title, closes the drawer and calls the host
 * activity, which must implement ProfileClickListener. Settings, support and feedback launch an
 * activity or a link instead. The selected title and the title-to-view map are static, so they
 * outlive a single fragment instance.
 */
package com.cynetor.kernel.drawer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.activities.SettingsActivity;
import com.cynetor.kernel.activities.SupportActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color.ColorSettings;

import java.util.LinkedHashMap;

public class NavigationDrawerFragment extends Fragment {
    /**
     * Static, so the selection survives fragment recreation; it is compared by string with a
     * clicked item's title text.
     */
    private static String selectedPosition;
    /**
     * Keyed by title in insertion order; each onCreateView overwrites the entries with the new
     * views, and nothing here clears the map.
     */
    private static LinkedHashMap<String, View> positionViews = new LinkedHashMap();
    DrawerLayout drawerLayout;
    View selectedView;
    private boolean learnedDrawer;
    @Bind(R.id.fk_updater)
    protected View tvFkUpdater;
    @Bind(R.id.backup_restore)
    protected View tvBackupRestore;
    @Bind(R.id.cpu_manager)
    protected View tvCpuManager;
    @Bind(R.id.kernel_settings)
    protected View tvKernelSettings;
    @Bind(R.id.file_manager)
    protected View tvFileManager;
    @Bind(R.id.color_control)
    protected View tvColorControl;
    @Bind(R.id.performance_profiles)
    protected View tvPerformanceProfiles;
    @Bind(R.id.per_app_modes)
    protected View tvPerAppModes;
    @Bind(R.id.system_monitor)
    protected View tvSystemMonitor;
    @Bind(R.id.settings)
    protected View tvSettings;
    @Bind(R.id.support)
    protected View tvSupport;
    @Bind(R.id.feedback)
    protected View tvFeedback;
    private ProfileClickListener callbacks;
    private View drawerContainer;
    /**
     * True only when onCreate got a saved bundle; it stops the first-launch drawer opening and
     * lets selectItem skip reselecting the current title.
     */
    private boolean hasSavedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        learnedDrawer = App.prefs.getBoolean("navigation_drawer_learned", false);
        if (savedInstanceState != null) {
            String selected = savedInstanceState.getString("selected_navigation_drawer_position");
            hasSavedState = true;
            if (!selected.equals(selectedPosition)) {
                selectedPosition = selected;
            }
        } else {
            // On a fresh start the default is the updater item, the first entry put into
            // positionViews.
            selectedPosition = getString(R.string.franco_kernel_title);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle runs onCreateView first, so the map is filled by now. After a
        // rotation with the CPU manager selected, the title matches and hasSavedState is true, so
        // selectItem skips the callback and only the highlight runnable runs.
        positionViews.get(selectedPosition).performClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, viewGroup, false);
        // Bind before filling the map, or the stored views are null.
        ButterKnife.bind(this, view);
        positionViews.put(getString(R.string.franco_kernel_title), tvFkUpdater);
        positionViews.put(getString(R.string.backup_restore_title), tvBackupRestore);
        positionViews.put(getString(R.string.cpu_manager), tvCpuManager);
        positionViews.put(getString(R.string.kernel_settings_title), tvKernelSettings);
        positionViews.put(getString(R.string.file_manager_title), tvFileManager);
        positionViews.put(getString(R.string.color_control_title), tvColorControl);
        positionViews.put(getString(R.string.performance_profiles_title), tvPerformanceProfiles);
        positionViews.put(getString(R.string.per_app_modes), tvPerAppModes);
        positionViews.put(getString(R.string.system_monitor_title), tvSystemMonitor);
        positionViews.put(getString(R.string.settings_title), tvSettings);
        positionViews.put(getString(R.string.support_title), tvSupport);
        positionViews.put(getString(R.string.feedback_title), tvFeedback);
        // Color settings are loaded here only to decide whether the color item stays visible.
        final ColorSettings colorSettings = new ColorSettings().load();
        // Hide color control when the device supports neither interface
        if (!colorSettings.isSupported() && !colorSettings.isAlternativeSupported()) {
            tvColorControl.setVisibility(View.GONE);
        }
        return view;
    }

    public void setUp(View navigationDrawerViews, DrawerLayout drawerLayout) {
        drawerContainer = navigationDrawerViews;
        this.drawerLayout = drawerLayout;
        // setUp must run after onCreate, because it reads learnedDrawer and hasSavedState, which
        // onCreate sets.
        if (this.drawerLayout != null) {
            this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, 8388611);
            // Show the drawer on first launch until the user has learned about it
            if (!(learnedDrawer) && !(hasSavedState)) {
                this.drawerLayout.openDrawer(drawerContainer);
            }
        }
    }

    private void selectItem(String title) {
        // Only a repeat of the current title after a restore is skipped. On a fresh start,
        // onActivityCreated clicks the updater, which already equals selectedPosition, but
        // hasSavedState is false, so the first selection still reaches the callbacks.
        if (!title.equals(selectedPosition) || !hasSavedState) {
            // The system monitor is never recorded as the selection, so it is not restored later;
            // the drawer still closes and the callback still fires.
            if (!title.equals(getString(R.string.system_monitor_title))) {
                MainActivity.currentTitle = title;
                selectedPosition = title;
            }
            if (drawerLayout != null && drawerContainer != null) {
                drawerLayout.closeDrawer(drawerContainer);
            }
            if (callbacks != null) {
                callbacks.onItemSelected(title);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement ProfileClickListener, attaching fails at once with a
            // ClassCastException.
            callbacks = (ProfileClickListener) activity;
        } catch (ClassCastException localClassCastException) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that selectItem's null check stops calls into a detached activity.
        callbacks = null;
        App.log("Navigation Drawer onDetach");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the static title so that onCreate can read it back after recreation.
        savedInstanceState.putString("selected_navigation_drawer_position", selectedPosition);
    }

    @OnClick({R.id.fk_updater, R.id.backup_restore, R.id.cpu_manager, R.id.kernel_settings, R.id.file_manager, R.id.color_control, R.id.performance_profiles, R.id.per_app_modes})
    public void onClick(View view) {
        final TextView text = (TextView) view.findViewById(android.R.id.title);
        final ImageView image = (ImageView) view.findViewById(android.R.id.icon);
        // The previous item takes the clicked item's current text colors and icon filter, read
        // before anything restyles the clicked item.
        if (selectedView != null) {
            selectedView.setSelected(false);
            ((TextView) selectedView.findViewById(android.R.id.title)).setTextColor(text.getTextColors());
            ((ImageView) selectedView.findViewById(android.R.id.icon)).setColorFilter(image.getColorFilter());
        }
        // The title text is the key, so it must match one of the strings used to fill
        // positionViews.
        selectItem(text.getText().toString());
        // The runnable gets this fragment and the clicked views, and runs 500 ms later on the main
        // handler, after selectItem has already called the host.
        App.mainHandler.postDelayed(new DrawerItemRunnable(this, view, text, image), 500);
    }

    @OnClick({R.id.system_monitor})
    public void onSystemMonitorClick(View view) {
        // This goes straight to selectItem without the highlight swap, so the previously
        // highlighted item keeps its look.
        selectItem(((TextView) view.findViewById(android.R.id.title)).getText().toString());
    }

    @OnClick({R.id.settings, R.id.support, R.id.feedback})
    public void onSecondaryClick(View view) {
        // The title is set directly, bypassing selectItem, so selectedPosition and the highlight
        // keep the last main item.
        MainActivity.currentTitle = ((TextView) view.findViewById(android.R.id.title)).getText().toString();
        Class launch = null;

        if (view == tvSettings) {
            launch = SettingsActivity.class;
        } else if (view == tvSupport) {
            launch = SupportActivity.class;
        } else if (view == tvFeedback) {
            // Feedback opens a store link and leaves launch null, so the drawer-closing step below
            // is skipped for it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.kernel"));
            startActivity(intent);
        }

        if (launch != null) {
            startActivity(new Intent(getActivity(), launch));
            if (drawerLayout != null) {
                // The drawer closes 250 ms later, and only when an activity was launched and setUp
                // supplied a DrawerLayout.
                App.mainHandler.postDelayed(new CloseDrawerRunnable(this), 250);
            }
        }
    }

}
