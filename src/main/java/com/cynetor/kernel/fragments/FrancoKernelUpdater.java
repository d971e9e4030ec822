/*
 * Screen that compares the running kernel version with the newest one offered, and lets the user
 * download or flash it, read the changelog, or answer the supporter and rating prompts.
 * onCreateView binds the views, starts a background lookup of the full kernel string and observes
 * UpdaterViewModel, whose String[] results arrive through onChanged and are drawn by
 * showKernelStatus. showKernelStatus stores the latest version as a tag on the version view;
 * startFlash later reads that tag to pick a download URL and start the FlashFK service. Billing
 * events reveal the supporter or rating card, and dismissing a card persists in shared
 * preferences. The nested ChangelogFragment dialog fetches the changelog and lists its first block
 * through PatchNotesAdapter.
 */
package com.cynetor.kernel.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.SettingsActivity;
import com.cynetor.kernel.activities.Supporter;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.billing.BillingEvent;
import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.internal.TaskRunner;
import com.cynetor.kernel.services.FlashFK;
import com.cynetor.kernel.utils.KernelInfo;
import com.cynetor.kernel.utils.KernelUtils;
import com.cynetor.kernel.utils.LinkOpener;
import com.cynetor.kernel.utils.PermissionUtils;
import com.cynetor.kernel.viewmodels.UpdaterViewModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FrancoKernelUpdater extends Fragment implements Observer<String[]> {

    @BindView
    protected TextView version;

    @BindView
    protected TextView connectionStatus;

    /**
     * Applied to the status and navigation bars each time J() runs.
     */
    @BindColor
    protected int colorPrimaryDark;

    @BindColor
    protected int colorDarkTeal;

    @BindView
    protected ViewGroup supporters;

    @BindView
    protected ViewGroup kernelStatus;

    @BindView
    protected ViewGroup kernelStatusLayout;

    @BindView
    protected ViewGroup statusContainer;


    @BindView
    protected ScrollView scrollView;

    @BindView
    protected ImageView statusImg;

    @BindView
    protected TextView statusMsg;

    @BindView
    protected TextView download;

    @BindView
    protected TextView autoFlash;

    @BindView
    protected TextView downloadZip;

    @BindView
    protected TextView fullKernelString;

    @BindView
    protected TextView changelog;

    @BindView
    protected View versionDivider;

    @BindView
    protected View changelogDivider;

    @BindView
    protected ViewGroup innerContainer;

    @BindView
    protected View xdaCard;

    @BindView
    protected ViewGroup rateMeContainer;

    /**
     * Supplies the [running, latest] version pair consumed by showKernelStatus.
     */
    private UpdaterViewModel updaterModel;
    private Unbinder unbinder;

    @SuppressLint("StaticFieldLeak")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kernel_updater, container, false);
        unbinder = ButterKnife.bind(this, v);
        App.eventBus.a(this);
        scrollView.setBackgroundColor(ContextCompat.getColor(App.context, R.color.colorPrimary));

        // Saturation 0 draws the status image in greyscale until updateSaturation animates it back
        // to full colour once a connected status is shown.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        statusImg.setColorFilter(filter);

        autoFlash.setBackgroundColor(ContextCompat.getColor(App.context, R.color.light_grey_200));
        downloadZip.setBackgroundColor(ContextCompat.getColor(App.context, R.color.light_grey_200));

        // The full kernel string is read off the main thread; showKernelStatus later lower-cases
        // this text to check whether the running kernel matches the selected mode.
        TaskRunner.execute(new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return KernelInfo.getFullKernelString();
            }

            @Override
            protected void onPostExecute(Object o) {
                // The result can arrive after unbinding has nulled the field, so the text is only
                // set while the view is still bound.
                if (fullKernelString != null) {
                    String kernelVersion = (String) o;
                    fullKernelString.setText(kernelVersion);
                }
            }
        });

        // The link card is hidden when no link is configured, matching the empty check in
        // onXdaClick.
        xdaCard.setVisibility(TextUtils.isEmpty(KernelConfig.getInstance().getXdaLink())
                ? View.GONE : View.VISIBLE);

        // The model is created and observed once per fragment instance; when the view is rebuilt
        // on the same instance, only a refresh is requested, so the observer is never registered
        // twice.
        if (updaterModel == null) {
            updaterModel = ViewModelProviders.of(this).get(UpdaterViewModel.class);
            updaterModel.getKernelStatus().observe(this, this);
        } else {
            updaterModel.refresh();
        }

        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBillingCode(BillingEvent billingCode) {
        // Code 0 shows the supporter card unless it was dismissed; any other code, or code 0 with
        // that card dismissed, falls through to the rating card unless that one was dismissed too.
        // For example, code 0 with dismiss_supporters_card set to true shows the rating card.
        if (billingCode.getResponseCode() == 0 && !App.getPrefs().getBoolean("dismiss_supporters_card", false)) {
            TransitionManager.beginDelayedTransition(innerContainer);
            supporters.setVisibility(View.VISIBLE);
        } else if (!App.getPrefs().getBoolean("dismiss_rate_me", false)) {
            TransitionManager.beginDelayedTransition(innerContainer);
            rateMeContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    protected void onDismissClick() {
        // The stored flag makes onBillingCode skip this card from now on.
        App.getPrefs().edit().putBoolean("dismiss_supporters_card", true).apply();
        TransitionManager.beginDelayedTransition(innerContainer);
        supporters.setVisibility(View.GONE);
    }

    @OnClick
    protected void onSureClick(View v) {
        // Request code 4125 is matched in onActivityResult, which hides the supporter card only
        // when the activity returns RESULT_OK.
        startActivityForResult(new Intent(v.getContext(), Supporter.class), 4125);
    }

    @OnClick
    protected void onDismissRate() {
        App.getPrefs().edit().putBoolean("dismiss_rate_me", true).apply();
        TransitionManager.beginDelayedTransition(innerContainer);
        rateMeContainer.setVisibility(View.GONE);
    }

    @OnClick
    protected void onRateMeClick(View v) {
        // Opening the store page counts as a dismissal, so the prompt does not come back; unlike
        // onDismissRate, the card is hidden without a transition.
        LinkOpener.openPlayStore("com.cynetor.kernel");
        App.getPrefs().edit().putBoolean("dismiss_rate_me", true).apply();
        rateMeContainer.setVisibility(View.GONE);
    }

    @OnClick
    protected void onDownloadClick() {
        // Index 2 of getCompoundDrawables is the right-hand drawable. The cast requires whatever
        // sits there, including the drawables setDownloadIcon installs later, to be an
        // AnimatedVectorDrawable.
        AnimatedVectorDrawable d = (AnimatedVectorDrawable) download.getCompoundDrawables()[2];

        // Clicks made while the caret animation runs are ignored, so the panel cannot be toggled
        // again mid-animation.
        if (!d.isRunning()) {

            // mutate() gives each drawable its own state, so the tinting below does not alter
            // other users of the same resource.
            final Drawable systemUpdateIcon = ContextCompat.getDrawable(App.context, R.drawable.ic_system_update_24dp).mutate();
            final Drawable caretDown = ContextCompat.getDrawable(App.context, R.drawable.rotation_caret_0_180).mutate();
            final Drawable caretUp = ContextCompat.getDrawable(App.context, R.drawable.rotation_caret_180_360).mutate();

            int color = download.getCurrentTextColor();
            // Rebuilding the colour with Color.rgb drops the text colour's alpha, so the icons are
            // tinted fully opaque; for example, 0x80FF0000 becomes 0xFFFF0000.
            int colorToUse = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));

            systemUpdateIcon.setTint(colorToUse);
            caretDown.setTint(colorToUse);
            caretUp.setTint(colorToUse);

            // Both option buttons take the status card's background colour; this cast requires
            // kernelStatus to be a CardView.
            autoFlash.setBackgroundTintList(((CardView) kernelStatus).getCardBackgroundColor());
            downloadZip.setBackgroundTintList(((CardView) kernelStatus).getCardBackgroundColor());

            d.start();

            // The auto-flash button's visibility holds the panel state: GONE means the panel is
            // closed and this click opens it. Both buttons are set from the same flag, so they
            // stay in step.
            boolean open = autoFlash.getVisibility() == View.GONE;
            TransitionManager.beginDelayedTransition(innerContainer);

            autoFlash.setVisibility(open ? View.VISIBLE : View.GONE);
            downloadZip.setVisibility(open ? View.VISIBLE : View.GONE);
            
            // After 225 ms the right-hand drawable is replaced by a freshly tinted caret:
            // caretDown when the panel opened, caretUp when it closed.
            App.handler.postDelayed(() ->
                    setDownloadIcon(systemUpdateIcon, open, caretDown, caretUp), 225);
        }
    }

    private void setDownloadIcon(Drawable systemUpdateIcon, boolean open, Drawable caretDown, Drawable caretUp) {
        // The delayed post can run after the view is unbound, in which case nothing is changed.
        if (download != null)
            download.setCompoundDrawablesWithIntrinsicBounds(systemUpdateIcon, null, open
                            ? caretDown : caretUp,
                    null);
    }

    @OnClick
    protected void onAutoFlashClick() {
        // Storage permission is required; without it this click only asks for the permission and
        // starts no flash.
        if (PermissionUtils.hasStoragePermission()) {
            startFlash(true);
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }

    @OnClick
    protected void onDownloadZip() {
        if (PermissionUtils.hasStoragePermission()) {
            // false makes startFlash fall back to the zip URL, and it is passed as auto_flash to
            // FlashFK.
            startFlash(false);
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }

    @OnClick
    protected void onChangelogClick() {
        ChangelogFragment.newInstance().show(s().k(), null);
    }

    @OnClick
    protected void onXdaClick() {
        // The link is checked again, so an empty value is never parsed; a device with no handler
        // for the link gets a toast instead of an uncaught exception.
        if (!TextUtils.isEmpty(KernelConfig.getInstance().getXdaLink())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(KernelConfig.getInstance().getXdaLink())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(s(), R.string.no_activity_exception, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick
    protected void onTwitterClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/kerneldev")));
    }

    @OnClick
    protected void onManualFlasher() {
        ManualFlasher.newInstance().a(s().k(), null);
    }

    @OnClick
    protected void onFullKernelVersionClick() {
        TransitionManager.beginDelayedTransition(innerContainer);
        fullKernelString.setVisibility(fullKernelString.getVisibility() == View.GONE
                ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("StaticFieldLeak")
    private void startFlash(final boolean isAutoFlash) {
        // The HTTP probe runs on TaskRunner so that it stays off the main thread.
        TaskRunner.execute(new AsyncTask<Void, Void, String>() {
            String kernelVersion;

            @Override
            protected void onPreExecute() {
                // The tag is read on the main thread before the background step. Only
                // showKernelStatus sets it, and only when a latest version was found; otherwise
                // this is null.
                kernelVersion = (String) version.getTag(R.id.kernel_version);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The primary kernel URL is used when it answers HTTP 200. Otherwise auto-flash
                // falls back to the backup URL and a plain download falls back to the zip URL; for
                // example, a 404 with isAutoFlash false yields getZipUrl(kernelVersion).
                return KernelUtils.getResponseCode(KernelConfig.getInstance()
                        .getKernelUrl(kernelVersion)) == HttpURLConnection.HTTP_OK
                        ? KernelConfig.getInstance().getKernelUrl(kernelVersion)
                        : isAutoFlash
                        ? KernelConfig.getInstance().getBackupUrl(kernelVersion)
                        : KernelConfig.getInstance().getZipUrl(kernelVersion);
            }

            @Override
            protected void onPostExecute(String url) {
                // With show_stdout enabled, the output dialog opens before the service is started.
                if (App.getPrefs().getBoolean("show_stdout", false)) {
                    StdoutDialog.newInstance().a(s().k(), null);
                }
                // The service gets the chosen URL, the version and the mode as extras;
                // ContextCompat picks startForegroundService or startService according to the API
                // level.
                Intent startFlashService = new Intent(App.context, FlashFK.class);
                startFlashService.putExtra("url", url);
                startFlashService.putExtra("version", kernelVersion);
                startFlashService.putExtra("auto_flash", isAutoFlash);
                ContextCompat.startForegroundService(App.context, startFlashService);
            }
        }, new Void[]{});
    }

    /**
     * result[0] is the running version and result[1] the latest one or the literal Not found. A
     * null array is ignored, and any other array needs at least two elements.
     */
    public void showKernelStatus(String[] result) {
        if (result != null) {
            // The lower-cased text is whatever the background lookup in onCreateView has written
            // to the field by this point.
            String fullKernel = fullKernelString.getText().toString().toLowerCase();
            boolean isRooted = com.topjohnwu.superuser.Shell.d();
            // "1337" stands in for an unknown current version
            String currentKernelVersion = !TextUtils.isEmpty(result[0]) && result[0] != null
                    ? result[0] : "1337";
            // This value must be non-null, because equals and the parsing below are called on it
            // directly.
            String kernelVersion = result[1];

            // The version line stays visible when the running kernel carries the marker of the
            // selected mode, or when isRooted is false; a rooted device running another kernel
            // hides it.
            if (SettingsActivity.SettingsFragment.isRevisionKernel()) {
                if (fullKernel.contains("francokernel") || !isRooted) {
                    version.setVisibility(View.VISIBLE);
                    versionDivider.setVisibility(View.VISIBLE);
                } else {
                    version.setVisibility(View.GONE);
                    versionDivider.setVisibility(View.GONE);
                }
            } else {
                if (fullKernel.contains("flashkernel") || !isRooted) {
                    version.setVisibility(View.VISIBLE);
                    versionDivider.setVisibility(View.VISIBLE);
                } else {
                    version.setVisibility(View.GONE);
                    versionDivider.setVisibility(View.GONE);
                }
            }


            version.setText(getString(R.string.current_kernel_version, currentKernelVersion));

            // When offline, the connection-status branch runs; when online, the screen either
            // reports that no kernel exists or compares the two versions.
            if (KernelUtils.isConnected()) {
                // Not found hides the download and changelog controls and overwrites the version
                // text with a message about device support.
                if (kernelVersion.equals("Not found")) {
                    TransitionManager.beginDelayedTransition(innerContainer);
                    statusImg.setImageResource(R.drawable.uh_oh);
                    statusMsg.setText(R.string.no_kernel_available);
                    statusMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    version.setText(KernelConfig.getInstance().isSupportedDevice() ?
                            R.string.supported_device_no_kernel
                            : R.string.your_device_not_supported);
                    statusContainer.setVisibility(View.GONE);
                    autoFlash.setVisibility(View.GONE);
                    downloadZip.setVisibility(View.GONE);
                    statusImg.setVisibility(View.VISIBLE);
                    download.setVisibility(View.GONE);
                    changelog.setVisibility(View.GONE);

                    changelogDivider.setVisibility(View.GONE);
                } else {
                    // Revision mode strips a leading r and parses an integer (r42 gives 42); other
                    // modes parse a float (5.1). Unlike the running version below, this parse has
                    // no catch, so an unparsable latest version throws.
                    float kernelVersionFloat = SettingsActivity.SettingsFragment.isRevisionKernel() ?
                            Integer.parseInt(kernelVersion.trim().startsWith("r") ? kernelVersion.trim().substring(1) : kernelVersion.trim())
                            : Float.parseFloat(kernelVersion);

                    float currentVersionFloat = 1337f;

                    try {
                        currentVersionFloat = SettingsActivity.SettingsFragment.isRevisionKernel() ?
                                Integer.parseInt(currentKernelVersion.trim().startsWith("r") ?
                                        currentKernelVersion.trim().substring(1) : currentKernelVersion.trim())
                                : Float.parseFloat(currentKernelVersion);
                    } catch (Exception ignored) {
                        // an unparsable current version keeps the fallback value
                    }

                    // An update is offered when the latest version is higher, or when a rooted
                    // device runs a kernel without the current mode's marker; in non-revision mode
                    // that second case also needs isUpdateEnabled. For example, revision mode with
                    // r42 both latest and running, rooted and the marker absent, still shows an
                    // update.
                    boolean updateAvailable = kernelVersionFloat > currentVersionFloat
                            || (KernelConfig.getInstance().isUpdateEnabled()
                            && !SettingsActivity.SettingsFragment.isRevisionKernel() && !fullKernel.contains("flashkernel") && isRooted)
                            || (SettingsActivity.SettingsFragment.isRevisionKernel() && !fullKernel.contains("francokernel") && isRooted);

                    TransitionManager.beginDelayedTransition(innerContainer);

                    statusContainer.setVisibility(View.VISIBLE);
                    connectionStatus.setVisibility(View.GONE);
                    statusMsg.setVisibility(View.VISIBLE);
                    statusImg.setVisibility(View.VISIBLE);
                    download.setVisibility(View.VISIBLE);
                    changelog.setVisibility(View.VISIBLE);
                    changelogDivider.setVisibility(View.VISIBLE);

                    download.setText(SettingsActivity.SettingsFragment.isRevisionKernel() ? R.string.get_franco_kernel
                            : R.string.get_flash_kernel);

                    // startFlash reads this tag when a download or flash begins.
                    version.setTag(R.id.kernel_version, kernelVersion);

                    statusImg.setImageResource(updateAvailable ? R.drawable.update_available
                            : R.drawable.up_to_date);
                    statusMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    statusMsg.setText(updateAvailable ? R.string.kernel_update_available
                            : R.string.kernel_up_to_date);
                    download.setClickable(true);
                    changelog.setClickable(true);

                }
                // In both connected outcomes, the greyscale status image fades to full colour over
                // one second.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(1000);
                animator.addUpdateListener(this::updateSaturation);
                animator.start();
            } else {
                TransitionManager.beginDelayedTransition(innerContainer);

                statusContainer.setVisibility(View.VISIBLE);
                connectionStatus.setVisibility(View.VISIBLE);
                statusMsg.setVisibility(View.GONE);
                statusImg.setVisibility(View.GONE);
                version.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                changelog.setVisibility(View.GONE);
                versionDivider.setVisibility(View.GONE);

                changelogDivider.setVisibility(View.GONE);
            }
        }
    }

    private void updateSaturation(ValueAnimator animator) {
        ColorMatrix matrix = new ColorMatrix();
        // The animated fraction runs from 0 to 1, taking saturation from greyscale to normal; late
        // frames can arrive after statusImg is unbound.
        matrix.setSaturation(animator.getAnimatedFraction());

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        if (statusImg != null) {
            statusImg.setColorFilter(filter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4125 && resultCode == Activity.RESULT_OK) {
            TransitionManager.beginDelayedTransition(innerContainer);
            supporters.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChanged(String[] info) {
        showKernelStatus(info);
    }

    @Override
    public void J() {
        super.J();
        if (updaterModel != null) {
            updaterModel.refresh();
        }
        s().getWindow().setStatusBarColor(colorPrimaryDark);
        s().getWindow().setNavigationBarColor(colorDarkTeal);
    }

    @Override
    public void h() {
        App.eventBus.c(this);
        super.h();
        unbinder.unbind();
    }

    /**
     * Dialog that shows the first block of the remote changelog: its first line becomes the
     * toolbar title and the remaining lines become rows.
     */
    public static class ChangelogFragment extends DialogFragment {

        public static ChangelogFragment newInstance() {
            ChangelogFragment fr = new ChangelogFragment();
            fr.g(new Bundle());
            return fr;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_changelog, container, false);
        }

        @Override
        public void b(Bundle savedInstanceState) {
            super.b(savedInstanceState);
            e(true);
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            TextView toolbar = view.findViewById(R.id.toolbar);
            RecyclerView patchnotes = view.findViewById(R.id.patchnotes);

            TaskRunner.execute(new AsyncTask<Void, Void, ArrayList<String>>() {
                @Override
                protected ArrayList<String> doInBackground(Void... voids) {
                    // split on blank lines and keep only the first block, one entry per line
                    String[] changelog = KernelUtils.getChangelog(KernelConfig.getInstance().getChangelogUrl())
                            .trim().split("(?m:^(?=[\\r\\n]|\\z))");
                    ArrayList<String> changelogArray = new ArrayList<>(Arrays.asList(changelog));

                    // Only the first block is kept, split into lines; for example, "r42\n- fix
                    // a\n- fix b\n\nr41" gives [r42, - fix a, - fix b].
                    if (changelogArray.size() > 0) {
                        String title = changelogArray.get(0).trim();
                        changelog = title.split(System.lineSeparator());
                        changelogArray.clear();
                        changelogArray.addAll(Arrays.asList(changelog));
                    }

                    return changelogArray;
                }

                @Override
                protected void onPostExecute(ArrayList<String> changelog) {
                    super.onPostExecute(changelog);
                    // The header is removed before the list reaches the adapter, so the rows start
                    // at the first note.
                    if (!z() && changelog != null && changelog.size() > 0) {
                        TransitionManager.beginDelayedTransition((ViewGroup) view);
                        String header = changelog.get(0);
                        toolbar.setText(header);
                        changelog.remove(0);
                        patchnotes.setAdapter(new PatchNotesAdapter(changelog));
                    }
                }
            }, new Void[]{});
        }

        /**
         * Keeps the list it is given and shows one row per entry.
         */
        static class PatchNotesAdapter extends RecyclerView.Adapter<PatchNotesAdapter.ViewHolder> {
            ArrayList<String> notes;

            PatchNotesAdapter(ArrayList<String> notes) {
                this.notes = notes;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.changelog_note_row, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                holder.row.setText(notes.get(position));
            }

            @Override
            public int getItemCount() {
                return notes.size();
            }

            /**
             * row is filled in by ButterKnife through the matching ViewBinding class when the
             * holder is constructed.
             */
            class ViewHolder extends RecyclerView.ViewHolder {
                @BindView
                TextView row;

                public ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                }
            }
        }
    }
}
