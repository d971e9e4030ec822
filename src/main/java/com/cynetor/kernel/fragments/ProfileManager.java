/*
 * Lists user-created profiles, lets the user rename, edit or delete each one, and keeps the list
 * in step with the files on disk. ProfileManager builds the static profileNames list from
 * ProfileUtils.getAllProfiles() and leaves out the three built-in names. PerAppProfilesAdapter
 * shows that list in a RecyclerView, or an empty view with a create button when the list is empty.
 * Deleting removes the profile's XML and each file in ProfileUtils.profilesDir whose whole content
 * is the name; renaming in SavePerAppProfile moves the XML and rewrites those files. A delete
 * refreshes the list directly, and a rename posts a Placeholder to App.pluginManager.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.DialogEditTextActivity;
import com.cynetor.kernel.activities.EditPerAppProfile;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.Placeholder;
import com.cynetor.kernel.utils.ProfileUtils;

import org.apache.commons.io.FileUtils;

import icepick.Icepick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProfileManager extends Fragment {
    /**
     * Static, so every ProfileManager and its adapter share one list; refreshProfiles replaces it
     * with a new list each time.
     */
    static List profileNames;
    /**
     * Null until the empty ViewStub is first inflated; a ViewStub can inflate only once, so later
     * empty states reuse this view.
     */
    protected View emptyView;
    @Bind(android.R.id.empty)
    protected ViewStub empty;
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;
    private PerAppProfilesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_manager,
                container, false);
        // Must run before recyclerView is used below, since it fills the @Bind fields.
        ButterKnife.bind(this, v);

        // Registers this fragment with App.pluginManager, which SavePerAppProfile posts its
        // Placeholder to; onDestroyView undoes this.
        App.pluginManager.register(this);

        recyclerView.setHasFixedSize(true);

        adapter = new PerAppProfilesAdapter(this);
        recyclerView.setAdapter(adapter);

        // The adapter is registered only when it is not already, and onDestroyView unregisters it
        // under the same check.
        if (!App.pluginManager.isRegistered(adapter))
            App.pluginManager.register(adapter);

        // Runs after the adapter is set, because refreshProfiles ends with
        // adapter.notifyDataSetChanged().
        refreshProfiles();

        return v;
    }

    /**
     * Rebuilds profileNames, then shows the list when it has names or the empty view when none are
     * left. E.g. all profiles [power saving title, Gaming, balance title] leave [Gaming] and show
     * the list; built-ins alone leave it empty.
     */
    final void refreshProfiles() {
        profileNames = new ArrayList();
        // Names equal to the three built-in titles are skipped, compared against this fragment's
        // current string resources.
        for (String s : (List<String>) ProfileUtils.getAllProfiles()) {
            if (!s.equals(getString(R.string.power_saving_title)) &&
                    !s.equals(getString(R.string.balance_title)) &&
                    !s.equals(getString(R.string.performance_title))) {
                profileNames.add(s);
            }
        }

        if (profileNames.size() == 0) {
            // The first empty state inflates the stub; later ones only make the kept emptyView
            // visible again.
            if (emptyView == null)
                emptyView = empty.inflate();
            else
                emptyView.setVisibility(View.VISIBLE);

            // The create button gets a new ShowViewPagerClickListener on each empty refresh, which
            // replaces the earlier one.
            if (emptyView != null) {
                FloatingActionButton b = (FloatingActionButton) emptyView.findViewById(R.id.create);
                if (b != null)
                    b.setOnClickListener(new ShowViewPagerClickListener(this));
            }

            recyclerView.setVisibility(View.GONE);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);

            recyclerView.setVisibility(View.VISIBLE);
        }

        // Called in both branches so that the adapter's item count matches the new list.
        adapter.notifyDataSetChanged();
    }

    /**
     * The Placeholder's contents are not read; receiving it only triggers a rebuild.
     */
    @b.a.a.c_2
    public void onProfilesChanged(Placeholder placeholder) {
        refreshProfiles();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the adapter before unbinding views; the fragment itself is unregistered
        // last, before super.
        if (App.pluginManager.isRegistered(adapter))
            App.pluginManager.unregister(adapter);

        ButterKnife.unbind(this);
        App.pluginManager.unregister(this);
        super.onDestroyView();
    }

    class PerAppProfilesAdapter extends RecyclerView.Adapter<PerAppProfilesAdapter.ViewHolder> {
        private final ProfileManager profileManager;
        private LayoutInflater inflater = null;

        public PerAppProfilesAdapter(ProfileManager profileManager) {
            this.profileManager = profileManager;

            // Takes the inflater from the fragment's activity at construction, so the adapter must
            // be built while the fragment is attached, as onCreateView does.
            inflater = LayoutInflater.from(profileManager.getActivity());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(this, inflater.inflate(R.layout.profile_manager_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // profileName is kept on the holder so the click handlers act on the row's current
            // name; rebinding a recycled holder overwrites it.
            holder.profileName = (String) profileNames.get(position);
            holder.title.setText(holder.profileName);
        }

        @Override
        public int getItemCount() {
            return profileNames.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ProfileManager.PerAppProfilesAdapter adapter;
            @Bind(android.R.id.title)
            protected TextView title;
            String profileName;

            public ViewHolder(ProfileManager.PerAppProfilesAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;

                // Binding here sets title and attaches the three click handlers to this row's
                // views.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.parent)
            protected void onItemClick(View v) {
                // Opens the rename dialog, passing the current name under the key that its Icepick
                // field and onPostCreate read.
                Intent intent = new Intent(v.getContext(), ProfileManager.SavePerAppProfile.class);
                intent.putExtra("profileName", profileName);
                adapter.profileManager.startActivity(intent);
            }

            @OnClick(android.R.id.icon2)
            protected void onDeleteClick(View v) {
                // Builds <sharedPrefsDir>/<profileName>.xml; e.g. profile Gaming maps to
                // Gaming.xml in that directory.
                String path = String.format(Locale.US, ProfileUtils.sharedPrefsDir.getAbsolutePath() + "%s%s%s",
                        "/", profileName, ".xml");
                // Cleanup and refresh happen only when the XML was deleted; if the delete returns
                // false, nothing else changes.
                boolean b = new File(path).delete();
                if (b) {
                    File[] files = ProfileUtils.profilesDir.listFiles();
                    if (files != null) {
                        // Each file whose entire content equals the profile name is deleted; an
                        // unreadable file is logged and skipped, and the loop goes on.
                        for (File profile : files) {
                            String readProfileName;
                            try {
                                readProfileName = FileUtils.readFileToString(profile);
                                if (readProfileName.equals(profileName)) {
                                    profile.delete();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The list is rebuilt and App.initPlugins() is called only after the files are
                    // gone.
                    adapter.profileManager.refreshProfiles();
                    App.initPlugins();
                }
            }

            @OnClick(android.R.id.icon1)
            protected void onEditClick(View v) {
                final Intent intent = new Intent(v.getContext(), EditPerAppProfile.class);
                // The edit screen takes the name under profile_name, unlike the rename dialog's
                // profileName key.
                intent.putExtra("profile_name", profileName);
                adapter.profileManager.startActivity(intent);
            }
        }
    }

    public static class SavePerAppProfile extends DialogEditTextActivity {
        /**
         * Restored by Icepick on recreation; otherwise taken from the launching intent.
         */
        protected String profileName;

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // Runs before the intent check, so a recreated activity keeps its saved name and does
            // not read the intent again.
            Icepick.restoreInstanceState(this, savedInstanceState);

            if (savedInstanceState == null) {
                profileName = getIntent().getStringExtra("profileName");
            }

            title.setText(R.string.per_app_profile_rename);
            // The field starts blank with a hint rather than the old name.
            editText.setText(null);
            editText.setHint(R.string.new_name);
        }

        @Override
        public void onPositiveClick(View v) {
            String name = editText.getText().toString();
            // validateProfileName judges the new name and is given rootView; when it returns
            // false, nothing changes and the dialog stays open.
            if (ProfileUtils.validateProfileName(name, rootView)) {
                String oldPath = String.format(Locale.US, ProfileUtils.sharedPrefsDir.getAbsolutePath() + "%s%s%s",
                        "/", profileName, ".xml");
                String newPath = String.format(Locale.US, ProfileUtils.sharedPrefsDir.getAbsolutePath() + "%s%s%s",
                        "/", name, ".xml");

                File oldFile = new File(oldPath);
                File newFile = new File(newPath);

                try {
                    // If moveFile throws, e.g. because a file already exists at the new path, the
                    // rewrite loop is skipped, but the Placeholder is still posted and the dialog
                    // still closes.
                    FileUtils.moveFile(oldFile, newFile);

                    // Update the per app profile files that refer to the old name
                    File[] files = ProfileUtils.profilesDir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            try {
                                String channels = FileUtils.readFileToString(file);
                                // Only a file whose whole content is the old name is rewritten, so
                                // each such file then holds just the new name.
                                if (channels.equals(profileName)) {
                                    FileUtils.writeStringToFile(file, name);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Do nothing
                }

                // Inform main fragment that we've renamed profiles
                App.pluginManager.post(new Placeholder());

                finish();
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Icepick writes profileName into outState after the superclass has saved its state.
            Icepick.saveInstanceState(this, outState);
        }
    }
}
