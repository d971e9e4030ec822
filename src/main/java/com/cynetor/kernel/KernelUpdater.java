/*
 * Shows whether the device's kernel is older than the latest published build, and lets the user
 * download that build as a zip or boot image, or share it. onCreate checks connectivity and picks
 * the layout, and onCreateView inflates and injects it. When online, onActivityCreated starts the
 * spinner and posts a fetch request on the background bus. A KernelVersionEvent, received only
 * while registered between onStart and onStop, fills in the card and stores latestKernelVersion.
 * The click handler later builds download paths and share requests from that number, and a
 * ShareKernelEvent composes the share text.
 */
package com.cynetor.kernel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.eventbus.annotation.Subscribe;
import com.cynetor.kernel.abstracts.BaseFragment;
import com.cynetor.kernel.c.ActivityThemer;
import com.cynetor.kernel.c.CurrentKernelVersion;
import com.cynetor.kernel.c.FetchKernelsEvent;
import com.cynetor.kernel.c.KernelVersionEvent;
import com.cynetor.kernel.c.ShareHelper;
import com.cynetor.kernel.c.ShareKernelEvent;
import com.cynetor.kernel.c.ThemeUtils;

import java.util.List;

public class KernelUpdater extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate, which the lifecycle runs before onCreateView inflates it: the full updater
     * layout when online, otherwise the no-connection layout.
     */
    private int layoutRes;
    @InjectView(R.id.card_view)
    @Optional
    protected View mCardView;
    @InjectView(R.id.swipe_to_refresh_layout)
    @Optional
    protected SwipeRefreshLayout mSwipeToRefreshLayout;

    @InjectView(android.R.id.background)
    @Optional
    protected View mBackground;
    @InjectView(R.id.inner_top_parent)
    @Optional
    protected View mInnerTopParent;
    @InjectView(R.id.share_layout)
    @Optional
    protected View mShareLayout;
    @InjectView(R.id.kernel_state)
    @Optional
    protected View mKernelState;
    @InjectView(R.id.download_buttons)
    @Optional
    protected View mDownloadButtons;
    @InjectView(android.R.id.button1)
    @Optional
    protected Button bDownloadZip;
    @InjectView(android.R.id.button2)
    @Optional
    protected Button bAutoFlash;

    @InjectView(R.id.empty_textview)
    @Optional
    protected TextView tvEmptyView;
    @InjectView(android.R.id.title)
    @Optional
    protected TextView tvTitle;
    @InjectView(android.R.id.summary)
    @Optional
    protected TextView tvSummary;

    @InjectView(R.id.custom_toolbar)
    @Optional
    protected Toolbar mCustomToolbar;

    /**
     * Numeric part of the latest version, written only when the version event parses; until then
     * it holds its default 0.
     */
    private int latestKernelVersion;
    private boolean isConnected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(layoutRes, container, false);

        ButterKnife.inject(this, v);

        // MainActivity.toolbar is one static toolbar that each fragment recolours and retitles.
        // Here its title is cleared and its elevation zeroed, so the fragment's own custom toolbar
        // carries the title.
        MainActivity.toolbar.setBackgroundColor(getResources().getColor(R.color.teal_500));
        MainActivity.toolbar.setTitle(null);

        mCustomToolbar.setTitle(R.string.my_kernel);

        ViewCompat.setElevation(MainActivity.toolbar, 0f);

        if (!isConnected)
            tvEmptyView.setText(getString(R.string.no_internet_connection));

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isConnected = hasInternetConnection();

        layoutRes = isConnected ? R.layout.fragment_kernel_updater : R.layout.no_connection_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On API 21 and up the status bar gets the darker teal 600 beside the teal 500 toolbar;
        // older versions get the toolbar colour itself.
        int color = (Build.VERSION.SDK_INT >= 21) ? (R.color.teal_600) : R.color.teal_500;

        ActivityThemer.setStatusBarColor(getActivity(), getResources().getColor(color));

        ThemeUtils.applyThemeColor(getActivity(), R.color.teal_500);

        // Offline, the swipe layout is not in the inflated layout, so everything that touches it
        // is guarded by the connectivity flag.
        if (isConnected) {
            mSwipeToRefreshLayout.setProgressViewOffset(false, 0, ThemeUtils.dpToPx(56f));
            mSwipeToRefreshLayout.setColorSchemeColors(
                    getResources().getColor(R.color.teal_300),
                    getResources().getColor(R.color.teal_500),
                    getResources().getColor(R.color.teal_700),
                    getResources().getColor(R.color.teal_900));
            // Pulling is disabled and the spinner is forced on, so it acts only as a loading
            // indicator until the KernelVersionEvent handler turns it off.
            mSwipeToRefreshLayout.setEnabled(false);
            mSwipeToRefreshLayout.setRefreshing(true);

            App.getBackgroundBus().post(new FetchKernelsEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so events posted while the fragment is stopped do
        // not reach it.
        App.getEventBus().register(this);
    }

    @Override
    public void onStop() {
        App.getEventBus().unregister(this);

        super.onStop();
    }

    @Subscribe
    public void onEvent(KernelVersionEvent event) {
        // mKernelState is null when the no-connection layout was inflated, and after reset, so
        // this check skips every view update in those states.
        if (mKernelState != null && event != null) {
            mSwipeToRefreshLayout.setRefreshing(false);

            String latestVersion = event.getLatestVersion();
            String currentVersion = CurrentKernelVersion.get();

            // Versions carry a one-character prefix before the number
            int currentKernelVersion = Integer.parseInt(currentVersion.substring(1));

            try {

                // A latest version that is not numeric after its first character is treated as no
                // kernel for this device. The card shows the incompatible state, titled oops with
                // an explanatory summary on supported devices and unsupported device otherwise,
                // and the download and share rows stay hidden.
                latestKernelVersion = Integer.parseInt(latestVersion.substring(1));
            } catch (NumberFormatException e) {

                mCardView.setVisibility(View.VISIBLE);
                mBackground.setVisibility(View.VISIBLE);
                mInnerTopParent.setVisibility(View.VISIBLE);
                mKernelState.setVisibility(View.VISIBLE);

                mKernelState.setBackground(getResources().getDrawable(R.drawable.incompatible));
                int stringId = R.string.unsupported_device;
                if (App.isSupportedDevice()) {
                    stringId = R.string.oops;
                }

                tvTitle.setText(stringId);

                if (App.isSupportedDevice()) {
                    tvSummary.setText(R.string.supported_device_no_kernel);
                    tvSummary.setVisibility(View.VISIBLE);
                }

                return;
            }

            int drawable;
            String title;
            int color;

            // Only a strictly older current build counts as an update. Current 57 against latest
            // 58 picks the yellow update-available state. 58 against 58, or a current build newer
            // than the latest, shows the indigo up-to-date state.
            if (currentKernelVersion < latestKernelVersion) {

                drawable = R.drawable.updateavailable;
                title = getString(R.string.kernel_update_available);
                color = getResources().getColor(R.color.yellow_700);
            } else {

                drawable = R.drawable.uptodate;
                title = getString(R.string.kernel_up_to_date);
                color = getResources().getColor(R.color.indigo_500);
            }

            mCustomToolbar.setSubtitle(String.format(getString(R.string.your_kernel_version), currentKernelVersion));
            tvTitle.setText(title);
            mKernelState.setBackground(App.getContext().getResources().getDrawable(drawable));
            bAutoFlash.setTextColor(color);

            bAutoFlash.setTag(latestVersion);

            mCardView.setVisibility(View.VISIBLE);
            mShareLayout.setVisibility(View.VISIBLE);
            mBackground.setVisibility(View.VISIBLE);
            mInnerTopParent.setVisibility(View.VISIBLE);
            mKernelState.setVisibility(View.VISIBLE);
            mDownloadButtons.setVisibility(View.VISIBLE);
            bAutoFlash.setVisibility(View.VISIBLE);
            bDownloadZip.setVisibility(View.VISIBLE);

            mShareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KernelUpdaterLayoutListener(this));
        }
    }

    @OnClick({android.R.id.button1, android.R.id.button2, R.id.google_plus, R.id.facebook, R.id.twitter, R.id.share})
    @Override @Optional
    public void onClick(View view) {
        // The view type chooses the action: the download buttons are Buttons and the share icons
        // are ImageViews. button1 gets the zip under zips/, and any other Button gets the boot
        // image. With version 58, the paths appended to the download URL end in -r58.zip and
        // boot-r58.img.
        if (view instanceof Button) {
            String file;

            if (view.getId() == android.R.id.button1) {
                file = String.format(App.getDownloadUrl() + "%s%s%s%s", "zips/", "franco.Kernel-nightly-r", latestKernelVersion, ".zip");
            } else {
                file = String.format(App.getDownloadUrl() + "%s%s%s", "boot-r", latestKernelVersion, ".img");
            }

            final Intent i = new Intent(getActivity(), KernelDownload.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.putExtra("new_kernel", file);
            i.putExtra("kernel_version", String.valueOf(latestKernelVersion));
            startActivity(i);

            getActivity().overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        } else if (view instanceof ImageView) {
            // The ShareKernelEvent handler below switches on the event's viewId, comparing it with
            // these icon ids.
            ShareHelper.requestShare(getActivity(), String.valueOf(latestKernelVersion), view.getId());
        }
    }

    @Subscribe
    public void onEvent(ShareKernelEvent kernelVersion) {
        // Builds the share message: a title marked with asterisks and the device model, one bullet
        // per changelog entry, boot image and zip paths for the event's version, the sent-from
        // line and two hashtags. Each block is separated by a blank line.
        List<String> changes = ShareHelper.getChangelog(kernelVersion.changelog);
        StringBuilder sBuilder = new StringBuilder();

        sBuilder
                .append("*")
                .append(App.getContext().getString(R.string.share_kernel_msg_title))
                .append(" ")
                .append(Build.MODEL)
                .append("*\n\n");

        for (String change : changes) {
            // Html.fromHtml turns each entry's markup into styled text and the br into a line
            // break, and appending it to the StringBuilder keeps only the characters.
            sBuilder.append(Html.fromHtml(" * " + change + "<br/>"));
        }

        sBuilder
                .append("\n\n")
                .append("boot.img: ")
                .append(App.getDownloadUrl())
                .append("boot-r")
                .append(kernelVersion.version)
                .append(".img");

        sBuilder
                .append("\n\n")
                .append("zip: ")
                .append(App.getDownloadUrl())
                .append("zips/franco.Kernel-nightly-r")
                .append(kernelVersion.version)
                .append(".zip");

        sBuilder
                .append("\n\n")
                .append(App.getContext().getString(R.string.share_kernel_sent_from))
                .append(" (http://app-link.example/kernel)");

        sBuilder
                .append("\n\n")
                .append("#becauseFKU")
                .append(" ")
                .append("#francoKernel");

        // Only the two listed ids send the text from here; any other id leaves this switch without
        // action.
        switch (kernelVersion.viewId) {
            case R.id.google_plus:

                ShareHelper.shareToGooglePlus(kernelVersion.activity, sBuilder.toString());
                break;
            case R.id.share:

                ShareHelper.shareText(kernelVersion.activity, sBuilder.toString());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.toolbar.setTitle(R.string.franco_kernel_title);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stops the spinner and removes the swipe layout's children when that layout was injected
        // and its a() check holds; onDestroyView repeats this.
        if (mSwipeToRefreshLayout != null && mSwipeToRefreshLayout.a()) {
            mSwipeToRefreshLayout.setRefreshing(false);
            mSwipeToRefreshLayout.removeAllViewsInLayout();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSwipeToRefreshLayout != null && mSwipeToRefreshLayout.a()) {
            mSwipeToRefreshLayout.setRefreshing(false);
            mSwipeToRefreshLayout.removeAllViewsInLayout();
        }

        // reset nulls the injected fields before the superclass tears down the view, so a later
        // version event fails the mKernelState check and touches no views.
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
