/*
 * Shows a swipe-refreshable list of kernel configs and lets the user pick a local zip to flash by
 * hand. onCreateView binds the views through NewFlasher_ViewBinding, registers on App.eventBus,
 * feeds the FlasherViewModel kernel list into showKernels and adds an OptionsFragment into
 * R.id.options. A picked document is copied into the external cache, checked for support, then
 * handed to a FlasherDialog. Main-thread event subscribers drive the refresh spinner, reload the
 * list and fill the flash log panel with ui_print output. The view fields are null once f0
 * unbinds, and f0 unregisters from the bus first so no subscriber runs against them afterwards.
 */
package com.cynetor.kernel.fragments;

import a.App;
import a.AppUtils;
import a.ChangelogLoadTask;
import a.ContextHelper;
import a.FileUtils;
import a.FlasherDialog;
import a.FlasherViewModel;
import a.InflaterUtils;
import a.Injector;
import a.KernelConfig;
import a.KernelConfigAddedEvent;
import a.KernelFile;
import a.KernelFlashActivity;
import a.KernelFlashEvent;
import a.ListAdapterBase;
import a.ListDiff;
import a.OptionsFragment;
import a.PermissionCallbacks;
import a.PermissionHelper;
import a.PermissionUtils;
import a.RefreshEvent;
import a.SchemaActivity;
import a.SchemaRequestEvent;
import a.StdoutStartEvent;
import a.Subscribe;
import a.ZipStdoutEvent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.ThreadMode;

public class NewFlasher extends Fragment implements PermissionCallbacks {

    /**
     * These view fields are filled by NewFlasher_ViewBinding in onCreateView and set back to null
     * by its unbind, so they are only usable between those two points.
     */
    public ViewGroup container;
    public FrameLayout flasherOptions;
    public RecyclerView kernels;
    public SwipeRefreshLayout refresh;
    public ViewGroup flashLog;
    public TextView flashLogText;

    /**
     * Obtained in onCreateView; its kernels() LiveData is the only path by which the list reaches
     * showKernels.
     */
    public FlasherViewModel viewModel;
    /**
     * Holds the view binding; calling unbind on it a second time throws IllegalStateException.
     */
    public Unbinder binding;

    /**
     * Passing the layout id lets the default Fragment onCreateView inflate fragment_flasher, which
     * onCreateView below relies on via super.
     */
    public NewFlasher() {
        super(R.layout.fragment_flasher);
    }

    /**
     * Used as the pull-to-refresh listener; the new list arrives asynchronously through the
     * observed LiveData, and showKernels then stops the spinner.
     */
    public void reloadKernels() {
        viewModel.reload();
    }

    /**
     * Request code 34 is the one onPermissionsGranted matches to reopen the picker; the cast
     * assumes the clicked view lives in an Activity context.
     */
    public void onFlashClick(View v) {
        if (PermissionUtils.hasStoragePermission()) openFilePicker();
        else PermissionUtils.requestStoragePermission((Activity) v.getContext(), 34);
    }

    /**
     * Tries ACTION_OPEN_DOCUMENT first and falls back to ACTION_GET_CONTENT when no app handles
     * it; both use request code 12345, which onActivityResult checks.
     */
    public final void openFilePicker() {
        // A saved download-folder URI, if any, is used only as the picker's starting location and
        // only when AppUtils.isDocumentUriSupported allows it.
        String downloadZipDocUri = App.prefs().getString("download_zip_doc_uri", null);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (downloadZipDocUri != null && AppUtils.isDocumentUriSupported()) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(downloadZipDocUri));
        }
        // Any MIME type is offered because file support is judged after the pick, in
        // onActivityResult.
        intent.setType("*/*");

        try {
            startActivityForResult(intent, 12345);
        } catch (ActivityNotFoundException err) {
            try {
                Intent getContentIntent = new Intent();
                getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("*/*");
                startActivityForResult(getContentIntent, 12345);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(App.context, R.string.cant_open_document, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must be created before refresh is touched, since it is what assigns refresh
        // and the other view fields.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binding = new NewFlasher_ViewBinding(this, v);
        // Registration is paired with the unregister in f0.
        App.eventBus.register(this);
        // The spinner stays on until the first list reaches showKernels.
        refresh.setRefreshing(true);
        refresh.setOnRefreshListener(this::reloadKernels);
        viewModel = AppUtils.viewModelProvider(this).get(FlasherViewModel.class);
        // The fragment itself is the lifecycle owner, so updates stop with the fragment's
        // lifecycle.
        viewModel.kernels().observe(this, this::showKernels);
        // An OptionsFragment is created through the activity's fragment factory and handed, with
        // the R.id.options container, to a transaction on the activity's fragment manager.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.a(R.id.options, getActivity().getSupportFragmentManager().getFragmentFactory().instantiate(OptionsFragment.class.getClassLoader(), OptionsFragment.class.getName()), null);
        ft.b();
        return v;
    }

    /**
     * result handling for file picker
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of the file picker (12345) are handled, and anything but RESULT_OK is
        // ignored.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                // A non-null container means the views are still bound, so the previous flash log
                // is hidden and cleared.
                if (container != null) {
                    flashLog.setVisibility(View.GONE);
                    flashLogText.setText(null);
                }

                try {
                    // This File is only used for its name: a URI path ending in
                    // "/Download/kernel.zip" gives "kernel.zip", and the content is copied to
                    // "<external cache>/kernel.zip".
                    final File file = new File(data.getData().getPath());
                    File f = new File(App.context.getExternalCacheDir() + "/" + file.getName());
                    // The copy reads through the content resolver, since the URI path is not a
                    // usable file path; a copy failure is only printed and the checks below still
                    // run on f.
                    try (InputStream inputStream = App.context.getContentResolver().openInputStream(data.getData())) {
                        if (inputStream != null) {
                            FileUtils.copy(inputStream, f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Describes the local cache copy; id -1 and downloaded false mark it as a
                    // manually picked file, and lastModified is the copy's epoch-millisecond
                    // timestamp as text.
                    KernelFile firstFolder = new KernelFile();
                    firstFolder.downloaded = false;
                    firstFolder.id = -1;
                    firstFolder.name = file.getName();
                    firstFolder.lastModified = String.valueOf(f.lastModified());
                    firstFolder.path = f.getAbsolutePath();

                    // The file is accepted if its path is supported or the file is recognized;
                    // otherwise it must be a zip carrying the update-binary entry that marks a
                    // recovery-flashable package.
                    boolean supportedPath = AppUtils.isSupportedPath(firstFolder.path);
                    if (!supportedPath && !AppUtils.isRecognizedFile(f)) {
                        boolean zipOrFlashable = false;
                        try {
                            if (AppUtils.isZipFile(f)) {
                                ZipFile zipFile = new ZipFile(f);
                                if (zipFile.getEntry("META-INF/com/google/android/update-binary") != null) {
                                    zipOrFlashable = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Unsupported files end here with a toast and no dialog.
                        if (!zipOrFlashable) {
                            Toast.makeText(App.context, R.string.file_not_supported,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }

                    }

                    // The dialog is shown through App.handler.post rather than straight from this
                    // callback.
                    App.handler.post(() -> showFlashDialog(firstFolder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to PermissionHelper with this fragment as the PermissionCallbacks
        // receiver.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only code 34 from onFlashClick reopens the picker; code 12, requested by the list rows,
        // gets no follow-up here.
        if (requestCode == 34) openFilePicker();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * The KernelFile is passed in the arguments under its runtime simple class name, e.g.
     * "KernelFile".
     */
    public void showFlashDialog(KernelFile file) {
        FlasherDialog flasherDialog = new FlasherDialog();
        Bundle args = new Bundle();
        args.putParcelable(file.getClass().getSimpleName(), file);
        flasherDialog.setArguments(args);
        flasherDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * The spinner stops on every emission, but an empty list keeps whatever adapter is already
     * set; each non-empty list builds a fresh KernelAdapter.
     */
    public void showKernels(List<KernelConfig> kernelConfigs) {
        refresh.setRefreshing(false);
        if (!kernelConfigs.isEmpty()) {
            KernelAdapter adapter = new KernelAdapter();
            adapter.setItems(kernelConfigs);
            kernels.setAdapter(adapter);
        }
    }

    /**
     * Unregistering before unbinding keeps bus subscribers from running after the view fields are
     * nulled.
     */
    @Override
    public void f0() {
        App.eventBus.unregister(this);
        super.f0();
        binding.unbind();
    }

    /**
     * Clears the shared activity FAB's icon, text and click listener so it no longer calls into
     * this fragment.
     */
    @Override
    public void l0() {
        super.l0();
        ExtendedFloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.setIcon(null);
        fab.setText(null);
        fab.setOnClickListener(null);
        fab.e();
    }

    /**
     * Mirrors the refreshing flag carried by the event on the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChangelogRefresh(RefreshEvent e) {
        refresh.setRefreshing(e.refreshing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGenerateSchema(SchemaRequestEvent e) {
        // The activity class to launch is looked up in Injector.components using
        // SchemaActivity.class as the key.
        startActivity(new Intent(getActivity(), Injector.components.get(SchemaActivity.class)));
    }

    /**
     * A newly added config triggers a reload; the result reaches showKernels through the LiveData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKernelJsonConfigAdded(KernelConfigAddedEvent e) {
        viewModel.reload();
    }

    /**
     * KernelAdapter.flashKernel posts this event just before starting the flash activity, so the
     * old log is cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStartFlashKernel(KernelFlashEvent e) {
        onStartFlashKernel();
    }

    public void onStartFlashKernel() {
        // The delayed transition animates the log panel disappearing.
        TransitionManager.beginDelayedTransition(container);
        flashLog.setVisibility(View.GONE);
        flashLogText.setText(null);
    }

    /**
     * Only ui_print lines are appended. Example: "ui_print Installing" becomes " Installing", the
     * leading space turns into a newline, and "\nInstalling" is appended; a bare "ui_print" leaves
     * an empty string and is skipped, and lines without the prefix are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onZipStdout(ZipStdoutEvent e) {
        String line = e.text;
        boolean isUiPrint = line.startsWith("ui_print");
        line = line.replace("ui_print", "");
        if (line.startsWith(" ")) line = line.replaceFirst(" ", "\n");
        if (isUiPrint && flashLogText != null && !TextUtils.isEmpty(line)) {
            flashLogText.append(line);
        }
    }

    /**
     * Sets up the shared activity FAB for this screen with the flash icon and manual-flasher
     * label, routes its clicks to onFlashClick, and clears the toolbar title.
     */
    @Override
    public void p0() {
        super.p0();
        ((TextView)getActivity().findViewById(R.id.toolbar_title)).setText(null);
        ExtendedFloatingActionButton fab = getActivity().findViewById(R.id.fab);
        fab.setIcon(ContextHelper.getDrawable(App.context, R.drawable.ic_flash_on_black_24dp));
        fab.setText(R.string.manual_flasher);
        fab.f();
        fab.setOnClickListener(this::onFlashClick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void startStdoutDialog(StdoutStartEvent e) {
        // The "show_stdout" preference defaults to true; the activity is checked to be alive
        // before the log views are touched.
        if (App.prefs().getBoolean("show_stdout", true)) {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                TransitionManager.beginDelayedTransition(container);
                flashLog.setVisibility(View.VISIBLE);
                flashLogText.append("\n");
                flashLogText.append(App.context.getString(R.string.setting_up_flashing));
                flashLogText.append("\n");
                flashLogText.append("---");
            }
        }
    }

    /**
     * RecyclerView adapter over KernelConfig items: rows count as the same item when their XDA
     * URLs match, and as unchanged content when their ids match.
     */
    public static class KernelAdapter extends ListAdapterBase<KernelConfig, KernelAdapter.KernelViewHolder> {

        public KernelAdapter() {
            super(new ListDiff.Callback() {
                @Override
                public boolean areItemsTheSame(Object oldItem, Object newItem) {
                    KernelConfig oldNode = (KernelConfig) oldItem;
                    KernelConfig newNode = (KernelConfig) newItem;
                    // TextUtils.equals treats two null URLs as equal, so configs without an XDA
                    // link all count as the same item.
                    return TextUtils.equals(oldNode.getSource().getXdaUrl(), newNode.getSource().getXdaUrl());
                }

                @Override
                public boolean areContentsTheSame(Object oldItem, Object newItem) {
                    KernelConfig oldNode = (KernelConfig) oldItem;
                    KernelConfig newNode = (KernelConfig) newItem;
                    return oldNode.getId().equals(newNode.getId());
                }
            });
        }

        /**
         * Posts KernelFlashEvent so the fragment clears its log, then starts the activity
         * registered for KernelFlashActivity with the config and whether it should flash on its
         * own.
         */
        public void flashKernel(KernelConfig kernel, boolean initialAutoFlash) {
            App.eventBus.post(new KernelFlashEvent());
            Intent intent = new Intent(App.context, Injector.components.get(KernelFlashActivity.class));
            intent.putExtra("kernel_json", kernel);
            intent.putExtra("auto_flash", initialAutoFlash);
            ContextHelper.startActivity(App.context, intent);
        }

        @NonNull
        @Override
        public KernelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new KernelViewHolder(InflaterUtils.inflate(parent, R.layout.kernel_source_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull KernelViewHolder holder, int position) {
            final KernelConfig kernelConfig = items.list.get(position);
            // Only the first line of the trimmed title is shown, so "  Foo\nBar" displays as
            // "Foo".
            holder.title.setText(kernelConfig.getKernelInfo().getTitle().trim().split("\n")[0]);
            holder.title.setBackground(PermissionUtils.getBackground(holder.itemView.getContext()));
            String version = App.context.getString(R.string.kernel_version, kernelConfig.getKernelInfo().getVersion().trim().split("\n")[0]);
            holder.version.setText(PermissionUtils.getSpannable(version, 0, 9));
            // The date row is hidden when the config has no date, and filled only when it has one.
            holder.date.setVisibility(kernelConfig.getKernelInfo().getDate() != null ? View.VISIBLE : View.GONE);
            if (kernelConfig.getKernelInfo().getDate() != null) {
                String date = App.context.getString(R.string.released_on, kernelConfig.getKernelInfo().getDate().trim());
                holder.date.setText(PermissionUtils.getSpannable(date, 0, 13));
            }
            holder.changelogButton.setVisibility(kernelConfig.getKernelInfo().getChangelogUrl() != null ? View.VISIBLE : View.GONE);
            holder.xdaButton.setVisibility(kernelConfig.getSource().getXdaUrl() != null ? View.VISIBLE : View.GONE);
            // The config with id "FK" gets no remove button, so it cannot be removed from this
            // list.
            holder.removeButton.setVisibility(kernelConfig.getId().equals("FK") ? View.GONE : View.VISIBLE);
        }

        public class KernelViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public TextView version;
            public TextView date;
            public Button autoFlashButton;
            public Button downloadZipButton;
            public Button changelogButton;
            public Button xdaButton;
            public ImageView removeButton;

            /**
             * Field initializers run before the constructor body, so these listeners are non-null
             * when attached below.
             */
            public View.OnClickListener removeListener = this::onRemoveClick;
            public View.OnClickListener autoFlashListener = this::onAutoFlashClick;
            public View.OnClickListener downloadZipListener = this::onManualFlashClick;
            public View.OnClickListener xdaListener = this::onXdaClick;
            public View.OnClickListener changelogListener = this::onChangelogClick;

            public KernelViewHolder(View itemView) {
                super(itemView);
                ViewGroup v = itemView.findViewById(R.id.container);
                title = itemView.findViewById(R.id.title);
                version = itemView.findViewById(R.id.version);
                date = itemView.findViewById(R.id.date);

                ViewGroup actions = itemView.findViewById(R.id.actions);
                autoFlashButton = itemView.findViewById(R.id.auto_flash);
                downloadZipButton = itemView.findViewById(R.id.download_zip);
                changelogButton = itemView.findViewById(R.id.changelog);
                xdaButton = itemView.findViewById(R.id.xda);
                removeButton = itemView.findViewById(R.id.remove);

                autoFlashButton.setOnClickListener(autoFlashListener);
                downloadZipButton.setOnClickListener(downloadZipListener);
                changelogButton.setOnClickListener(changelogListener);
                xdaButton.setOnClickListener(xdaListener);
                removeButton.setOnClickListener(removeListener);
            }

            /**
             * Drops the config from the "custom_kernel_config_json" preferences by id, then
             * rebuilds the list without every entry whose kernel file name matches, so configs
             * sharing a file name all disappear.
             */
            public void removeKernelConfig(KernelConfig kernel, DialogInterface dialog, int which) {
                List<KernelConfig> items = new ArrayList<>();
                App.prefs("custom_kernel_config_json").edit().remove(kernel.getId()).apply();
                for (int i = 0; i < KernelAdapter.this.items.list.size(); i++) {
                    KernelConfig node = KernelAdapter.this.items.list.get(i);
                    if (!node.getKernelInfo().getFileName().equals(kernel.getKernelInfo().getFileName()))
                        items.add(node);
                }
                KernelAdapter.this.setItems(items);
            }

            /**
             * The config is captured when the remove button is tapped, and only the dialog's yes
             * button removes it.
             */
            public void onRemoveClick(View v) {
                KernelConfig kernel = KernelAdapter.this.items.list.get(c());
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                String title = App.context.getString(R.string.remove_config_dialog_title, kernel.getKernelInfo().getTitle());
                builder.P.f = title;
                builder.a(R.string.remove_config_dialog_message);
                builder.c(R.string.yes, (dialog, which) -> removeKernelConfig(kernel, dialog, which));
                builder.a(R.string.no, null);
                builder.b();
            }

            /**
             * Without storage permission this requests code 12, which the fragment does not act
             * on, so the user has to tap again after granting.
             */
            public void onAutoFlashClick(View v) {
                if (PermissionUtils.hasStoragePermission())
                    flashKernel(items.list.get(c()), true);
                else
                    PermissionUtils.requestStoragePermission((Activity) v.getContext(), 12);
            }

            public void onManualFlashClick(View v) {
                if (PermissionUtils.hasStoragePermission())
                    flashKernel(items.list.get(c()), false);
                else
                    PermissionUtils.requestStoragePermission((Activity) v.getContext(), 12);
            }

            /**
             * Opens the row's XDA URL through an ACTION_VIEW intent started from the clicked
             * view's context.
             */
            public void onXdaClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(items.list.get(c()).getSource().getXdaUrl()));
                v.getContext().startActivity(intent);
            }

            /**
             * The changelog is loaded by a ChangelogLoadTask run through AppUtils.executeAsync,
             * given the holder, the config and the clicked view.
             */
            public void onChangelogClick(View v) {
                final KernelConfig kernelConfig = items.list.get(c());
                AppUtils.executeAsync(new ChangelogLoadTask(this, kernelConfig, v), new Void[0]);
            }

        }

    }

}
