/*
 * Connects NewUpdater's view fields and click handlers to its inflated layout. The constructor
 * looks up each required view by id, casts it to the field type and assigns it. For each of the
 * ten clickable views it attaches a DebouncingOnClickListener that calls the matching NewUpdater
 * method, and it finally loads the wifi-off drawable. unbind reverses this by clearing the view
 * fields and removing every listener, and it may run only once.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class NewUpdater_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value means the bindings were
   * already cleared.
   */
  private NewUpdater target;

  /**
   * Clickable views are kept here because several of them (dismiss, sure, dismiss_rate,
   * rate_me_button and the two card layouts) have no field on NewUpdater, and unbind still has to
   * remove their listeners.
   */
  private View downloadView;
  private View autoFlashView;
  private View downloadZipView;
  private View changelogView;
  private View dismissView;
  private View sureView;
  private View dismissRateView;
  private View rateMeButtonView;
  private View xdaLayoutView;
  private View twitterLayoutView;

  /**
   * A missing id or a wrong view type makes the Utils lookups throw, with the field or method
   * named in the message.
   */
  public NewUpdater_ViewBinding(final NewUpdater target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.innerContainer = Utils.findRequiredViewAsType(source, R.id.inner_container, "field 'innerContainer'", ViewGroup.class);
    target.kernelStatus = Utils.findRequiredViewAsType(source, R.id.kernel_status, "field 'kernelStatus'", ViewGroup.class);
    target.kernelStatusLayout = Utils.findRequiredViewAsType(source, R.id.kernel_status_layout, "field 'kernelStatusLayout'", ViewGroup.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", ViewGroup.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.statusMsg = Utils.findRequiredViewAsType(source, R.id.status_msg, "field 'statusMsg'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View view;
    // findRequiredView followed by castView lets one View both fill a field and keep its click
    // handler, so the same object is stored in downloadView.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onDownloadClick'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onDownloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_flash, "field 'autoFlash' and method 'onAutoFlashClick'");
    target.autoFlash = Utils.castView(view, R.id.auto_flash, "field 'autoFlash'", TextView.class);
    autoFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoFlashClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_zip, "field 'downloadZip' and method 'onDownloadZip'");
    target.downloadZip = Utils.castView(view, R.id.download_zip, "field 'downloadZip'", TextView.class);
    downloadZipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadZip();
      }
    });
    view = Utils.findRequiredView(source, R.id.changelog, "field 'changelog' and method 'onChangelogClick'");
    target.changelog = Utils.castView(view, R.id.changelog, "field 'changelog'", TextView.class);
    changelogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangelogClick();
      }
    });
    target.versionDivider = Utils.findRequiredView(source, R.id.version_divider, "field 'versionDivider'");
    target.changelogDivider = Utils.findRequiredView(source, R.id.changelog_divider, "field 'changelogDivider'");
    target.supporters = Utils.findRequiredViewAsType(source, R.id.supporters, "field 'supporters'", ViewGroup.class);
    target.rateMeContainer = Utils.findRequiredViewAsType(source, R.id.rate_me_container, "field 'rateMeContainer'", ViewGroup.class);
    // Views with only a click handler are looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onDismissClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onSureClick and onRateMeClick receive the clicked view; the other handlers take no
        // argument.
        target.onSureClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_rate, "method 'onDismissRate'");
    dismissRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_me_button, "method 'onRateMeClick'");
    rateMeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateMeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_xda_layout, "method 'onXdaClick'");
    xdaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onXdaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_twitter_layout, "method 'onTwitterClick'");
    twitterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    Context context = source.getContext();
    // Fills the @BindDrawable field, using the source view's context.
    target.signalWifi = ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off_24dp);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulled target.
   */
  @Override
  public void unbind() {
    NewUpdater target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.innerContainer = null;
    target.kernelStatus = null;
    target.kernelStatusLayout = null;
    target.statusContainer = null;
    target.statusImg = null;
    target.statusMsg = null;
    target.version = null;
    target.download = null;
    target.autoFlash = null;
    target.downloadZip = null;
    target.changelog = null;
    target.versionDivider = null;
    target.changelogDivider = null;
    target.supporters = null;
    target.rateMeContainer = null;

    // Removing the listeners drops the old views' references to target, whose handlers the
    // anonymous listeners capture.
    downloadView.setOnClickListener(null);
    downloadView = null;
    autoFlashView.setOnClickListener(null);
    autoFlashView = null;
    downloadZipView.setOnClickListener(null);
    downloadZipView = null;
    changelogView.setOnClickListener(null);
    changelogView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    dismissRateView.setOnClickListener(null);
    dismissRateView = null;
    rateMeButtonView.setOnClickListener(null);
    rateMeButtonView = null;
    xdaLayoutView.setOnClickListener(null);
    xdaLayoutView = null;
    twitterLayoutView.setOnClickListener(null);
    twitterLayoutView = null;
  }
}
