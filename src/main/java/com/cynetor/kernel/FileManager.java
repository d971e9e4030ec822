/*
 * Browses the file system one folder per fragment. onActivityCreated resolves and normalizes the
 * folder path, then lists it, sorted, in a ListView. A tap on a folder, or on a row's back button,
 * pushes a new FileManager for the child or parent path onto the back stack. currentPath is the
 * state shared by the adapter, the listeners and the subtitle. A help panel slides in on first use
 * and slides out once its button is tapped, which records a preference so it stays hidden.
 */
package com.cynetor.kernel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.abstracts.BaseListFragment;
import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.utils.FileComparator;
import com.cynetor.kernel.utils.PathUtils;
import com.cynetor.kernel.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileManager extends BaseListFragment {

    @InjectView(R.id.first_time_help)
    protected View mFirstTimeHelp;

    @InjectView(R.id.ok_got_it)
    protected Button mOkGotIt;

    @InjectView(R.id.custom_toolbar)
    protected Toolbar mCustomToolbar;

    /**
     * Bundle key under which each pushed fragment receives its folder path.
     */
    String pathKey = "path";

    String currentPath;

    /**
     * Sorted entry names only; full paths are rebuilt as currentPath plus the name.
     */
    ArrayList fileNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_manager, container, false);
        ButterKnife.inject(this, view);
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.light_blue_700));
        ViewCompat.setElevation(MainActivity.toolbar, 0f);
        mCustomToolbar.setTitle(R.string.current_path_title);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.color.light_blue_800 : R.color.light_blue_700;
        ActivityThemer.setStatusBarColor(getActivity(), getResources().getColor(color));
        ThemeUtils.applyColor(getActivity(), R.color.light_blue_700);
        // The panel starts 1250 pixels above its place and slides down to y 0 over 750 ms; the OK
        // button is wired only once this finishes.
        if (!App.getPreferences().getBoolean("file_manager_tutorial", false)) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mFirstTimeHelp, "y", -1250, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(tutorialAnimatorListener);
            animator.setDuration(750);
            animator.start();
        }

        if (getArguments() != null) {
            currentPath = (getArguments().getString(pathKey));
        } else {
            currentPath = App.getExternalStoragePath();
        }

        // A trailing slash is added so names can be appended directly: /sdcard/Download becomes
        // /sdcard/Download/.
        currentPath = currentPath.endsWith("/") ? currentPath : currentPath + "/";
        // Every occurrence is replaced, so /storage/emulated/0/Music/ becomes /sdcard/Music/.
        currentPath = currentPath.replaceAll("/storage/emulated/0/", "/sdcard/");

        mCustomToolbar.setSubtitle(PathUtils.getDisplayPath(currentPath));

        File[] files = new File(currentPath).listFiles();
        // listFiles returns null when the path is not a readable folder, and then no adapter or
        // click listener is set.
        if (files != null) {
            List<File> fileList = new ArrayList<>();
            Collections.addAll(fileList, files);
            // FileComparator decides the order; names are taken after sorting so list positions
            // match the rows.
            Collections.sort(fileList, new FileComparator());

            fileNames = new ArrayList<>();

            for (File f : fileList) {
                fileNames.add(f.getName());
            }

            if (fileNames != null) {
                getListView().setAdapter(new FileListAdapter(getActivity(), R.layout.file_manager_item_layout, fileNames));
                getListView().setOnItemClickListener(itemClickListener);
            }

        }
    }

    /**
     * Shows one name per row; every row's back button is tagged with the current path and opens
     * the parent folder.
     */
    class FileListAdapter extends android.widget.ArrayAdapter {

        Context context;
        int layoutId;
        List fileNames;

        public FileListAdapter(Context context, int resource, List objects) {
            super(context, resource, objects);
            this.context = context;
            this.layoutId = resource;
            this.fileNames = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are reused: a view is inflated and its lookups cached in a ViewHolder tag only
            // when no old row is passed in.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(context, layoutId, null);
                holder.name = (TextView) convertView.findViewById(R.id.title);
                holder.back = (ImageView) convertView.findViewById(R.id.backbutton);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.back.setTag(currentPath);
            holder.back.setOnClickListener(backClickListener);

            holder.name.setText((String) fileNames.get(position));

            return convertView;
        }

        class ViewHolder {

            ImageView back;
            TextView name;

        }

    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Two cuts find the parent. /sdcard/Download/ first loses its trailing slash to give
            // /sdcard/Download, then everything after the last slash goes, leaving /sdcard/. This
            // changes this fragment's own currentPath before the new fragment is made.
            currentPath = currentPath.substring(0, currentPath.lastIndexOf("/"));
            currentPath = currentPath.substring(0,currentPath.lastIndexOf("/") + 1);

            Bundle args = new Bundle();
            args.putString(pathKey, currentPath);

            FileManager fm = new FileManager();
            fm.setArguments(args);

            FragmentManager fragmentManager = getFragmentManager();
            // The transaction replaces the content frame and joins the back stack, so Back returns
            // to this folder with the reverse animations.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.right_in_fragment, R.anim.left_out_fragment, R.anim.left_in_fragment, R.anim.right_out_fragment)
                    .addToBackStack("fragment_backup")
                    .replace(R.id.content_frame, fm)
                    .commit();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            String name = (String) fileNames.get(position);
            // currentPath ends in a slash, so plain concatenation gives the child path.
            File file = new File(currentPath + name);

            if (file.isDirectory()) {
                // The path is passed without a trailing slash, and the new fragment adds one in
                // onActivityCreated. A tap on a row that is not a folder does nothing.
                String path = currentPath + name;

                Bundle args = new Bundle();
                args.putString(pathKey, path);

                FileManager fm = new FileManager();
                fm.setArguments(args);

                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.right_in_fragment, R.anim.left_out_fragment, R.anim.left_in_fragment, R.anim.right_out_fragment)
                        .addToBackStack("fragment_backup")
                        .replace(R.id.content_frame, fm)
                        .commit();

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so an animation ending later finds mOkGotIt null and skips
        // wiring it.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setTitle(R.string.file_manager_title);
    }

    View.OnClickListener helpDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // commit writes the preference synchronously before the panel slides back up out of
            // view.
            App.getPreferences().edit().putBoolean("file_manager_tutorial", true).commit();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mFirstTimeHelp, "y", 0, -1250);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The same listener is attached, so when this exit animation ends it sets the OK
            // listener again.
            animator.addListener(tutorialAnimatorListener);
            animator.setDuration(750);
            animator.start();

        }
    };

    private Animator.AnimatorListener tutorialAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Serves both the slide-in and slide-out animations; the null check covers an end that
            // arrives after the views were reset.
            if (mOkGotIt != null) {
                mOkGotIt.setOnClickListener(helpDismissListener);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
