/*
 * Wires an inflated layout into a FrancoKernelUpdater: it looks up views by id and stores them in
 * the target's fields. It also attaches debounced click listeners that forward to the target's
 * handler methods, and reads two colors from the source view's context. The constructor does all
 * binding at once, and unbind undoes it by nulling the target's view fields and detaching every
 * stored listener. Between those calls the binding holds the target and the twelve clickable
 * views, and unbind may succeed only once per instance.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetor.kernel.R;

public class FrancoKernelUpdater_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the target's fields; unbind sets it to null, which also marks the
   * bindings as cleared.
   */
  private FrancoKernelUpdater target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener later; several
   * of them, such as the dismiss view, have no matching field on the target.
   */
  private View viewDownload;

  private View viewAutoFlash;

  private View viewDownloadZip;

  private View viewChangelog;

  private View viewXdaCard;

  private View viewDismiss;

  private View viewSure;

  private View viewDismissRate;

  private View viewRateMeButton;

  private View viewTwitter;

  private View viewManualFlasher;

  private View viewFullKernelVersion;

  /**
   * Every lookup here is required, so a layout lacking any of these ids makes construction throw;
   * the quoted description names the field or method in that error message.
   */
  public FrancoKernelUpdater_ViewBinding(final FrancoKernelUpdater target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.innerContainer = Utils.findRequiredViewAsType(source, R.id.inner_container, "field 'innerContainer'", ViewGroup.class);
    target.kernelStatus = Utils.findRequiredViewAsType(source, R.id.kernel_status, "field 'kernelStatus'", ViewGroup.class);
    target.kernelStatusLayout = Utils.findRequiredViewAsType(source, R.id.kernel_status_layout, "field 'kernelStatusLayout'", ViewGroup.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", ViewGroup.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.statusMsg = Utils.findRequiredViewAsType(source, R.id.status_msg, "field 'statusMsg'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // Reused for each view that gets a listener, so the same found instance is cast, stored in a
    // view* field and wired without a second lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onDownloadClick'");
    // castView checks the found view against TextView and throws on a mismatch instead of failing
    // later at a use site.
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    viewDownload = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread re-enables clicks, so a rapid double tap calls onDownloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_flash, "field 'autoFlash' and method 'onAutoFlashClick'");
    target.autoFlash = Utils.castView(view, R.id.auto_flash, "field 'autoFlash'", TextView.class);
    viewAutoFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoFlashClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_zip, "field 'downloadZip' and method 'onDownloadZip'");
    target.downloadZip = Utils.castView(view, R.id.download_zip, "field 'downloadZip'", TextView.class);
    viewDownloadZip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadZip();
      }
    });
    view = Utils.findRequiredView(source, R.id.changelog, "field 'changelog' and method 'onChangelogClick'");
    target.changelog = Utils.castView(view, R.id.changelog, "field 'changelog'", TextView.class);
    viewChangelog = view;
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
    target.fullKernelString = Utils.findRequiredViewAsType(source, R.id.full_kernel_string, "field 'fullKernelString'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_xda_layout, "field 'xdaCard' and method 'onXdaClick'");
    // The XDA card is stored as a plain View with no cast, because its target field only needs the
    // View type.
    target.xdaCard = view;
    viewXdaCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onXdaClick();
      }
    });
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.connection, "field 'connectionStatus'", TextView.class);
    // This view only triggers onDismissClick and is stored in no target field, which is why its
    // description mentions a method alone.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onDismissClick'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onSureClick and onRateMeClick receive the clicked view, while the other handlers take no
        // argument.
        target.onSureClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss_rate, "method 'onDismissRate'");
    viewDismissRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_me_button, "method 'onRateMeClick'");
    viewRateMeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateMeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_twitter_layout, "method 'onTwitterClick'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_flasher, "method 'onManualFlasher'");
    viewManualFlasher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManualFlasher();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_kernel_version, "method 'onFullKernelVersionClick'");
    viewFullKernelVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullKernelVersionClick();
      }
    });

    // Colors are resolved through the source view's context, so they come from the same resources
    // as the bound layout; ContextCompat also handles older API levels.
    Context context = source.getContext();
    // These are plain ints copied into the target, so unbind has nothing to clear for them.
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    target.colorDarkTeal = ContextCompat.getColor(context, R.color.teal_900);
  }

  @Override
  public void unbind() {
    FrancoKernelUpdater target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so that any later call reaches the check
    // above.
    this.target = null;

    // Nulling the view fields drops the target's references to the layout, so the views can be
    // collected even if the target object outlives them.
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
    target.fullKernelString = null;
    target.xdaCard = null;
    target.connectionStatus = null;

    // Each anonymous listener captures the target, so detaching all twelve keeps the views from
    // holding the target and stops clicks from reaching it after unbind.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewAutoFlash.setOnClickListener(null);
    viewAutoFlash = null;
    viewDownloadZip.setOnClickListener(null);
    viewDownloadZip = null;
    viewChangelog.setOnClickListener(null);
    viewChangelog = null;
    viewXdaCard.setOnClickListener(null);
    viewXdaCard = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewDismissRate.setOnClickListener(null);
    viewDismissRate = null;
    viewRateMeButton.setOnClickListener(null);
    viewRateMeButton = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewManualFlasher.setOnClickListener(null);
    viewManualFlasher = null;
    viewFullKernelVersion.setOnClickListener(null);
    viewFullKernelVersion = null;
  }
}
