/*
 * Fragment screen that lists kernel backups from App.backupPath. The floating button starts a new
 * backup, tapping a row offers a restore, and tapping an icon offers a delete. onCreateView binds
 * the views and sets up the toolbar and button. onActivityCreated then calls init, which reads the
 * directory and installs the adapter. The delete dialog reaches the adapter through a static
 * field, and the stub's inflate listener assigns summaryView, which both init and the adapter
 * write to.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obbezo.let.AskPermission;
import com.obbezo.let.Let;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FabUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackupRestore extends ToolbarFragment implements RuntimePermissionListener {

    @Bind(R.id.my_toolbar) protected Toolbar toolbar;
    @Bind(android.R.id.empty) protected ViewStub viewStub;
    @Bind(R.id.recycler_view) protected RecyclerView recyclerView;
    @Bind(R.id.backup) protected FloatingActionButton backupFab;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Because this field is static, it outlives a single fragment instance and points at the
     * adapter from the most recent init.
     */
    protected static BackupRestore$BackupRestoreRecyclerView adapter;

    // Tapping a backup's icon offers to delete that backup
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            new MaterialDialog.Builder(v.getContext())
                    .title(R.string.delete_file)
                    .content(R.string.delete_file_confirmation)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // The tag is the File that onBindViewHolder set on the tapped icon; v
                            // is final so the dialog callback can read it later.
                            File file = ((File) v.getTag());
                            adapter.deleteBackup(file);
                        }
                    })
                    .show();
        }
    };

    private ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            summaryView = (TextView) inflated.findViewById(android.R.id.summary);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup_restore, container, false);
        // Binding must come first, because the toolbar and button lines below use the bound
        // fields.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        FabUtils.setup(backupFab);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * The annotation names the storage-write permission for the Let library.
     * onRequestPermissionsResult hands the results back to Let.
     */
    @AskPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void init() {
        // The listener is registered before anything can make the stub visible and inflate it, so
        // summaryView gets assigned when that happens.
        viewStub.setOnInflateListener(inflateListener);

        final ArrayList files = new ArrayList();
        File backupDir = new File(App.backupPath);
        if (!backupDir.exists()) {
            // If the directory is missing and cannot be created, init returns before any adapter
            // is set.
            if (!backupDir.mkdirs()) {
                return;
            }
        }

        // Get a list of files from within the backup dir
        Collections.addAll(files, backupDir.listFiles());

        // Show empty view if needed
        if (files.size() == 0) viewStub.setVisibility(android.view.View.VISIBLE);

        // LinearLayoutManager lays the rows out as a vertical single-column list.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Specify an adapter
        adapter = new BackupRestore$BackupRestoreRecyclerView(this, files, R.layout.backup_restore_item_layout);
        recyclerView.setAdapter(adapter);
        // The summary is set in a posted runnable that runs on the main thread after init returns.
        // With two files it shows the kernel_backups plural for 2; with none it shows
        // no_kernel_backups.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                summaryView.setText((files.size() > 0) ? getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()) : getString(R.string.no_kernel_backups));
            }
        });
    }

    // The body that the woven init() runs through BackupRestoreTask's around closure
    static void loadBackups(BackupRestore fragment, org.aspectj.lang.JoinPoint joinPoint) {
        // Only calls init on the given fragment; joinPoint is not used.
        fragment.init();
    }

    @OnClick(R.id.backup)
    public void onBackupClick(View view) {
        // Opens the backup-name dialog, which creates the backup file itself.
        startActivity(new Intent(view.getContext(), BackupRestore$BackupDialog.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes straight to Let.handle, with this fragment as the target.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    /**
     * Left empty, so no rationale is shown and permissionRequest is never acted on.
     */
    @Override
    public void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest permissionRequest) {

    }

    /**
     * A denial does nothing here.
     */
    @Override
    public void onPermissionDenied(List<String> permissions) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so it is reapplied whenever the fragment comes back to
        // the foreground.
        toolbar.setTitle(R.string.backup_restore_title);
    }
}
