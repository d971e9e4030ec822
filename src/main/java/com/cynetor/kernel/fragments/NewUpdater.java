/*
 * Shows the installed kernel version next to the latest one and drives the download, changelog,
 * supporter and rate-me cards. onCreateView binds the views, greys out the status image and
 * observes KernelVersionModel. Each String[] the model delivers reaches onChanged, which picks one
 * of three layouts (no network, no kernel found, or a version comparison) and stores the latest
 * version as a tag on the version view. Tapping download toggles the auto-flash and zip buttons.
 * Either of those resolves a URL in the background and starts the FlashFK foreground service with
 * it. Billing events and stored dismiss flags decide which card appears.
 */
package com.cynetor.kernel.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.Supporter;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.billing.BillingEvent;
import com.cynetor.kernel.data.KernelProvider;
import com.cynetor.kernel.tasks.TaskRunner;
import com.cynetor.kernel.utils.NetworkUtils;
import com.cynetor.kernel.utils.PermissionUtils;
import com.cynetor.kernel.utils.PlayStoreUtils;
import com.cynetor.kernel.services.FlashFK;
import com.cynetor.kernel.viewmodels.KernelVersionModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements Observer<String[]> itself, so the fragment can be passed straight to the observe call
 * in onCreateView.
 */
public class NewUpdater extends Fragment implements Observer<String[]> {

    /**
     * Obtained in onCreateView and scoped to this fragment; onChanged reads each value of
     * getKernelVersion() as {raw kernel version, latest version}.
     */
    private KernelVersionModel viewModel;

    // UI
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.inner_container)
    protected ViewGroup innerContainer;
    @BindView(R.id.kernel_status)
    protected ViewGroup kernelStatus;
    @BindView(R.id.kernel_status_layout)
    protected ViewGroup kernelStatusLayout;
    @BindView(R.id.status_container)
    protected ViewGroup statusContainer;
    @BindView(R.id.status_img)
    protected ImageView statusImg;
    @BindView(R.id.status_msg)
    protected TextView statusMsg;
    /**
     * Besides showing text, this view carries the latest version string as a tag under
     * R.id.kernel_version; onChanged writes it and startDownload reads it.
     */
    @BindView(R.id.version)
    protected TextView version;
    @BindView(R.id.download)
    protected TextView download;
    @BindView(R.id.auto_flash)
    protected TextView autoFlash;
    @BindView(R.id.download_zip)
    protected TextView downloadZip;
    @BindView(R.id.changelog)
    protected TextView changelog;
    @BindView(R.id.version_divider)
    protected View versionDivider;
    @BindView(R.id.changelog_divider)
    protected View changelogDivider;
    /**
     * Its visibility is switched by onBillingCode, onDismissClick and onActivityResult.
     */
    @BindView(R.id.supporters)
    protected ViewGroup supporters;
    @BindView(R.id.rate_me_container)
    protected ViewGroup rateMeContainer;
    /**
     * Shown above the status message when there is no connection.
     */
    @BindDrawable(R.drawable.ic_signal_wifi_off_24dp)
    protected Drawable signalWifi;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in i(). Every bound view field is
     * null afterwards, which is why the delayed callbacks check for null.
     */
    private Unbinder unbinder;

    /**
     * Dialog that downloads the changelog in the background and shows only its first block, with
     * the first line as title and the following lines as a list.
     */
    public static class ChangelogFragment extends DialogFragment {

        /**
         * Each call returns a fresh instance with an empty argument Bundle; onChangelogClick
         * builds one per tap.
         */
        public static ChangelogFragment newInstance() {
            ChangelogFragment fragment = new ChangelogFragment();
            Bundle args = new Bundle();
            fragment.g(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_changelog, container, false);
        }

        @Override
        public void a(Bundle savedInstanceState) {
            super.a(savedInstanceState);
            e(true);
        }

        @SuppressWarnings("ResultOfMethodCallIgnored")
        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // R.id.toolbar is treated as a plain TextView here and receives the changelog title.
            final TextView toolbar = (TextView) view.findViewById(R.id.toolbar);
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.patchnotes);

            // Kernel patch notes
            TaskRunner.execute(new AsyncTask<Void, Integer, ArrayList<String>>() {
                @Override
                protected ArrayList<String> doInBackground(Void... voids) {
                    // Runs off the main thread. trim strips leading and trailing whitespace,
                    // including blank lines, so the first block starts with real text.
                    String changelogString =
                            NetworkUtils.fetch(KernelProvider.getInstance().getChangelogUrl()).trim();

                    // Splits at every line start that is followed by a line break or the end of
                    // input, that is, before each empty line, giving one entry per block. Example:
                    // "r5\n- a\n- b\n\nr4\n- c" gives "r5\n- a\n- b\n" and "\nr4\n- c".
                    String[] changelog = changelogString.split("(?m:^(?=[\\r\\n]|\\z))");

                    ArrayList<String> changelogArray =
                            new ArrayList<>(Arrays.asList(changelog));

                    // Split 0 position
                    if (changelogArray.size() > 0) {
                        // Only the first block is kept: the list is cleared and refilled with that
                        // block's lines. Continuing the example, "r5\n- a\n- b" split on a "\n"
                        // separator gives ["r5", "- a", "- b"]. An empty download gives a single
                        // entry "".
                        String zeroPosition = changelogArray.get(0).trim();
                        String[] splitZeroPosition = zeroPosition.split
                                (System.lineSeparator());

                        changelogArray.clear();

                        changelogArray.addAll(Arrays.asList(splitZeroPosition));
                    }

                    return changelogArray;
                }

                @Override
                protected void onPostExecute(ArrayList<String> strings) {
                    super.onPostExecute(strings);
                    // The views are filled only when z() returns false and the list has at least
                    // one entry. A one-entry list sets the title and leaves the list empty.
                    if (!z()) {
                        if (strings != null && strings.size() > 0) {
                            // Animate it
                            TransitionManager.beginDelayedTransition(((ViewGroup) view));

                            // Set text for first row
                            String title = strings.get(0);
                            toolbar.setText(title);

                            // Add the items to the list
                            strings.remove(0);
                            // remove(0) changes the same list that goes to the adapter, so with
                            // ["r5", "- a", "- b"] the title is r5 and the rows are "- a" and "-
                            // b".
                            recyclerView.setAdapter(new PatchNotesAdapter(strings));
                        }
                    }
                }
            }, new Void[0]);
        }

        /**
         * Keeps a reference to the list it is given rather than a copy, and shows one
         * changelog_note_row per entry.
         */
        static class PatchNotesAdapter extends RecyclerView.Adapter<PatchNotesAdapter.ViewHolder> {
            ArrayList<String> notes;

            PatchNotesAdapter(ArrayList<String> strings) {
                this.notes = strings;
            }

            @Override
            public PatchNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row views itself.
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.changelog_note_row, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // position runs from 0 to getItemCount() - 1, so every index is valid for notes.
                holder.row.setText(notes.get(position));
            }

            @Override
            public int getItemCount() {
                return notes.size();
            }

            @SuppressWarnings("unused")
            class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.row)
                TextView row;

                public ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }

    /**
     * Resolves the download URL in the background, then starts FlashFK. isAutoFlash chooses the
     * fallback URL and is also passed on to the service as auto_flash.
     */
    private void startDownload(final boolean isAutoFlash) {
        TaskRunner.execute(new AsyncTask<Void, Void, String>() {
            String kernelVersion;

            @Override
            protected void onPreExecute() {
                // Read on the main thread before doInBackground runs. The tag is set by onChanged
                // in the same branch that makes the download button visible, and the auto-flash
                // and zip buttons only appear through onDownloadClick.
                kernelVersion = (String) version.getTag(R.id.kernel_version);
            }

            @Override
            protected void onPostExecute(String url) {
                startFlash(url);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // Uses getPreferredUrl when it answers HTTP 200. Any other code falls back to the
                // auto-flash URL if isAutoFlash is true, or to the zip URL otherwise. Example: a
                // 404 with isAutoFlash false yields getZipUrl(kernelVersion).
                return NetworkUtils.getResponseCode(KernelProvider.getInstance().getPreferredUrl(kernelVersion)) == 200
                        ? KernelProvider.getInstance().getPreferredUrl(kernelVersion)
                        : isAutoFlash
                        ? KernelProvider.getInstance().getAutoFlashUrl(kernelVersion)
                        : KernelProvider.getInstance().getZipUrl(kernelVersion);
            }

            // Passes url, version and auto_flash as extras. ContextCompat.startForegroundService
            // uses startForegroundService on Android O and later, and startService before that.
            private void startFlash(String url) {
                Intent intent = new Intent(App.context, FlashFK.class);
                intent.putExtra("url", url);
                intent.putExtra("version", kernelVersion);
                intent.putExtra("auto_flash", isAutoFlash);
                ContextCompat.startForegroundService(App.context, intent);
            }
        }, new Void[0]);
    }

    // Moves the toolbar below the top inset and pads the content at the bottom
    final WindowInsetsCompat applyWindowInsets(ViewGroup container, View view, WindowInsetsCompat insets) {
        // The cast requires my_toolbar's parent to be a LinearLayout; only the top margin of the
        // toolbar is changed.
        Toolbar toolbar = (Toolbar) s().findViewById(R.id.my_toolbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = insets.b();
        toolbar.setLayoutParams(params);

        // Adds the extra space to the existing bottom padding instead of replacing it, so every
        // further run would add it again.
        innerContainer.setPadding(
                innerContainer.getPaddingLeft(),
                innerContainer.getPaddingTop(),
                innerContainer.getPaddingRight(),
                innerContainer.getPaddingBottom() + com.mikepenz.materialize.c.b_2.a(App.context));

        // Only apply the insets once
        ViewCompat.setOnApplyWindowInsetsListener(container, null);
        return insets.f();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_kernel_updater, container, false);

        // Initialize ButterKnife
        unbinder = ButterKnife.bind(this, v);

        // Register eventBus
        App.eventBus.a(this);

        // The lambda routes the container's insets to applyWindowInsets, which removes this
        // listener after its first run.
        ViewCompat.setOnApplyWindowInsetsListener(container,
                (view, insets) -> applyWindowInsets(container, view, insets));
        ViewCompat.o(container);

        scrollView.setBackgroundColor(ContextCompat.getColor(App.context, R.color.colorPrimary));

        // A saturation of 0 draws the status image in greyscale until onChanged animates it back
        // to full colour.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        statusImg.setColorFilter(filter);

        // Both option buttons stay light grey until onDownloadClick tints them with the status
        // card's background colour.
        autoFlash.setBackgroundColor(ContextCompat.getColor(App.context, R.color.light_grey_200));
        downloadZip.setBackgroundColor(ContextCompat.getColor(App.context, R.color.light_grey_200));

        // Model
        viewModel = ViewModelProviders.of(this).get(KernelVersionModel.class);

        // Passing this as both lifecycle owner and observer ties delivery to the fragment's
        // lifecycle; LiveData calls onChanged on the main thread.
        viewModel.getKernelVersion().observe(this, this);

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code onSureClick uses for Supporter. Only RESULT_OK hides the
        // supporter card; any other result leaves it showing.
        if (requestCode == 4125) {
            if (resultCode == Activity.RESULT_OK) {
                TransitionManager.beginDelayedTransition(innerContainer);
                supporters.setVisibility(View.GONE);
            }
        }
    }

    // Some helper methods
    final void updateSaturation(ValueAnimator valueAnimator) {
        // Maps the animator's fraction from 0 to 1 straight onto saturation, so at 0.5 the image
        // is half saturated. The null check covers ticks that arrive after unbind has cleared
        // statusImg.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(valueAnimator.getAnimatedFraction());
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        if (statusImg != null)
            statusImg.setColorFilter(filter);
    }

    /**
     * Sets the left and right compound drawables of the download button; the right one is the
     * third argument when flip is true and the fourth otherwise. The null check covers the delayed
     * call arriving after unbind.
     */
    final void setDownloadDrawable(Drawable iconLeft, boolean flip,
                                   Drawable fromBottomToTopDrawable,
                                   Drawable fromTopToBottomDrawable) {
        if (download != null)
            download.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, flip
                    ? fromBottomToTopDrawable : fromTopToBottomDrawable, null);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onChanged(String[] kernelVersionInfo) {
        // When not null, the array must hold at least two entries: index 0 is the raw kernel
        // version and index 1 is the latest version or the literal "Not found". A null value
        // leaves all views untouched.
        if (kernelVersionInfo != null) {
            String rawKernelVersion = kernelVersionInfo[0];
            String latestKernelVersion = kernelVersionInfo[1];

            // Current version of the kernel
            String currentVersion = rawKernelVersion.split(" ")[0].replace("#", "r");
            version.setText(getString(R.string.current_kernel_version, currentVersion));

            // Connectivity chooses the branch even though both version strings have already
            // arrived, so without a connection no comparison is made.
            if (NetworkUtils.isConnected()) {
                if (latestKernelVersion.equals("Not found")) {
                    // Ouh ouh, no kernel found lets show a message to the user :(
                    TransitionManager.beginDelayedTransition(innerContainer);
                    statusImg.setImageResource(R.drawable.uh_oh);
                    statusMsg.setText(R.string.no_kernel_available);
                    statusMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                    // Check if device is supported
                    version.setText(KernelProvider.getInstance().isDeviceSupported() ? R.string.supported_device_no_kernel
                            : R.string.your_device_not_supported);

                    // Visibilities
                    version.setVisibility(View.VISIBLE);
                    statusImg.setVisibility(View.VISIBLE);
                    download.setVisibility(View.GONE);
                    changelog.setVisibility(View.GONE);
                    versionDivider.setVisibility(View.GONE);
                    changelogDivider.setVisibility(View.GONE);
                } else {
                    // All good homies, lets show the layout
                    int latestVersion = Integer.parseInt(latestKernelVersion.substring(1));
                    int currVersion = Integer.parseInt(currentVersion.substring(1));

                    // Anim
                    TransitionManager.beginDelayedTransition(innerContainer);

                    // Visibilities
                    statusMsg.setVisibility(View.VISIBLE);
                    version.setVisibility(View.VISIBLE);
                    statusImg.setVisibility(View.VISIBLE);
                    download.setVisibility(View.VISIBLE);
                    changelog.setVisibility(View.VISIBLE);
                    versionDivider.setVisibility(View.VISIBLE);
                    changelogDivider.setVisibility(View.VISIBLE);

                    // Store value for later
                    version.setTag(R.id.kernel_version, latestKernelVersion);

                    // Set proper status image
                    statusImg.setImageResource(latestVersion > currVersion
                            ? R.drawable.update_available : R.drawable.up_to_date);
                    statusMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    statusMsg.setText(latestVersion > currVersion ? R.string.kernel_update_available
                            : R.string.kernel_up_to_date);

                    // Captain cool, we are live
                    download.setClickable(true);
                    changelog.setClickable(true);
                }

                // Bring the colours of the status image back
                ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
                // Reached after either connected branch. Starting from the greyscale filter set in
                // onCreateView, it restores full colour over 1000 ms through updateSaturation.
                anim.setDuration(1000);
                anim.addUpdateListener(animation -> updateSaturation(animation));
                anim.start();
            } else {
                // With no connection, only the status message stays visible, with the wifi-off
                // drawable above its text.
                TransitionManager.beginDelayedTransition(innerContainer);
                // NO internet it seems
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(null, signalWifi, null, null);
                statusMsg.setText(R.string.no_internet_connection);
                statusMsg.setVisibility(View.VISIBLE);
                statusImg.setVisibility(View.GONE);
                version.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                changelog.setVisibility(View.GONE);
                versionDivider.setVisibility(View.GONE);
                changelogDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void i() {
        // Clears the ButterKnife bindings and passes this to App.eventBus.c before calling
        // super.i(). After this, every bound view field is null.
        unbinder.unbind();
        App.eventBus.c(this);
        super.i();
    }

    @OnClick(R.id.auto_flash)
    protected void onAutoFlashClick() {
        // Starts the auto-flash download only when hasPermissions() is true; otherwise this tap
        // only requests permissions.
        if (PermissionUtils.hasPermissions()) {
            startDownload(true);
        } else {
            PermissionUtils.requestPermissions(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBillingCode(BillingEvent e) {
        if (e.getCode() == 0 && !App.getPreferences().getBoolean("dismiss_supporters_card", false)) {
            TransitionManager.beginDelayedTransition(innerContainer);
            supporters.setVisibility(View.VISIBLE);
        } else if (!App.getPreferences().getBoolean("dismiss_rate_me", false)) {
            TransitionManager.beginDelayedTransition(innerContainer);
            rateMeContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.changelog)
    protected void onChangelogClick() {
        ChangelogFragment.newInstance().a(s().g(), null);
    }

    @OnClick(R.id.dismiss)
    protected void onDismissClick() {
        // Stores the dismissal so onBillingCode never shows the supporter card again.
        App.getPreferences().edit().putBoolean("dismiss_supporters_card", true).apply();
        TransitionManager.beginDelayedTransition(innerContainer);
        supporters.setVisibility(View.GONE);
    }

    @OnClick(R.id.dismiss_rate)
    protected void onDismissRate() {
        // The same flag is also set by onRateMeClick; once it is stored, onBillingCode no longer
        // shows the rate-me card.
        App.getPreferences().edit().putBoolean("dismiss_rate_me", true).apply();
        TransitionManager.beginDelayedTransition(innerContainer);
        rateMeContainer.setVisibility(View.GONE);
    }

    @OnClick(R.id.download)
    protected void onDownloadClick() {
        // Index 2 is the right-hand compound drawable. It must be an AnimatedVectorDrawable or
        // this cast fails, and setDownloadDrawable replaces it after every toggle.
        final AnimatedVectorDrawable downloadAvd = (AnimatedVectorDrawable)
                download.getCompoundDrawables()[2];

        // Taps are ignored while the caret animation runs, which keeps the button icon in step
        // with the visibility of the two option buttons.
        if (!downloadAvd.isRunning()) {
            // Get reference to all the drawables
            final Drawable fromBottomToTopDrawable = ContextCompat.getDrawable(App.context,
                    R.drawable.ic_system_update_24dp).mutate();
            final Drawable fromTopToBottomDrawable = ContextCompat.getDrawable(App.context,
                    R.drawable.rotation_caret_0_180).mutate();
            final Drawable fromBottomToTopDrawableAnim = ContextCompat.getDrawable(App.context,
                    R.drawable.rotation_caret_180_360).mutate();

            // Check current text color and tint everything accordingly
            final int currentTextColor = download.getCurrentTextColor();
            // Rebuilding the text colour with Color.rgb drops its alpha, so the icons are tinted
            // fully opaque; for example, 0x8AFFFFFF becomes 0xFFFFFFFF.
            int animIconsTint = Color.rgb(Color.red(currentTextColor),
                    Color.green(currentTextColor), Color.blue(currentTextColor));

            // Tint the icon and caret
            fromBottomToTopDrawable.setTint(animIconsTint);
            fromTopToBottomDrawable.setTint(animIconsTint);
            fromBottomToTopDrawableAnim.setTint(animIconsTint);

            // Tint the background
            autoFlash.setBackgroundTintList(((CardView) kernelStatus).getCardBackgroundColor());
            // The cast requires kernelStatus to be a CardView; both option buttons take its
            // background colour.
            downloadZip.setBackgroundTintList(((CardView) kernelStatus).getCardBackgroundColor());

            // Animate!
            downloadAvd.start();

            // Animate layout
            boolean flip = autoFlash.getVisibility() == View.GONE;
            TransitionManager.beginDelayedTransition(innerContainer);
            autoFlash.setVisibility(flip ? View.VISIBLE : View.GONE);
            downloadZip.setVisibility(flip ? View.VISIBLE : View.GONE);

            // Swap the drawables after a short delay
            App.handler.postDelayed(() -> setDownloadDrawable(fromBottomToTopDrawable, flip,
                            fromTopToBottomDrawable, fromBottomToTopDrawableAnim),
                    225L);
        }
    }

    @OnClick(R.id.download_zip)
    protected void onDownloadZip() {
        // Same permission gate as onAutoFlashClick, but asks for the zip download.
        if (PermissionUtils.hasPermissions()) {
            startDownload(false);
        } else {
            PermissionUtils.requestPermissions(this);
        }
    }

    @OnClick(R.id.rate_me_button)
    protected void onRateMeClick(View view) {
        // Marks rate-me as dismissed right after opening the store listing, so onBillingCode does
        // not offer it again.
        PlayStoreUtils.openPlayStore("com.example.kernel");
        App.getPreferences().edit().putBoolean("dismiss_rate_me", true).apply();
        rateMeContainer.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, with this fragment as the receiver of its
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick(R.id.sure)
    protected void onSureClick(View view) {
        // The same request code is checked in onActivityResult to hide the supporter card.
        startActivityForResult(new Intent(view.getContext(), Supporter.class), 4125);
    }

    @OnClick(R.id.card_twitter_layout)
    protected void onTwitterClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_dev")));
    }

    @OnClick(R.id.card_xda_layout)
    protected void onXdaClick() {
        // TextUtils.isEmpty is true for both null and "", so the tap does nothing without a URL.
        // If no app can open the link, a toast is shown instead of a crash.
        if (!TextUtils.isEmpty(KernelProvider.getInstance().getXdaUrl())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(KernelProvider.getInstance().getXdaUrl())));
            } catch (android.content.ActivityNotFoundException e) {
                Toast.makeText(s(), R.string.no_activity_exception, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
