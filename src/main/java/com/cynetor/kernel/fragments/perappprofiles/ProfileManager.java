/*
 * Lists user-created per-app profiles and hides the built-in power saving, balance and performance
 * ones. Each row opens a rename dialog or an edit screen, or deletes the profile. Profile files
 * live in PerAppProfileStore.profilesDir as name.xml, and files in assignmentsDir are matched by
 * their trimmed text against a profile name. Delete and rename run on AsyncTask's executor,
 * serialized by a shared lock, and report back by posting ProfilesChangedEvent through
 * App.handler; the fragment listens for it on App.bus and rebuilds the list, while the static name
 * list and adapter let the nested classes reach them.
 */
package com.cynetor.kernel.fragments.perappprofiles;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.DialogEditTextActivity;
import com.cynetor.kernel.activities.EditPerAppProfile;
import com.cynetor.kernel.application.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseFragment;
import unnamed.EventHandler;
import unnamed.FileUtil;
import unnamed.InstanceState;
import unnamed.PerAppProfileStore;
import unnamed.ProfilesChangedEvent;
import unnamed.RenameFinishedEvent;

public class ProfileManager extends BaseFragment {

    /**
     * Reassigned to a fresh list by onCreateView and by each reloadProfiles call; the adapter
     * reads it on every count and bind.
     */
    private static List<String> profileNames;
    private static PerAppProfilesAdapter adapter;
    /**
     * Held by both the delete and the rename task so their file operations never interleave, for
     * example a rename rewriting assignments while a delete is scanning them.
     */
    private static final Object lock = new Object();

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(android.R.id.empty)
    protected ViewStub empty;
    /**
     * Null until the empty stub is first inflated; later empty states only toggle its visibility.
     */
    protected View emptyLayout;

    private Unbinder unbinder;

    public static class PerAppProfilesAdapter extends RecyclerView.Adapter<PerAppProfilesAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(android.R.id.title)
            protected TextView title;

            /**
             * Set by onBindViewHolder each time the holder is reused, so the click handlers act on
             * the row currently shown.
             */
            private String profileName;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            @OnClick(R.id.parent)
            protected void onItemClick(View v) {
                // The rename dialog reads this under the key "profileName".
                Intent intent = new Intent(v.getContext(), SavePerAppProfile.class);
                intent.putExtra("profileName", profileName);
                v.getContext().startActivity(intent);
            }

            @OnClick(android.R.id.icon2)
            protected void onDeleteClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            String home = PerAppProfileStore.profilesDir.getAbsolutePath();
                            // Builds home + "/" + name + ".xml"; for profile "Game" that is
                            // home/Game.xml.
                            String profilePath = String.format(Locale.US, home + "%s%s%s", "/", profileName, ".xml");

                            // Assignments are cleaned and listeners notified only when the file
                            // was actually deleted; a missing file leaves everything as is.
                            if (new File(profilePath).delete()) {
                                // Remove every app assignment that refers to the deleted profile
                                File[] listFiles = PerAppProfileStore.assignmentsDir.listFiles();
                                // listFiles() returns null if the directory is missing or
                                // unreadable, which is treated as having no assignments.
                                if (listFiles != null) {
                                    for (int i = 0; i < listFiles.length; i++) {
                                        try {
                                            // The file must hold exactly the name, so
                                            // "Game" does not match a file holding "Gamer".
                                            if (FileUtil.readFileToString(listFiles[i]).trim().equals(profileName)) {
                                                listFiles[i].delete();
                                            }
                                        } catch (IOException e) {
                                            // An unreadable assignment file is skipped and the
                                            // loop goes on with the rest.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Posted to App.handler so the event and
                                // App.onProfilesChanged() run there, not on the
                                // AsyncTask thread.
                                App.handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        App.bus.post(new ProfilesChangedEvent());
                                        App.onProfilesChanged();
                                    }
                                });
                            }
                        }
                    }
                };

                // Runs the file work off the main thread; the click returns at once and the list
                // updates when ProfilesChangedEvent arrives.
                AsyncTask.execute(runnable);
            }

            @OnClick(android.R.id.icon1)
            protected void onEditClick(View v) {
                Intent intent = new Intent(v.getContext(), EditPerAppProfile.class);
                // EditPerAppProfile receives the name under the key "profile_name".
                intent.putExtra("profile_name", profileName);
                v.getContext().startActivity(intent);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, since RecyclerView adds the row itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_manager_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String title = profileNames.get(position);
            holder.profileName = title;
            holder.title.setText(title);
        }

        @Override
        public int getItemCount() {
            return profileNames.size();
        }
    }

    /**
     * Rename dialog for one profile, opened from a row click; the old name comes from the intent
     * on first start and from saved state after recreation.
     */
    public static class SavePerAppProfile extends DialogEditTextActivity {

        protected String profileName;

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // Restores saved fields before the intent check below, which reads the intent only
            // when there is no saved state.
            InstanceState.restoreInstanceState(this, savedInstanceState);

            if (savedInstanceState == null) {
                profileName = getIntent().getStringExtra("profileName");
            }

            title.setText(R.string.per_app_profile_rename);
            // Clears the text field and shows a hint instead of prefilling the old name.
            editText.setText(null);
            editText.setHint(R.string.new_name);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            InstanceState.saveInstanceState(this, outState);
        }

        @Override
        public void onPositiveClick(View v) {
            final String newName = editText.getText().toString();
            // Nothing happens unless isValidName accepts the new name; the dialog stays open
            // otherwise.
            if (PerAppProfileStore.isValidName(newName, rootView)) {

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            String home = PerAppProfileStore.profilesDir.getAbsolutePath();
                            // Same path rule as delete: for old name "Game" and new name "Play"
                            // the file moves from home/Game.xml to home/Play.xml.
                            String oldFileName = String.format(Locale.US, home + "%s%s%s", "/", profileName, ".xml");
                            String newFileName = String.format(Locale.US, home + "%s%s%s", "/", newName, ".xml");

                            File old = new File(oldFileName);
                            File newF = new File(newFileName);
                            try {
                                // Assignments are rewritten only after the move returns without
                                // throwing; any exception here skips them.
                                FileUtil.moveFile(old, newF);
                                // Point every app assignment using the old name to the new one
                                File[] listFiles = PerAppProfileStore.assignmentsDir.listFiles();
                                if (listFiles != null) {
                                    for (File file : listFiles) {
                                        try {
                                            if (FileUtil.readFileToString(file).trim().equals(profileName)) {
                                                FileUtil.writeStringToFile(file, newName);
                                                // A ProfilesChangedEvent is posted for each
                                                // rewritten assignment, so several matches give
                                                // several reloads.
                                                App.handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        App.bus.post(new ProfilesChangedEvent());
                                                    }
                                                });
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception ignored) {

                            }

                            // Posted whether or not the move succeeded, since the exceptions above
                            // are caught, so RenameFinishedEvent listeners hear back either way.
                            App.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    App.bus.post(new RenameFinishedEvent());
                                }
                            });
                        }
                    }
                };

                AsyncTask.execute(runnable);
                // The dialog closes without waiting for the background rename.
                finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_manager, container, false);

        // Views must be bound before the recycler view is configured below.
        unbinder = ButterKnife.bind(this, view);

        App.bus.register(this);

        // Gives the adapter an empty list so getItemCount() works before the first reload.
        profileNames = new ArrayList<>();

        adapter = new PerAppProfilesAdapter();
        adapter.setHasStableIds(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The adapter is registered only if not already registered, which avoids a second
        // registration.
        if (!App.bus.isRegistered(adapter)) {
            App.bus.register(adapter);
        }

        // Loads now only when the page is already visible; otherwise setUserVisibleHint loads it
        // when the page is shown.
        if (getUserVisibleHint()) {
            reloadProfiles(null);
        }

        return view;
    }

    @EventHandler
    public void reloadProfiles(ProfilesChangedEvent busEvent) {
        // Starts a new list each time, so names from an earlier load never linger.
        profileNames = new ArrayList<>();
        List<String> tempList = PerAppProfileStore.getProfileNames();

        // The built-in profiles are not listed here
        for (String profileName : tempList) {
            // Compares against the localized titles, so the filter follows the current locale's
            // strings.
            if (!profileName.equals(getString(R.string.power_saving_title)) &&
                    !profileName.equals(getString(R.string.balance_title)) &&
                    !profileName.equals(getString(R.string.performance_title))) {

                profileNames.add(profileName);
            }
        }

        if (profileNames.size() == 0) {
            if (emptyLayout == null) {
                // A ViewStub can be inflated only once, after which it leaves the layout, so later
                // calls reuse emptyLayout.
                emptyLayout = empty.inflate();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                FloatingActionButton create = (FloatingActionButton) emptyLayout.findViewById(R.id.create);
                if (create != null) {
                    create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches the activity's ViewPager to page 0 with smooth scrolling.
                            ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewpager);
                            pager.setCurrentItem(0, true);
                        }
                    });
                }
            }
            recyclerView.setVisibility(View.GONE);
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Runs in both branches so the adapter reflects the new names even while the list is
        // hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // setUserVisibleHint can arrive before onCreateView has bound recyclerView; the null check
        // skips reloading until the views exist.
        if (visible && recyclerView != null) {
            reloadProfiles(null);
        }
    }

    @Override
    public void onDestroyView() {
        if (App.bus.isRegistered(adapter)) {
            App.bus.unregister(adapter);
        }

        if (App.bus.isRegistered(this)) {
            App.bus.unregister(this);
        }

        // Clearing emptyLayout makes the next view inflate its own stub instead of reusing a view
        // from the destroyed layout.
        adapter = null;
        emptyLayout = null;

        super.onDestroyView();
        // Unbinding after super nulls recyclerView and empty, which the null check in
        // setUserVisibleHint then sees.
        unbinder.unbind();
    }
}
