/*
 * Shows the kernel backups folder as a list, lets the user delete a backup or flash one back
 * through a root shell, and opens a confirm dialog from the backup button. onCreate makes the
 * kernel image readable, and onCreateView injects and styles the views. onActivityCreated reads
 * the folder and hands the list to the adapter, which calls back into this fragment for clicks.
 * The static dialogShowing flag is saved with the instance state, so onResume reopens the backup
 * dialog after onPause has dismissed it.
 */
package com.cynetor.kernel;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.abstracts.DialogAbstract;
import com.cynetor.kernel.dialogs.ConfirmDialog;
import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.utils.KernelPaths;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.ShellListener;
import com.cynetor.kernel.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BackupRestore extends Fragment implements View.OnClickListener, ShellListener {

    protected RecyclerView.LayoutManager layoutManager;

    protected BackupRestore$BackupRestoreRecyclerView adapter;

    /**
     * Static, so every instance shares it; it is set when the backup dialog opens and cleared by
     * either of that dialog's buttons.
     */
    static boolean dialogShowing;

    @InjectView(R.id.custom_toolbar)
    protected Toolbar mCustomToolbar;

    @InjectView(android.R.id.empty)
    protected ViewStub mViewStub;

    @InjectView(R.id.backup)
    protected ImageButton ivBackup;

    @InjectView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * The open backup dialog, or null; onPause dismisses it and drops the reference.
     */
    private ConfirmDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backup_restore, container, false);
        ButterKnife.inject(this, view);
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.orange_500));
        mCustomToolbar.setTitle(R.string.my_backups);
        // The shared main toolbar loses its elevation here, while the backup button is raised by
        // 5dp converted to pixels.
        ViewCompat.setElevation(MainActivity.toolbar, 0f);
        ViewCompat.setElevation(ivBackup, ThemeUtils.dpToPx(5f));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // make the kernel image readable when it is not
        if (!new File(KernelPaths.getKernelPath()).canRead()) {
            // The chmod runs through RootShell, so it needs root; mode 0644 gives every user read
            // access.
            RootShell.runCommand(String.format("chmod 0644 %s", KernelPaths.getKernelPath()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lollipop and later use the darker 600 shade for the status bar; older versions use the
        // toolbar's 500 shade.
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.color.orange_600 : R.color.orange_500;
        ActivityThemer.setStatusBarColor(getActivity(), getResources().getColor(color));
        ThemeUtils.applyColor(getActivity(), R.color.orange_500);

        // This is set before any setVisibility call below, because a ViewStub inflates on its
        // first VISIBLE and the listener must already be in place.
        mViewStub.setOnInflateListener(inflateListener);

        ArrayList files = new ArrayList();
        File backupFolder = new File(App.getBackupPath());

        // If the folder is missing and cannot be created, the method returns here, and no layout
        // manager, adapter or subtitle is set.
        if (!backupFolder.exists()) {
            if (!backupFolder.mkdirs()) {
                return;
            }
        }

        // Entries keep the order listFiles returns them in; nothing sorts them.
        Collections.addAll(files, backupFolder.listFiles());

        if (files.size() == 0) {
            mViewStub.setVisibility(View.VISIBLE);
        }

        mCustomToolbar.setSubtitle(getResources().getQuantityString(R.plurals.kernel_backups, files.size(), files.size()));

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets this fragment so it can reach the stub, the toolbar and the icon
        // listener, and so the flash dialogs can use it as their click target.
        adapter = new BackupRestore$BackupRestoreRecyclerView(this, files, R.layout.backup_restore_item_layout);
        mRecyclerView.setAdapter(adapter);

        int size = App.getContext().getResources().getDimensionPixelSize(R.dimen.shape_size);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the button is clipped to an outline sized from the shape_size
            // dimension in pixels.
            ivBackup.setOutlineProvider(new OutlineProvider(this, size));
            ivBackup.setClipToOutline(true);
        }

        // The flag is restored after setup; onResume runs later and uses it to reopen the dialog.
        if (savedInstanceState != null) {
            dialogShowing = savedInstanceState.getBoolean("dialog_showing");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.toolbar.setTitle(R.string.backup_restore_title);

        // performClick goes through the injected listener into onClick, which rebuilds the dialog
        // exactly as a tap would.
        if (dialogShowing) {
            ivBackup.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the dialog is dismissed; dialogShowing stays true, so the next onResume shows it
        // again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("dialog_showing", dialogShowing);
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick(R.id.backup)
    @Override
    public void onClick(final View v) {

        // Views are told apart by type first: the ImageButton is the backup button, while plain
        // Buttons come from the flash dialogs built by the row holders.
        int id = v.getId();

        if (v instanceof ImageButton) {
            dialog = new ConfirmDialog(getActivity());
            dialog.show();
            dialogShowing = true;
            EditText text = (EditText) dialog.findViewById(android.R.id.edit);
            text.setTag(dialog);
            dialog.getTitleView().setText(getString(R.string.backup_all_the_things));
            Button positiveButton = dialog.getButton2();
            Button negativeButton = dialog.getButton1();

            negativeButton.setText(getString(android.R.string.cancel));
            negativeButton.setOnClickListener(cancelClickListener);
            negativeButton.setTag(dialog);

            positiveButton.setText(getString(R.string.backup));
            positiveButton.setTextColor(getResources().getColor(R.color.orange_500));
            positiveButton.setTag(dialog);

            // Both backup dialog buttons carry the dialog as their tag and go to listeners that
            // dismiss it and clear dialogShowing.
            positiveButton.setOnClickListener(positiveClickListener);

        } else if (v instanceof Button) {
            switch (id) {
                // button2 is the flash dialog's positive button. Its tag is the backup path, which
                // is flashed onto the kernel path with this fragment as the shell listener.
                case android.R.id.button2:
                    RootShell.runCommands(BackupRestore.this,
                            new String[]{KernelPaths.getFlashCommand((String) v.getTag(), KernelPaths.getKernelPath())});
                    break;
                // button1 is the flash dialog's cancel button, tagged with its own dialog.
                case android.R.id.button1:
                    ((DialogAbstract.AbstractDialog) v.getTag()).dismiss();
                    break;
            }
        }
    }

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConfirmDialog dialog = (ConfirmDialog) v.getTag();
            dialog.dismiss();
            dialogShowing = false;
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConfirmDialog dialog = (ConfirmDialog) v.getTag();
            dialog.dismiss();
            dialogShowing = false;
        }
    };

    @Override
    public void runRootCommand() {
        // Called through the ShellListener interface, which leaves the work to RootShell.execute.
        RootShell.execute();
    }

    private ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {

            TextView tv = ((TextView) inflated.findViewById(R.id.not_found));
            // Both branches set the same orange text; ICS and later also zero the label's
            // elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                tv.setTextColor(getResources().getColor(R.color.orange_500));
                ViewCompat.setElevation(tv, 0f);
            } else {
                tv.setTextColor(getResources().getColor(R.color.orange_500));
            }
        }
    };

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The icon's tag is the File that the adapter's onBindViewHolder set.
            final File file = (File) v.getTag();

            // The dialog cannot be cancelled, so only its two buttons close it, and only the
            // positive one deletes.
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.delete))
                    .content(getString(R.string.are_you_sure))
                    .positiveText(getString(android.R.string.ok))
                    .negativeText(getString(android.R.string.cancel))
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            adapter.deleteFile(file);
                        }
                    })
                    .show();
        }
    };

    @Override
    public void onFilesLoaded(ArrayList files) {

    }
}
