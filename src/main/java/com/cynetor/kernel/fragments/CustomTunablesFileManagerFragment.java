package com.cynetor.kernel.fragments;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import org.greenrobot.eventbus.ThreadMode;

import adapters.FilesAdapter;
import databinding.FragmentCustomTunablesFileManagerBinding;
import events.NewPathEvent;
import viewmodel.FileManagerViewModel;
import viewmodel.ViewModelFactory;

public class CustomTunablesFileManagerFragment extends androidx.fragment.app.a0_2 {

    public FragmentCustomTunablesFileManagerBinding binding;

    public FilesAdapter adapter;
    public FileManagerViewModel viewModel;

    public c.q_2 backCallback;

    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_custom_tunables_file_manager, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        binding = new FragmentCustomTunablesFileManagerBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public void K() {

        // Undoes the event bus registration made in U, so onNewPath is no longer delivered here.
        App.eventBus.k(this);

        // The binding may already be null, so the adapter is detached only when one exists.
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        binding = null;
        M = true;
    }

    @Override
    public void U(View view, Bundle savedInstanceState) {

        // Register eventBus receiver
        App.eventBus.i(this);

        Application application = l().getApplication();
        ViewModelFactory factory = new ViewModelFactory(1);
        factory.application = application;
        a0.i provider = new a0.i(g(), factory, d());
        // The view model is stored under the default key built from its class name
        b9.f_2 modelClass = b9.r_2.a(FileManagerViewModel.class);
        String className = modelClass.b();
        // Local and anonymous classes have no name, so the default key could not be built.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (FileManagerViewModel) provider.u(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        viewModel.files.d(w(), new FragmentObserver(5, this));

        // Handle back button properly
        backCallback = new c.q_2(true) {
            @Override
            public void b() {
                // The activity title doubles as the current path. At "/" the activity finishes;
                // otherwise the last segment is dropped, e.g. "/sys/devices" becomes "/sys", and
                // "/sys" becomes empty and falls back to "/".
                String title = l().getTitle().toString().trim();
                if (title.equals("/")) {
                    l().finish();
                } else {
                    String newTitle = title.substring(0, title.lastIndexOf("/"));
                    newTitle = TextUtils.isEmpty(newTitle) ? "/" : newTitle;
                    l().setTitle(newTitle);
                    viewModel.loadPath(newTitle);
                }
            }
        };
        Y().j().a(w(), backCallback);
    }

    /**
     * MAIN_ORDERED delivers on the main thread, which the title update needs.
     */
    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNewPath(NewPathEvent e) {
        l().setTitle(e.path);
        viewModel.loadPath(e.path);
    }
}
