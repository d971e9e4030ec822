/*
 * Browses the file system as a list, keeping the current directory path in the activity title.
 * Paths arrive as NewPathEvent posts on the event bus, and back presses move to the parent; both
 * set the title and ask the FileManagerViewModel to load that path. The view model's files are
 * observed to fill the list. The bus registration and back callback are set up in onViewCreated
 * and live only while the view does.
 */
package com.cynetor.kernel.fragments;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.FilesAdapter;
import databinding.FragmentCustomTunablesFileManagerBinding;
import events.NewPathEvent;
import viewmodel.FileManagerViewModel;
import viewmodel.ViewModelFactory;

public class CustomTunablesFileManagerFragment extends Fragment {

    public FragmentCustomTunablesFileManagerBinding binding;

    public FilesAdapter adapter;
    public FileManagerViewModel viewModel;

    public OnBackPressedCallback backCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_tunables_file_manager, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated layout's root is the RecyclerView itself, so it is passed as both the root
        // and the list view of the binding.
        RecyclerView recyclerView = (RecyclerView) view;
        binding = new FragmentCustomTunablesFileManagerBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {

        // Undoes the event bus registration made in onViewCreated, so onNewPath is no longer delivered here.
        EventBus.getDefault().unregister(this);

        if (binding != null) {
            // Detaching the adapter and clearing the fields drops references to the destroyed
            // view.
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Register eventBus receiver
        EventBus.getDefault().register(this);

        Application application = getActivity().getApplication();
        // The application must be set on the factory before the provider asks it to create the
        // view model.
        ViewModelFactory factory = new ViewModelFactory(1);
        factory.application = application;
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), factory);
        // The view model is stored under the default key built from its class name
        Class<FileManagerViewModel> modelClass = FileManagerViewModel.class;
        String className = modelClass.getCanonicalName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel.files.observe(getViewLifecycleOwner(), new FragmentObserver(5, this));

        // Handle back button properly
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The title is the current path, so going up strips its last segment, for example
                // "/sys/devices" becomes "/sys", and "/sys" becomes "", which is then replaced by
                // "/". At "/" the activity finishes.
                String title = getActivity().getTitle().toString().trim();
                if (title.equals("/")) {
                    getActivity().finish();
                } else {
                    String newTitle = title.substring(0, title.lastIndexOf("/"));
                    newTitle = TextUtils.isEmpty(newTitle) ? "/" : newTitle;
                    getActivity().setTitle(newTitle);
                    viewModel.loadPath(newTitle);
                }
            }
        };
        // Bound to the view lifecycle owner, the callback is removed when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /**
     * MAIN_ORDERED delivers events on the main thread, queued rather than run inside the post
     * call, so the title and view model are only touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNewPath(NewPathEvent e) {
        getActivity().setTitle(e.path);
        viewModel.loadPath(e.path);
    }
}
