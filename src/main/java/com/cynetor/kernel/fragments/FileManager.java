/*
 * Shows the files of the current folder in a list and keeps the path label in step with it. After
 * the activity is created, init runs. normalizePath tidies currentPath and starts a
 * FileListLoader. onLoadFinished then stores the resulting list and installs a fresh adapter that
 * reads it. A path-change event moves currentPath up a level and restarts the loader, and a
 * file-deleted event removes the entry and refreshes the adapter. currentPath is static, so every
 * instance shares it.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obbezo.let.AskPermission;
import com.obbezo.let.Let;
import com.obbezo.let.LetAspect;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.loaders.FileListLoader;
import com.cynetor.kernel.model.BaseModel;
import com.cynetor.kernel.model.FileHolder;
import com.cynetor.kernel.utils.FileObject;
import com.cynetor.kernel.utils.PathFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FileManager extends ToolbarFragment implements LoaderManager.LoaderCallbacks,
        RuntimePermissionListener {

    /**
     * This field is set to the storage path when the class loads, and later changes carry over to
     * new fragment instances.
     */
    public static String currentPath;
    @Bind(android.R.id.empty) protected View empty;
    @Bind(android.R.id.list) protected ListView listView;
    /**
     * Only setFiles assigns this field, and the adapter and onFileDeleted read it, so it is null
     * until the first load finishes.
     */
    LinkedList files;
    @Bind(R.id.path_layout) protected TextView pathLayout;
    @Bind(R.id.my_toolbar) protected Toolbar toolbar;
    /**
     * The same listener is shared by every row the adapter inflates.
     */
    View.OnClickListener itemClickListener = new FileItemClickListener(this);

    static {
        // createJoinPoints must run before any call to init, because init builds its join point
        // from the static part set there.
        createJoinPoints();
        currentPath = App.getStoragePath();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return createLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader's result is cast to LinkedList without any check.
        setFiles(loader, (LinkedList) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_file_manager, viewGroup, false);
        // Binding must come before setSupportActionBar, which needs the toolbar field filled.
        ButterKnife.bind(this, view);
        App.pluginManager.a(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.help_file_manager, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help_file_manager:
                // The help text is the six feature strings joined by newlines, with no trailing
                // newline.
                final StringBuilder builder = new StringBuilder();
                builder.append(App.getResString(R.string.fm_feature_1))
                        .append("\n").append(App.getResString(R.string.fm_feature_2))
                        .append("\n").append(App.getResString(R.string.fm_feature_3))
                        .append("\n").append(App.getResString(R.string.fm_feature_4))
                        .append("\n").append(App.getResString(R.string.fm_feature_5))
                        .append("\n").append(App.getResString(R.string.fm_feature_6));
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.fm_feature_title)
                        .content(builder.toString())
                        .positiveText(R.string.ok)
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result is forwarded to Let, the library behind the @AskPermission on
        // init.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    /**
     * id and args are ignored, and the loader lists whatever currentPath holds when it is created.
     */
    public FileListLoader createLoader(int id, Bundle args) {
        return new FileListLoader(getActivity(), currentPath);
    }

    public void setFiles(Loader loader, LinkedList files) {
        // A null listView means the views were unbound in onDestroyView, so a late result is
        // dropped and files is left as it was.
        if (listView != null) {
            this.files = files;
            if (listView.getAdapter() != null && App.pluginManager.d(listView.getAdapter())) {
                App.pluginManager.b(listView.getAdapter());
            }
            listView.setEmptyView(empty);
            // Each load installs a new adapter over the list just stored.
            listView.setAdapter(new FileManager$FilesAdapter(this, getActivity(), R.layout.file_manager_item_layout));
            pathLayout.setText(PathFormatter.formatPath(currentPath));
            App.pluginManager.a(listView.getAdapter());
        }
    }

    /**
     * Adds a trailing slash, then rewrites every "/storage/emulated/0/" to "/sdcard/". For
     * example, "/storage/emulated/0/Download" becomes "/sdcard/Download/".
     */
    static final void normalizePath(FileManager manager, JoinPoint joinPointContext) {
        currentPath = currentPath.endsWith("/") ? currentPath : currentPath + "/";
        currentPath = currentPath.replaceAll("/storage/emulated/0/", "/sdcard/");
        // The loader is started under a fixed id. initLoader reuses an existing loader with that
        // id, so a repeated call delivers the earlier result instead of listing the new path. The
        // loader manager is the activity's, not the fragment's.
        manager.getActivity().getSupportLoaderManager().initLoader(-559038742, null, manager);
    }

    private static JoinPoint.StaticPart joinPoint;

    private static void createJoinPoints() {
        Factory factory = new Factory("FileManager.java", FileManager.class);
        // The static part describes init as a method-execution join point, and init pairs it with
        // an instance on each call.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "init", "com.cynetor.kernel.fragments.FileManager", "", "", "", "void"), 152);
    }

    // The body runs through LetAspect so that @AskPermission is handled first.
    @AskPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void init() {
        try {
            // A new join point is built on each call, with this instance as both the caller and
            // the target.
            JoinPoint joinPointContext = Factory.makeJP(joinPoint, this, this);
            LetAspect.aspectOf().annotatedMethods(new FileManagerAction(new Object[]{this, joinPointContext}).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable t) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    @b.a.a.c_2
    public void onPathChanged(BaseModel baseModel) {
        // Moves one level up. For example, "/sdcard/Download/" gives the parent "/sdcard", which
        // becomes "/sdcard/". Nothing happens if the path does not exist or has no parent.
        File file = new File(currentPath);
        if (file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                currentPath = parent.getAbsolutePath();
                currentPath = currentPath.endsWith("/") ? currentPath : currentPath + "/";
                pathLayout.setText(PathFormatter.formatPath(currentPath));
                // Uses the same id as normalizePath, but restarts the loader.
                getActivity().getSupportLoaderManager().restartLoader(-559038742, null, this);
            }
        }
    }

    @b.a.a.c_2
    public void onFileDeleted(FileHolder fileHolder) {
        // Only the first entry whose path matches is removed. If nothing matches, the list stays
        // the same, but the adapter is still refreshed.
        for (int i = 0; i < files.size(); i++) {
            if (((FileObject) files.get(i)).path.equals(fileHolder.file.path)) {
                files.remove(i);
                break;
            }
        }
        ((FileManager$FilesAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {

    }

    @Override
    public void onPermissionDenied(List<String> permissionList) {

    }

    @Override
    public void onResume() {
        super.onResume();
        toolbar.setTitle(R.string.file_manager_title);
        // The options menu is turned on at each resume and turned off in onDestroyView.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        App.pluginManager.b(this);
        // Unbinding sets the view fields to null, which makes setFiles ignore loader results that
        // arrive later.
        ButterKnife.unbind(this);
        setHasOptionsMenu(false);
        super.onDestroyView();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // The cast to T is unchecked, so e is thrown unchanged. The declared RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) e;
    }
}
