/*
 * Shows whether a newer kernel build exists for the device and lets the user share its changelog.
 * onCreate checks connectivity and picks either the full layout or the no-connection layout;
 * onCreateView inflates it, binds views through ButterKnife and passes the fragment to
 * App.pluginManager.a. When connected, onActivityCreated starts a refresh spinner and queues a
 * KernelUpdateTask. onKernelInfo then compares a remote version with the local one and inflates
 * one of three ViewStub cards into the static cardView. onShareRequest assembles the share text,
 * and onDestroyView clears cardView, unbinds and calls App.pluginManager.b.
 */
package com.cynetor.kernel.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.ToolbarFragment;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TextHolder;
import com.cynetor.kernel.utils.DefaultNames;
import com.cynetor.kernel.utils.DensityUtils;
import com.cynetor.kernel.utils.DownloadHelper;
import com.cynetor.kernel.utils.FabUtils;
import com.cynetor.kernel.utils.KernelUpdateTask;
import com.cynetor.kernel.utils.ShareEvent;
import com.cynetor.kernel.utils.ThemeUtils;
import com.cynetor.kernel.utils.UrlChecker;

import net.a.a.a_2;
import net.a.a.c_2;

import java.util.List;

public class KernelUpdater extends ToolbarFragment {

    /**
     * Each card stub can be inflated only once; the TextViews declared next to the stubs are not
     * bound but looked up inside the inflated card by onKernelInfo.
     */
    @Bind(R.id.card_kernel_update_available)
    protected ViewStub cardUpdateAvailable;
    protected TextView autoFlashText;

    @Bind(R.id.card_kernel_up_to_date)
    protected ViewStub cardUpToDate;
    protected TextView upToDateText;
    protected TextView changelogText;

    @Bind(R.id.card_kernel_not_supported)
    protected ViewStub cardNotSupported;
    protected TextView notSupportedText;

    @Bind(R.id.card_xda_layout)
    protected View mCardXdaLayout;

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;

    @Bind(R.id.share_layout)
    protected View mShareLayout;
    @Bind(R.id.empty_textview)
    protected TextView tvEmptyView;

    @Bind(R.id.share)
    protected FloatingActionButton share;

    @Bind(R.id.swipe_to_refresh_layout)
    protected SwipeRefreshLayout mSwipeToRefreshLayout;

    /**
     * Both listeners are built with this fragment when it is constructed, and they are attached
     * only after the matching card has been inflated.
     */
    private View.OnClickListener autoFlashClickListener = new DownloadClickListener(this);
    private View.OnClickListener changelogClickListener = new ChangelogClickListener(this);
    /**
     * Static, so it outlives this instance. It holds whichever card was inflated first and goes
     * back to null only in onDestroyView.
     */
    private static View cardView;
    /**
     * Remote version number parsed in onKernelInfo; it is 0 until the first successful parse, and
     * onShareClick passes it on as text.
     */
    int latestVersion;

    /**
     * Set once in onCreate, then read by onCreateView and onActivityCreated, so the chosen layout
     * and the update request agree about connectivity.
     */
    private boolean connected;
    private int layoutId;

    public KernelUpdater() {
        // Requires empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // layoutId is already set here because onCreate runs before onCreateView.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);

        // Binding has to come before the toolbar and empty-text use below, since those fields are
        // null until bind fills them.
        ButterKnife.bind(this, view);
        App.pluginManager.a(this);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Only the offline path sets this message. tvEmptyView is null-checked because its lookup
        // is optional.
        if (!connected && tvEmptyView != null)
            tvEmptyView.setText(getString(R.string.no_internet_connection));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before any view exists, so the layout choice stays fixed for this instance even
        // if the network comes back later.
        connected = isNetworkAvailable();
        layoutId = connected ? R.layout.fragment_kernel_updater : R.layout.no_connection_layout;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null network info counts as disconnected, and so does a network that exists but is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (connected) {
            ViewCompat.setElevation(appBarLayout, 2f);

            if (mSwipeToRefreshLayout != null) {
                // The spinner is offset to 56 dp, and pulling is disabled so that the refresh
                // started here is the only one; onKernelInfo stops it.
                mSwipeToRefreshLayout.setProgressViewOffset(false, 0, DensityUtils.dpToPx(56f));
                mSwipeToRefreshLayout.setEnabled(false);
                mSwipeToRefreshLayout.setRefreshing(true);
            }
            // Queued only when connected, so the offline layout keeps showing its empty text.
            App.apiClient.addJobInBackground(new KernelUpdateTask());
        }
    }

    @b.a.a.c_2
    public void onKernelInfo(TextHolder textHolder) {
        // Set when the remote text has no number after its first character, which leads to the
        // not-supported card.
        boolean NOT_FOUND = false;

        if (mSwipeToRefreshLayout != null) mSwipeToRefreshLayout.setRefreshing(false);
        String versionStringRemote = textHolder.text;
        // The fallback of 1 is kept when the local version string is empty or not numeric after
        // its first character.
        int versionLocal = 1;

        try {
            // substring(1) drops the leading character, so v40 becomes 40; an empty string throws
            // IndexOutOfBoundsException and keeps the fallback.
            versionLocal = Integer.parseInt(DefaultNames.getKernelVersion().substring(1));
        } catch (NumberFormatException | IndexOutOfBoundsException ignored) {
        }
        try {
            // The remote text is parsed the same way: v42 gives 42, while an empty text or v4x
            // marks the kernel as not found and leaves latestVersion unchanged.
            latestVersion = Integer.parseInt(versionStringRemote.substring(1));
        } catch (NumberFormatException e) {
            NOT_FOUND = true;
        } catch (IndexOutOfBoundsException e) {
            NOT_FOUND = true;
        }

        // Not supported
        if (NOT_FOUND) {

            Drawable icon = a_2.a(App.context).a(c_2.INFORMATION_OUTLINE)
                    .c(ThemeUtils.isDarkTheme() ? Color.WHITE : ContextCompat.getColor(App.context, R.color.light_grey))
                    .a(24).a();

            // A stub is inflated only while no card is held; if no card can be obtained, the
            // method returns before touching any text.
            if (cardView == null && cardNotSupported != null)
                cardView = cardNotSupported.inflate();
            if (cardView == null) return;
            notSupportedText = (TextView) cardView.findViewById(R.id.not_supported);
            // Supported devices get a different message; on other devices the card keeps the text
            // from its layout.
            if (App.device.isSupported()) {
                notSupportedText.setText(R.string.supported_device_no_kernel);
            }
            notSupportedText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            if (ThemeUtils.isDarkTheme()) {
                notSupportedText.setTextColor(Color.WHITE);
            }
            // Returning here skips revealing the XDA and share layouts and showing the share
            // button, which the other branches do below.
            return;
        } else {
            // If local version is lower than remote enable auto updating
            if (versionLocal < latestVersion) {

                if (cardView == null && cardUpdateAvailable != null)
                    cardView = cardUpdateAvailable.inflate();
                if (cardView != null) {
                    autoFlashText = (TextView) cardView.findViewById(R.id.auto_flash);

                    Drawable drawable = ContextCompat.getDrawable(App.context, R.drawable.ic_system_update_black_24dp);
                    // The tint follows the theme: white on dark, light grey otherwise.
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(App.context,
                            ThemeUtils.isDarkTheme() ? android.R.color.white : R.color.light_grey));

                    autoFlashText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    autoFlashText.setOnClickListener(autoFlashClickListener);

                    if (ThemeUtils.isDarkTheme()) {
                        autoFlashText.setTextColor(Color.WHITE);
                    }
                }
            } else {

                Drawable icon = a_2.a(App.context).a(c_2.CHECK)
                        .c(ThemeUtils.isDarkTheme() ? Color.WHITE : ContextCompat.getColor(App.context, R.color.light_grey))
                        .a(24).a();
                Drawable icon2 = a_2.a(App.context).a(c_2.FORMAT_LIST_NUMBERS)
                        .c(ThemeUtils.isDarkTheme() ? Color.WHITE : ContextCompat.getColor(App.context, R.color.light_grey_alpha))
                        .d(75).a(24).a();

                if (cardView == null && cardUpToDate != null) cardView = cardUpToDate.inflate();

                if (cardView != null) {
                    upToDateText = (TextView) cardView.findViewById(R.id.up_to_date);
                    changelogText = (TextView) cardView.findViewById(R.id.changelog);

                    upToDateText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    // The message is formatted with the raw remote text, leading character
                    // included, along with the device name.
                    upToDateText.setText(App.getFormattedString(R.string.up_to_date_msg, textHolder.text,
                            App.device.getDevice()));

                    changelogText.setCompoundDrawablesWithIntrinsicBounds(icon2, null, null, null);
                    changelogText.setOnClickListener(changelogClickListener);
                    if (ThemeUtils.isDarkTheme()) {
                        upToDateText.setTextColor(Color.WHITE);

                        changelogText.setTextColor(ContextCompat.getColor(App.context, R.color.white_60_alpha));
                    }
                }
            }
        }
        // Reached from both the update branch and the up-to-date branch, even when no card could
        // be inflated there.
        if (mCardXdaLayout != null) {
            mCardXdaLayout.setVisibility(View.VISIBLE);
        }
        if (mShareLayout != null) {
            mShareLayout.setVisibility(View.VISIBLE);
        }

        Drawable icon3 = a_2.a(App.context).a(c_2.SHARE)
                .c(ContextCompat.getColor(App.context, R.color.light_grey)).a(24).a();

        if (share != null) {
            share.setImageDrawable(icon3);
        }

        FabUtils.show(share);
    }

    @OnClick(R.id.xda_layout)
    public void onXdaClick(final View v) {
        if (App.device.getPlatform() != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(App.device.getPlatform()));
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(v.getContext(), R.string.no_activity_exception,
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    @OnClick(R.id.share)
    public void onShareClick(final View v) {
        // latestVersion is sent as text along with the id of the clicked view, and it is still 0
        // if onKernelInfo has not parsed a version.
        DownloadHelper.showChangelog(getActivity(), String.valueOf(latestVersion), v.getId());

    }

    @b.a.a.c_2(a = 1)
    public void onShareRequest(ShareEvent event) {
        // Each changelog entry becomes one bullet line; Html.fromHtml turns the br tag into a line
        // break and renders any markup inside the entry.
        List<String> changelogList = DownloadHelper.collectChangelog(event.changelog);
        StringBuilder builder = new StringBuilder();
        builder.append("*").append(App.getResString(R.string.share_kernel_msg_title))
                .append(" ").append(Build.MODEL).append("*").append("\n\n");
        for (int i = 0; i < changelogList.size(); i++) {
            builder.append(Html.fromHtml(" * " + changelogList.get(i) + "<br/>"));
        }
        // A 200 status for this version's AnyKernel path adds that zip link. Any other status
        // falls back to boot.img and nightly zip links built from the same base directory and
        // version.
        if (UrlChecker.getHttpStatus(App.device.getAnyKernelPath(event.version)) == 200) {
            builder.append("\nzip: ").append(App.device.getBaseDir()).append("anyKernel/fk-r")
                    .append(event.version).append("-anykernel2.zip");
        } else {

            builder.append("\nboot.img: ").append(App.device.getBaseDir()).append("boot-r").append(event.version).append(".img");

            builder.append("\n\nzip: ").append(App.device.getBaseDir()).append("zips/sample.Kernel-nightly-r")
                    .append(event.version).append(".zip");
        }
        builder.append("\n\n").append(App.getResString(R.string.share_kernel_sent_from))
            .append(" (http://link.example/updater)");

        builder.append("\n\n").append("#becauseFKU #sampleKernel #FKUpdater");

        // Only a request carrying the share button's id sends the text; for any other id the text
        // is built and then dropped.
        switch (event.viewId) {
            case R.id.share:
                DownloadHelper.shareText(event.activity, builder.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is a required binding, so it exists in both layouts when this runs.
        toolbar.setTitle(R.string.app_name_drawer);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stop a still running refresh and clear the layout's views before leaving
        if (mSwipeToRefreshLayout != null && mSwipeToRefreshLayout.isRefreshing()) {
            mSwipeToRefreshLayout.setRefreshing(false);
            mSwipeToRefreshLayout.removeAllViewsInLayout();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSwipeToRefreshLayout != null && mSwipeToRefreshLayout.isRefreshing()) {
            mSwipeToRefreshLayout.setRefreshing(false);
            mSwipeToRefreshLayout.removeAllViewsInLayout();
        }
        // Clearing the static card lets the next view inflate its own stub instead of reusing a
        // card from this view.
        cardView = null;
        // Unbinding nulls the bound fields, so any later use of them needs the same null checks as
        // the code above.
        ButterKnife.unbind(this);
        App.pluginManager.b(this);
        super.onDestroyView();
    }
}
