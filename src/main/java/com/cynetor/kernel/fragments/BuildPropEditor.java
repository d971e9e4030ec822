/*
 * Lists build properties in a searchable RecyclerView and lets entries be edited. onViewCreated
 * gets BuildPropViewModel from a ViewModel provider and observes its props with a
 * BuildPropListener. f reads the full entry list from the search view's tag, filters it by key and
 * submits the result to BuildPropAdapter. The adapter shows each Map.Entry as key and value and
 * checks the row switch when the key is saved in the build_prop preferences; updateProp pushes one
 * changed value into the list, those preferences and the row. getShellClient creates a
 * ShellExecutor on demand and K closes it, while Q sets up and O resets the activity's floating
 * button.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.f3_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.providers.PrefsProvider;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bindings.BuildPropItemBinding;
import common.SamplerBuilder;
import common.WakelocksBinding;
import helpers.ShellHelper;
import initializers.ZramDevice;
import prefs.ProviderPreferences;
import prefs.SharedPrefsEditor;
import recycler.DiffAdapter;
import recycler.ItemDiffCallback;
import recycler.ItemViewHolder;
import reflect.ClassRef;
import reflect.ClassRefs;
import shell.RootShell;
import shellimpl.ShellExecutor;
import threads.CoroutineScopes;
import viewmodels.BuildPropViewModel;
import viewutils.ViewFinder;

public class BuildPropEditor extends Fragment implements f3_2 {

    /**
     * Holds the root CoordinatorLayout, recycler, search view and search card; set in J and
     * cleared in K.
     */
    public WakelocksBinding binding;
    public volatile ShellExecutor subscription;

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_build_prop_editor, container, false);
        // i tracks the ID currently being looked up, so the exception names the first view missing
        // from the layout.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(v, R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.search;
            SearchView search = (SearchView) ViewFinder.findChildViewById(v, R.id.search);
            if (search != null) {
                i = R.id.search_container;
                MaterialCardView searchContainer =
                        (MaterialCardView) ViewFinder.findChildViewById(v, R.id.search_container);
                if (searchContainer != null) {
                    binding = new WakelocksBinding((CoordinatorLayout) v, recyclerView, search, searchContainer, 19);
                    return v;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    @Override
    public final void K() {
        // Close errors are ignored and the field is cleared, so the next getShellClient call
        // builds a fresh executor.
        if (subscription != null) {
            try {
                subscription.close();
            } catch (IOException ignored) {
            }
            subscription = null;
        }
        binding = null;
        M = true;
    }

    @Override
    public final void O() {
        M = true;
        // The value of l() must be a MainActivity here, or the cast throws.
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
        // Icon, text and click handler are cleared so the shared button keeps nothing from this
        // screen.
        fab.setIcon(null);
        fab.setText(null);
        fab.setOnClickListener(null);
        fab.k(1);
    }

    @Override
    public final void Q() {
        M = true;
        ((TextView) ((MainActivity) l()).binding.title).setText(null);
        ((SearchView) binding.search).setOnQueryTextListener(this);
        ((SearchView) binding.search).setOnCloseListener(new BuildPropListener(this));
        ((SearchView) binding.search).setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        // The shared button gets the add_entry text and icon, and its clicks go to ClickHandler
        // mode 0.
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ((MainActivity) l()).binding.fab;
        fab.setIcon(App.context.getDrawable(R.drawable.ic_add_black_24dp));
        fab.setText(R.string.add_entry);
        fab.k(0);
        fab.setOnClickListener(new ClickHandler(0, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        androidx.lifecycle.a1_2 store = g();
        androidx.lifecycle.y0_2 factory = o();
        BuildPropItemBinding provider =
                ShellHelper.createViewModelProvider(factory, "factory", store, factory, d());
        // The key uses AndroidX's default-key prefix plus the class name, so calls with the same
        // store return the same BuildPropViewModel instance.
        ClassRef viewModelClass = ClassRefs.of(BuildPropViewModel.class);
        String name = viewModelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so they are rejected here.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((BuildPropViewModel) provider.get(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name)))
                .props.observe(w(), new BuildPropListener(this));
    }

    @Override
    public final boolean f(String newText) {
        // Both query and keys are lowercased with Locale.US, so matching ignores case and the
        // device locale. A null or empty text becomes "", which keeps every entry.
        String query = !TextUtils.isEmpty(newText) ? newText.toLowerCase(Locale.US) : "";
        boolean empty = TextUtils.isEmpty(query);
        try {
            // The tag must hold a List of Map.Entry with String keys. Any cast or other exception
            // is swallowed, and the displayed list is left unchanged.
            List offlineEntries = (List) ((SearchView) binding.search).getTag();
            ArrayList filteredModelList = new ArrayList<>();
            if (offlineEntries != null) {
                for (int i = 0; i < offlineEntries.size(); i++) {
                    Map.Entry deviceModel = (Map.Entry) offlineEntries.get(i);
                    if (!empty) {
                        String text = ((String) deviceModel.getKey()).toLowerCase(Locale.US);
                        // For example, the query "sdk" matches the key "ro.build.version.SDK"
                        // after lowercasing.
                        if (text.contains(query)) filteredModelList.add(deviceModel);
                    } else filteredModelList.add(deviceModel);
                }
                ((BuildPropAdapter) ((RecyclerView) binding.recycler).getAdapter()).submitList(filteredModelList);
            }
        } catch (Exception ignored) {
        }
        // Returns true only for a non-empty query.
        return !empty;
    }

    @Override
    public final boolean h(String query) {
        // Submitting a query does nothing beyond what f already did and returns false.
        return false;
    }

    /**
     * Reuses the current executor while it is alive; otherwise builds one with the ZramDevice
     * initializer and flags 8. If building throws, whatever subscription already held is returned,
     * which may be null or an executor that is no longer alive.
     */
    public final RootShell getShellClient() {
        if (subscription == null || !subscription.isAlive()) {
            try {
                SamplerBuilder builder = new SamplerBuilder();
                builder.addInitializer(ZramDevice.class);
                builder.flags = 8;
                subscription = builder.build();
            } catch (Exception ignored) {
            }
        }
        return subscription;
    }

    /**
     * Rows count as the same item when keys match and as unchanged when values match, so a new
     * value for an existing key rebinds that row in place.
     */
    public class BuildPropAdapter extends DiffAdapter {

        public BuildPropAdapter() {
            super(
                    new ItemDiffCallback() {

                        @Override
                        public final boolean areContentsTheSame(final Object oldItem, final Object newItem) {
                            return ((String) ((Map.Entry) oldItem).getValue())
                                    .equals(((Map.Entry) newItem).getValue());
                        }

                        @Override
                        public final boolean areItemsTheSame(final Object oldItem, final Object newItem) {
                            return ((String) ((Map.Entry) oldItem).getKey())
                                    .equals(((Map.Entry) newItem).getKey());
                        }
                    });
        }

        @Override
        public final void onBindViewHolder(final ItemViewHolder holder_, int position) {
            ViewHolder holder = (ViewHolder) holder_;
            Map.Entry entry = (Map.Entry) getItem(position);
            BuildPropItemBinding binding = holder.binding;
            ((TextView) binding.title).setText((CharSequence) entry.getKey());
            ((TextView) binding.summary).setText((CharSequence) entry.getValue());
            ((SwitchCompat) binding.setOnBoot).setChecked(
                    PrefsProvider.getPreferences(App.context, "build_prop").contains((String) entry.getKey()));
        }

        @Override
        public final ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = ShellHelper.inflate(parent, R.layout.build_prop_item, parent, false);
            LinearLayout layout = (LinearLayout) view;
            // i tracks the ID being looked up, for the exception message below.
            int i = R.id.set_on_boot;
            SwitchCompat setOnBoot = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.set_on_boot);
            if (setOnBoot != null) {
                i = R.id.summary;
                TextView summary = (TextView) ViewFinder.findChildViewById(view, R.id.summary);
                if (summary != null) {
                    i = R.id.title;
                    TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                    if (title != null) {
                        BuildPropItemBinding binding = new BuildPropItemBinding(layout, setOnBoot, summary, title, 11);
                        return new ViewHolder(binding);
                    }
                }
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        /**
         * Acts only on the first entry whose key equals prop; an unknown prop changes nothing. The
         * saved preference is updated only if the key is already stored, so editing never adds it.
         * The entry is changed in place, and row i is then notified on the main thread; for
         * example, a match at index 3 refreshes position 3.
         */
        public final void updateProp(final String prop, final String newValue) {
            for (int i = 0; i < differ.currentList.size(); i++) {
                if (((String) ((Map.Entry) differ.currentList.get(i)).getKey()).equals(prop)) {
                    ProviderPreferences preferences = PrefsProvider.getPreferences(App.context, "build_prop");
                    if (preferences.contains(prop)) {
                        SharedPrefsEditor editor = (SharedPrefsEditor) preferences.edit();
                        editor.putString(prop, newValue);
                        editor.apply();
                    }
                    ((Map.Entry) differ.currentList.get(i)).setValue(newValue);
                    CoroutineScopes.runOnMain(new ItemChangedNotifier(this, i));
                    return;
                }
            }
        }

        public class ViewHolder extends ItemViewHolder {

            public static final int VIEW_TYPE = 0;

            public final BuildPropItemBinding binding;

            public ViewHolder(BuildPropItemBinding binding) {
                super((LinearLayout) binding.root);
                this.binding = binding;

                ((LinearLayout) binding.root).setOnClickListener(new ClickHandler(1, this));
                ((SwitchCompat) binding.setOnBoot).setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
            }
        }
    }
}
