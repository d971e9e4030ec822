/*
 * Presents a dialog fragment that browses folders and offers to delete, flash or run the files in
 * them. The folder shown is the static currentPath. setupFileList creates a FileViewModel for it,
 * and showFiles copies each list the view model publishes into the static fileList, which
 * FilesAdapter reads directly. Row taps, the up button, refresh and sort change currentPath or the
 * sort preference and hand a RefreshEvent to App.eventBus; onRefreshFileManager then reloads
 * currentPath through the view model. Row menu choices are also sent as events, whose handlers
 * open DeleteDialog, AutoFlashDialog or RunScriptDialog.
 */
package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.AutoFlashEvent;
import com.cynetor.kernel.events.DeleteRequestEvent;
import com.cynetor.kernel.events.FileDeletedEvent;
import com.cynetor.kernel.events.RefreshEvent;
import com.cynetor.kernel.events.RunScriptEvent;
import com.cynetor.kernel.utils.FileItem;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.utils.FlashableChecker;
import com.cynetor.kernel.utils.HeaderItem;
import com.cynetor.kernel.utils.PermissionUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.viewmodels.FileViewModel;
import com.cynetor.kernel.viewmodels.FileViewModelFactory;
import com.cynetor.kernel.services.RestoreFK;
import com.google.android.material.appbar.AppBarLayout;
import com.topjohnwu.superuser.Shell;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ManualFlasher extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * The folder being shown, shared by every instance and by the adapter's row clicks. After
     * setupFileList, onUpClick or a directory tap it ends with a slash. d() clears it unless a
     * configuration change is under way, so a new browser starts at the home path.
     */
    public static String currentPath;
    /**
     * Rows for the adapter. showFiles replaces the whole list, and onFileDeleteEvent edits it in
     * place so that adapter positions stay equal to list indexes. Any entry that is not a
     * HeaderItem is treated as a FileItem.
     */
    private static LinkedList<Object> fileList;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    protected View empty;
    @BindView(R.id.path)
    protected ViewGroup path;
    @BindView(R.id.path_layout)
    protected TextView pathLayout;
    @BindView(R.id.bottom_navigation_container)
    protected ViewGroup bottomNavContainer;
    @BindView(R.id.app_bar)
    protected AppBarLayout appBar;
    @BindView(R.id.my_toolbar)
    protected Toolbar toolbar;

    private DividerItemDecoration dividerDecoration;

    private Unbinder unbinder;
    /**
     * Stays null until storage permission is held and setupFileList has run, so refresh events
     * before that are ignored.
     */
    private FileViewModel viewModel;

    /**
     * Reads the stored sort order, which is 0 when never set. handleSortItem writes 0 for sorting
     * by file type and 1 for sorting by date.
     */
    public static int getSortType() {
        return App.getPreferences().getInt("sort_type", 0);
    }

    private void setSortType(int sortType) {
        App.getPreferences().edit().putInt("sort_type", sortType).apply();
    }

    /**
     * Attaches an empty argument Bundle. The start folder comes from the static currentPath, not
     * from arguments.
     */
    public static ManualFlasher newInstance() {
        ManualFlasher fragment = new ManualFlasher();
        Bundle args = new Bundle();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_manual_flasher, container, false);

        // Binding comes first because every later step uses the bound views.
        unbinder = ButterKnife.bind(this, v);

        // h() later calls App.eventBus.c(this) with this same instance before unbinding the views.
        App.eventBus.a(this);
        TransitionManager.beginDelayedTransition(bottomNavContainer);
        path.setVisibility(View.VISIBLE);

        // Must exist before setupFileList runs, because showFiles, the observer it installs,
        // passes this decoration to the RecyclerView.
        dividerDecoration = new DividerItemDecoration(s(), DividerItemDecoration.VERTICAL);

        setupFileList();

        toolbar.a(R.menu.refresh);
        toolbar.a(R.menu.sort);
        toolbar.a(R.menu.set_home);

        toolbar.setOnMenuItemClickListener(this::handleToolbarItem);

        return v;
    }

    /**
     * Returns true for the three toolbar ids it knows and false for any other item.
     */
    private boolean handleToolbarItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                // Detaching the adapter first makes the old rows disappear until showFiles
                // attaches a new adapter with the reloaded list.
                recyclerView.setAdapter(null);
                App.eventBus.d(new RefreshEvent());
                return true;
            case R.id.sort:
                PopupMenu popupMenu = new PopupMenu(s(), toolbar, Gravity.END);
                popupMenu.getMenuInflater().inflate(R.menu.sort_by, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(this::handleSortItem);
                popupMenu.show();
                return true;
            case R.id.set_home:
                // The message shows currentPath as it was when the dialog was built. The confirm
                // callback reads currentPath again when it runs and saves that value as the home
                // folder.
                new MaterialDialog.Builder(s())
                        .a(R.string.fm_bookmark_home)
                        .b(App.context.getString(R.string.fm_bookmark_home_content, currentPath))
                        .a((dialog, which) -> FileUtils.setHomePath(currentPath))
                        .c(R.string.yes)
                        .e(R.string.no)
                        .c();
                return true;
        }
        return false;
    }

    /**
     * Stores the chosen order (1 for date, 0 for file type) and sends a RefreshEvent so the list
     * is loaded again. Any other item returns false.
     */
    private boolean handleSortItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.by_date:
                setSortType(1);
                App.eventBus.d(new RefreshEvent());
                return true;
            case R.id.by_file_type:
                setSortType(0);
                App.eventBus.d(new RefreshEvent());
                return true;
        }
        return false;
    }

    /**
     * Without storage permission this only asks for it, and the permission callbacks then decide
     * whether the method runs again. With permission it normalizes currentPath, gets the view
     * model and subscribes showFiles to its file list.
     */
    public void setupFileList() {
        if (!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this);
        } else {
            if (currentPath != null) {
                // Example: /storage/emulated/0/Download becomes /storage/emulated/0/Download/ and
                // then /sdcard/Download/. The slash is added first so that a bare
                // /storage/emulated/0 also becomes /sdcard/.
                currentPath = currentPath.endsWith("/") ? currentPath : currentPath + "/";
                currentPath = currentPath.replaceAll("/storage/emulated/0/", "/sdcard/");
            } else {
                // A null path means no folder has been chosen yet, or d() cleared it, so browsing
                // starts at the saved home folder without the normalization above.
                currentPath = FileUtils.getHomePath();
            }

            FileViewModelFactory factory = new FileViewModelFactory(s().getApplication(), currentPath);

            // ViewModelProviders returns the fragment's stored FileViewModel if one already
            // exists; in that case the factory and the path it carries go unused. Later folder
            // changes go through loadPath instead.
            viewModel = ViewModelProviders.of(this, factory).get(FileViewModel.class);

            // With this fragment as the lifecycle owner, LiveData stops delivering to showFiles
            // once the fragment's lifecycle is destroyed.
            viewModel.getFiles().observe(this, this::showFiles);
        }
    }

    private void showFiles(List newList) {
        // Skips the update when the views are unbound (recyclerView is null) or the list is null.
        if (recyclerView == null || newList == null) {
            return;
        }

        // The copy lets removals in onFileDeleteEvent leave the view model's own list untouched.
        fileList = new LinkedList<>(newList);

        // A new adapter is attached for every list. It reads the static fileList, so no data is
        // passed in.
        FilesAdapter adapter = new FilesAdapter();

        recyclerView.setAdapter(adapter);

        pathLayout.setText(FileUtils.getDisplayPath(currentPath));

        recyclerView.b(dividerDecoration);

        // A one-entry list, such as a lone header row, gets only the b call and not the a call.
        if (fileList.size() > 1) {
            recyclerView.a(dividerDecoration);
        }
    }

    /**
     * Moves currentPath to the parent folder and asks for a reload, stopping short of the
     * filesystem root. Example: /sdcard/Download/ has parent /sdcard, so currentPath becomes
     * /sdcard/. From /sdcard/ the parent is /, so nothing changes.
     */
    @OnClick(R.id.up)
    protected void onUpClick() {
        try {
            File currentDir = new File(currentPath);
            // If the current folder no longer exists, the click does nothing.
            if (currentDir.exists()) {
                File parent = currentDir.getParentFile();

                if (parent != null) {
                    // A missing parent or the root itself ends the climb, so / is never listed.
                    if (!parent.exists() || parent.getAbsolutePath().equals(File.separator)) {
                        return;
                    }

                    String parentPath = parent.getAbsolutePath();

                    // getAbsolutePath returns no trailing separator except for the root, so one is
                    // added to keep the slash-ended form used everywhere else.
                    currentPath = !parentPath.endsWith(File.separator) ?
                            parentPath + File.separator :
                            parentPath;

                    App.eventBus.d(new RefreshEvent());
                }
            }
        } catch (Exception e) {
            // Any failure still requests a reload of the unchanged path.
            App.eventBus.d(new RefreshEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRefreshFileManager(RefreshEvent event) {
        if (viewModel == null) {
            return;
        }
        // Loads whatever currentPath holds when the event is handled, so senders change
        // currentPath before sending the event.
        viewModel.loadPath(currentPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFileDeleteEvent(FileDeletedEvent event) {
        // Finds the first FileItem whose path equals the deleted file's path, removes only that
        // entry and passes the same index to the adapter's f. If no entry matches, nothing
        // changes.
        for (int i = 0; i < fileList.size(); i++) {
            Object item = fileList.get(i);
            if (item instanceof FileItem && ((FileItem) item).path.equals(event.file.path)) {
                fileList.remove(i);
                recyclerView.getAdapter().f(i);
                break;
            }
        }
    }

    /**
     * Each of the three handlers below builds a dialog for the FileItem carried by the event; the
     * events come from a row's popup menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeleteDialogShow(DeleteRequestEvent event) {
        DeleteDialog.newInstance(event.getFile()).a(s().k(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAutoFlashDialogShow(AutoFlashEvent event) {
        AutoFlashDialog.newInstance(event.getFile()).a(s().k(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRunScriptDialogShow(RunScriptEvent event) {
        RunScriptDialog.newInstance(event.getFile()).a(s().k(), null);
    }

    @Override
    public void a(int requestCode, List<String> perms) {
        setupFileList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions reports the outcome back to this fragment through its
        // PermissionCallbacks methods, a and b here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void d() {
        // currentPath is kept through a configuration change so the recreated browser reopens the
        // same folder; otherwise it is cleared. The shared fileList is emptied in both cases.
        super.d();
        if (!s().isChangingConfigurations()) {
            currentPath = null;
        }
        if (fileList != null) {
            fileList.clear();
        }
    }

    @Override
    public void b(int requestCode, List<String> perms) {

    }

    @Override
    public void J() {
        super.J();

        // On every J call the window from b() is set to MATCH_PARENT width and height, so the
        // browser fills the available space.
        Window window = b().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
    }

    @Override
    public void h() {
        // Runs before unbind, which sets recyclerView and the other bound views to null even
        // though the @Subscribe handlers above use them.
        App.eventBus.c(this);
        super.h();
        unbinder.unbind();
    }

    /**
     * Asks for confirmation before deleting one file. The FileItem travels in the argument Bundle.
     */
    public static class DeleteDialog extends DialogFragment {

        public static DeleteDialog newInstance(FileItem file) {
            DeleteDialog dialog = new DeleteDialog();
            Bundle args = new Bundle();
            // The key is the runtime class's simple name, while onCreateDialog reads FileItem's
            // simple name. The two match only when file is exactly a FileItem, not a subclass. The
            // same holds for the other two dialogs.
            args.putParcelable(file.getClass().getSimpleName(), file);
            dialog.g(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FileItem file = m().getParcelable(FileItem.class.getSimpleName());

            return new AlertDialog.Builder(s())
                    .a(String.valueOf(App.context.getString(R.string.delete) + " " + file.name))
                    .b(R.string.are_you_sure_delete)
                    .a(R.string.yes, (dialog, which) -> deleteFile(file, dialog, which))
                    .b(R.string.no, (dialog, which) -> onCancelClick(dialog, which))
                    .b();
        }

        private static void deleteFile(FileItem file, DialogInterface dialog, int which) {
            // File.delete returns false on failure, for example when the file is already gone. In
            // that case no event is sent and the row stays. On success, onFileDeleteEvent removes
            // the row.
            boolean deleted = new File(file.path).delete();

            if (deleted) {
                App.eventBus.d(new FileDeletedEvent(file));
            }
        }

        /**
         * Does nothing, so choosing no only closes the dialog.
         */
        private static void onCancelClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * The auto_flash_and_reboot button passes reboot as true and just_auto_flash passes false;
     * both lead to flashFile.
     */
    public static class AutoFlashDialog extends DialogFragment {

        public static AutoFlashDialog newInstance(FileItem file) {
            AutoFlashDialog dialog = new AutoFlashDialog();
            Bundle args = new Bundle();
            args.putParcelable(file.getClass().getSimpleName(), file);
            dialog.g(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FileItem file = m().getParcelable(FileItem.class.getSimpleName());

            return new AlertDialog.Builder(s())
                    .a(R.string.are_you_sure_you_want_to_auto_flash_and_reboot)
                    .a(R.string.auto_flash_and_reboot, (dialog, which) -> onFlashRebootClick(file, dialog, which))
                    .b(R.string.just_auto_flash, (dialog, which) -> onFlashClick(file, dialog, which))
                    .b();
        }

        private void onFlashRebootClick(FileItem file, DialogInterface dialog, int which) {
            flashFile(file, true);
        }

        private void onFlashClick(FileItem file, DialogInterface dialog, int which) {
            flashFile(file, false);
        }

        private void flashFile(FileItem file, boolean reboot) {
            // The output dialog opens only when the show_stdout preference is on, which is off by
            // default.
            if (App.getPreferences().getBoolean("show_stdout", false)) {
                StdoutDialog.newInstance().a(s().k(), null);
            }

            ShellUtils.unlockAchievement(s(), "YOUR_ACHIEVEMENT_ID_1");
            ShellUtils.unlockAchievement(s(), "YOUR_ACHIEVEMENT_ID_2");

            // RestoreFK receives the file path and the reboot flag as the "path" and "reboot"
            // extras.
            Intent serviceIntent = new Intent(App.context, RestoreFK.class);
            serviceIntent.putExtra("path", file.path);
            serviceIntent.putExtra("reboot", reboot);

            // ContextCompat starts a foreground service on API 26 and later and a plain service
            // before that.
            ContextCompat.startForegroundService(App.context, serviceIntent);

            a();
        }
    }

    public static class RunScriptDialog extends DialogFragment {

        public static RunScriptDialog newInstance(FileItem file) {
            RunScriptDialog dialog = new RunScriptDialog();
            Bundle args = new Bundle();
            args.putParcelable(file.getClass().getSimpleName(), file);
            dialog.g(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FileItem file = m().getParcelable(FileItem.class.getSimpleName());

            return new AlertDialog.Builder(s())
                    .a(R.string.run_shell_script_title)
                    .a(R.string.execute, (dialog, which) -> onExecuteClick(file, dialog, which))
                    .b(R.string.nope, (dialog, which) -> onCancelClick(dialog, which))
                    .b();
        }

        private void onExecuteClick(FileItem file, DialogInterface dialog, int which) {
            runScript(file);
        }

        private static void onCancelClick(DialogInterface dialog, int which) {
        }

        /**
         * Reads the whole script as UTF-8 text, passes it to Shell.b as one string and calls b()
         * on the result. Any failure to read or run is only printed as a stack trace, and nothing
         * is shown in the dialog.
         */
        private void runScript(FileItem shFile) {
            try {
                FileInputStream inputStream = org.apache.commons.io.FileUtils.openInputStream(new File(shFile.path));
                StringWriter stringWriter = new StringWriter();
                IOUtils.copy(inputStream, stringWriter, StandardCharsets.UTF_8);

                Shell.b(stringWriter.toString()).b();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Displays the static fileList. HeaderItem entries get view type 0 and the empty_view layout
     * with nothing bound; every other entry gets type 1 and is bound as a FileItem. Because it
     * reads the shared list directly, any change to fileList shows on screen only after the
     * adapter is notified.
     */
    static class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_view, parent, false));
            }

            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.file_manager_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);

            if (type == 1) {
                final FileItem f = (FileItem) getItem(position);
                // A null entry is skipped, so the recycled holder keeps showing whatever it last
                // showed.
                if (f != null) {

                    ViewHolder vh = (ViewHolder) holder;

                    vh.title.setText(f.name);
                    // Directories hide the summary line and files show it.
                    vh.summary.setVisibility(f.isDirectory ? View.GONE : View.VISIBLE);
                    vh.summary.setText(f.summary);
                    vh.icon.setImageDrawable(ContextCompat.getDrawable(App.context, f.iconRes));
                }
            }
        }

        Object getItem(int position) {
            // Reads the static list at call time, so every adapter instance sees the same current
            // rows.
            return fileList.get(position);
        }

        @Override
        public int getItemCount() {
            return fileList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a HeaderItem counts as type 1, so onBindViewHolder and
            // onRowClick cast it to FileItem.
            Object o = getItem(position);
            if (o instanceof HeaderItem) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Row for one FileItem. ButterKnife fills the three views and wires the row click through
         * the generated binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(android.R.id.icon)
            ImageView icon;
            @BindView(android.R.id.title)
            TextView title;
            @BindView(android.R.id.summary)
            TextView summary;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Tapping a directory makes it the current folder with a trailing slash, for example
             * /sdcard/Download becomes /sdcard/Download/, and requests a reload. Tapping a file
             * opens a menu of actions trimmed to what the file supports.
             */
            @OnClick(R.id.row)
            protected void onRowClick(View v) {
                final FileItem f = (FileItem) getItem(g());

                if (f.isDirectory) {
                    currentPath = f.path;
                    currentPath = currentPath.endsWith("/") ? currentPath : currentPath + "/";

                    App.eventBus.d(new RefreshEvent());
                } else {
                    PopupMenu popupMenu = new PopupMenu(v.getContext(), v, Gravity.END);
                    popupMenu.inflate(R.menu.file_manager_options);

                    popupMenu.setOnMenuItemClickListener(item -> handleRowMenu(f, item));

                    // Auto flash stays when either FlashableChecker test passes, one on the path
                    // and one on the File. Run script stays only when the "sh" check on the path
                    // passes.
                    if (!FlashableChecker.isFlashablePath(f.path) && !FlashableChecker.isFlashableFile(new File(f.path))) {
                        popupMenu.getMenu().removeItem(R.id.auto_flash);
                    }

                    if (!FilenameUtils.a(f.path, "sh")) {
                        popupMenu.getMenu().removeItem(R.id.run_shell_script);
                    }

                    popupMenu.show();
                }
            }

            /**
             * Turns the chosen entry into an event whose handler in the fragment opens the
             * matching dialog. It returns true for delete and auto flash and false for anything
             * else.
             */
            private boolean handleRowMenu(FileItem f, MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    App.eventBus.d(new DeleteRequestEvent(f));
                    return true;
                } else if (item.getItemId() == R.id.auto_flash) {
                    App.eventBus.d(new AutoFlashEvent(f));
                    return true;
                } else if (item.getItemId() == R.id.run_shell_script) {
                    App.eventBus.d(new RunScriptEvent(f));
                }

                return false;
            }
        }

        /**
         * Holds header rows; onBindViewHolder binds nothing to it.
         */
        class EmptyViewHolder extends RecyclerView.ViewHolder {
            EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
