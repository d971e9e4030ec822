/*
 * Connects the NewPerAppProfiles fragment to its inflated layout. The constructor looks up each
 * view by resource id under source and stores a typed reference in a fragment field. It also
 * attaches click listeners that call the fragment's handler methods. Each view that gets a
 * listener is also kept in this binding's own View fields, because unbind needs those references
 * to detach the listeners after it has cleared the fragment's fields. The constructor runs once
 * per binding. unbind may then be called only once, since a second call throws.
 */
package com.cynetor.kernel.fragments;

import internal.ButterKnifeUtils;
import internal.DebouncingClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call. Until then it
 * holds a strong reference to the fragment.
 */
public class NewPerAppProfiles_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a repeated unbind detects
   * that null.
   */
  public NewPerAppProfiles target;

  /**
   * Kept so unbind can remove both the click and the long-click listener from start_over. It is
   * the only view here with two listeners.
   */
  public View startOverView;

  /**
   * This field and each View field after it mirror one clickable view found in the constructor.
   * They exist only so unbind can clear that view's listener and then drop the reference.
   */
  public View simpleView;

  public View advancedView;

  public View nextView;

  public View startServiceView;

  public View chooseAppView;

  public View setLowPowerClusterView;

  public View setHighPerfClusterView;

  public View setGpuMaxFreqView;

  public View setWifiView;

  public View setLocationModeView;

  public View setDisplayOrientationView;

  public View setAndroidBatterySaverView;

  /**
   * newProfileView, manageAppProfilesView and editProfilesView have no matching field on the
   * fragment. These are the binding's only references to those three views.
   */
  public View newProfileView;

  public View manageAppProfilesView;

  public View editProfilesView;

  /**
   * target is final because the anonymous listeners below capture it. Each view therefore keeps
   * the fragment reachable through its listener until unbind removes that listener. source is the
   * root that every id is searched under.
   */
  public NewPerAppProfiles_ViewBinding(final NewPerAppProfiles target, View source) {
    this.target = target;

    // Reused for every lookup that also gets a listener. Each such view is found as a plain View,
    // cast for the fragment's field, then saved in this binding's matching field.
    View view;
    // Lookups that need no listener go straight to a typed fetch. The string argument describes
    // the field this lookup serves.
    target.master = ButterKnifeUtils.findViewAsType(source, R.id.master, "field 'master'", ViewGroup.class);
    // The description names the field and both handlers, because start_over serves all three.
    view = ButterKnifeUtils.findView(source, R.id.start_over, "field 'startOver', method 'onStartOver', and method 'onStartOverLongClick'");
    // The ImageView cast is only for the fragment's field. The listeners are set on the uncast
    // view.
    target.startOver = ButterKnifeUtils.castView(view, R.id.start_over, "field 'startOver'", ImageView.class);
    startOverView = view;
    // The click reaches the fragment through the doClick override of DebouncingClickListener, not
    // through onClick directly.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartOver();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The handler's boolean is returned unchanged. Under Android's rules, true marks the long
        // press as consumed so no click follows it, while false lets the click listener above fire
        // as well.
        return target.onStartOverLongClick();
      }
    });
    target.onboarding = ButterKnifeUtils.findViewAsType(source, R.id.onboarding, "field 'onboarding'", ViewGroup.class);
    // simple and advanced are ViewGroups used as clickable choices. Each has its own handler, and
    // neither handler takes an argument.
    view = ButterKnifeUtils.findView(source, R.id.simple, "field 'simple' and method 'onSimpleClick'");
    target.simple = ButterKnifeUtils.castView(view, R.id.simple, "field 'simple'", ViewGroup.class);
    simpleView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleClick();
      }
    });
    view = ButterKnifeUtils.findView(source, R.id.advanced, "field 'advanced' and method 'onAdvancedClick'");
    target.advanced = ButterKnifeUtils.castView(view, R.id.advanced, "field 'advanced'", ViewGroup.class);
    advancedView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvancedClick();
      }
    });
    // onboarding, noobMode and main are plain containers with no listeners, so unbind only nulls
    // them.
    target.noobMode = ButterKnifeUtils.findViewAsType(source, R.id.noob_mode, "field 'noobMode'", ViewGroup.class);
    view = ButterKnifeUtils.findView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = ButterKnifeUtils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the three handlers above, onNextClick receives the clicked view.
        target.onNextClick(v);
      }
    });
    target.main = ButterKnifeUtils.findViewAsType(source, R.id.main, "field 'main'", ViewGroup.class);
    target.startServiceTitle = ButterKnifeUtils.findViewAsType(source, R.id.start_service_title, "field 'startServiceTitle'", TextView.class);
    view = ButterKnifeUtils.findView(source, R.id.start_service, "field 'startService' and method 'onStartServiceClick'");
    // startService, chooseApp and every set_ button below are bound as
    // ExtendedFloatingActionButton, so the layout must provide that widget type at each of those
    // ids.
    target.startService = ButterKnifeUtils.castView(view, R.id.start_service, "field 'startService'", ExtendedFloatingActionButton.class);
    startServiceView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartServiceClick();
      }
    });
    // The section containers for the selected app, both CPU clusters, the GPU and the device
    // settings are bound as ViewGroups without listeners.
    target.containerSelectedApp = ButterKnifeUtils.findViewAsType(source, R.id.container_selected_app, "field 'containerSelectedApp'", ViewGroup.class);
    target.letsGetStarted = ButterKnifeUtils.findViewAsType(source, R.id.lets_get_started, "field 'letsGetStarted'", TextView.class);
    target.chooseAppTitle = ButterKnifeUtils.findViewAsType(source, R.id.choose_app_title, "field 'chooseAppTitle'", TextView.class);
    view = ButterKnifeUtils.findView(source, R.id.choose_app, "field 'chooseApp' and method 'onChooseAppClick'");
    target.chooseApp = ButterKnifeUtils.castView(view, R.id.choose_app, "field 'chooseApp'", ExtendedFloatingActionButton.class);
    chooseAppView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked chooseApp button to the handler.
        target.onChooseAppClick(v);
      }
    });
    target.selectedApp = ButterKnifeUtils.findViewAsType(source, R.id.selected_app, "field 'selectedApp'", TextView.class);
    target.containerLowPowerCluster = ButterKnifeUtils.findViewAsType(source, R.id.container_low_power_cluster, "field 'containerLowPowerCluster'", ViewGroup.class);
    target.containerHighPerfCluster = ButterKnifeUtils.findViewAsType(source, R.id.container_high_perf_cluster, "field 'containerHighPerfCluster'", ViewGroup.class);
    target.cpuMaxFreqTitle = ButterKnifeUtils.findViewAsType(source, R.id.cpu_max_freq_title, "field 'cpuMaxFreqTitle'", TextView.class);
    target.cpuMaxFreqDescription = ButterKnifeUtils.findViewAsType(source, R.id.cpu_max_freq_description, "field 'cpuMaxFreqDescription'", TextView.class);
    target.lowPowerCluster = ButterKnifeUtils.findViewAsType(source, R.id.low_power_cluster, "field 'lowPowerCluster'", TextView.class);
    // setLowPowerCluster and setHighPerfCluster share onSetMaxCpuFreqs. The clicked view is what
    // tells the handler which cluster was chosen.
    view = ButterKnifeUtils.findView(source, R.id.set_low_power_cluster, "field 'setLowPowerCluster' and method 'onSetMaxCpuFreqs'");
    target.setLowPowerCluster = ButterKnifeUtils.castView(view, R.id.set_low_power_cluster, "field 'setLowPowerCluster'", ExtendedFloatingActionButton.class);
    setLowPowerClusterView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so the shared handler can tell the two buttons apart. For
        // example, a tap on set_low_power_cluster arrives with v being that button, and a tap on
        // set_high_perf_cluster arrives with that one.
        target.onSetMaxCpuFreqs(v);
      }
    });
    target.highPerfCluster = ButterKnifeUtils.findViewAsType(source, R.id.high_perf_cluster, "field 'highPerfCluster'", TextView.class);
    // The second binding to onSetMaxCpuFreqs. Its description names the same method as the
    // low-power binding.
    view = ButterKnifeUtils.findView(source, R.id.set_high_perf_cluster, "field 'setHighPerfCluster' and method 'onSetMaxCpuFreqs'");
    target.setHighPerfCluster = ButterKnifeUtils.castView(view, R.id.set_high_perf_cluster, "field 'setHighPerfCluster'", ExtendedFloatingActionButton.class);
    setHighPerfClusterView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetMaxCpuFreqs(v);
      }
    });
    target.containerGpuMaxFreq = ButterKnifeUtils.findViewAsType(source, R.id.container_gpu_max_freq, "field 'containerGpuMaxFreq'", ViewGroup.class);
    target.gpuMaxFreqTitle = ButterKnifeUtils.findViewAsType(source, R.id.gpu_max_freq_title, "field 'gpuMaxFreqTitle'", TextView.class);
    target.gpuMaxFreqDescription = ButterKnifeUtils.findViewAsType(source, R.id.gpu_max_freq_description, "field 'gpuMaxFreqDescription'", TextView.class);
    target.gpuMaxFreq = ButterKnifeUtils.findViewAsType(source, R.id.gpu_max_freq, "field 'gpuMaxFreq'", TextView.class);
    // The GPU has one set button with its own handler, unlike the two CPU cluster buttons that
    // share one.
    view = ButterKnifeUtils.findView(source, R.id.set_gpu_max_freq, "field 'setGpuMaxFreq' and method 'onSetMaxGpuFreq'");
    target.setGpuMaxFreq = ButterKnifeUtils.castView(view, R.id.set_gpu_max_freq, "field 'setGpuMaxFreq'", ExtendedFloatingActionButton.class);
    setGpuMaxFreqView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetMaxGpuFreq(v);
      }
    });
    target.deviceSettingsTitle = ButterKnifeUtils.findViewAsType(source, R.id.device_settings_title, "field 'deviceSettingsTitle'", TextView.class);
    target.deviceSettingsDescriptions = ButterKnifeUtils.findViewAsType(source, R.id.device_settings_descriptions, "field 'deviceSettingsDescriptions'", TextView.class);
    target.containerWiFi = ButterKnifeUtils.findViewAsType(source, R.id.container_wifi, "field 'containerWiFi'", ViewGroup.class);
    // The four device-setting buttons (wifi, location mode, display orientation and battery saver)
    // each get a dedicated handler that receives the clicked view.
    view = ButterKnifeUtils.findView(source, R.id.set_wifi, "field 'setWifi' and method 'onSetWifi'");
    target.setWifi = ButterKnifeUtils.castView(view, R.id.set_wifi, "field 'setWifi'", ExtendedFloatingActionButton.class);
    setWifiView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetWifi(v);
      }
    });
    target.containerLocation = ButterKnifeUtils.findViewAsType(source, R.id.container_location, "field 'containerLocation'", ViewGroup.class);
    view = ButterKnifeUtils.findView(source, R.id.set_location_mode, "field 'setLocationMode' and method 'onSetLocationMode'");
    target.setLocationMode = ButterKnifeUtils.castView(view, R.id.set_location_mode, "field 'setLocationMode'", ExtendedFloatingActionButton.class);
    setLocationModeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetLocationMode(v);
      }
    });
    target.containerOrientation = ButterKnifeUtils.findViewAsType(source, R.id.container_orientation, "field 'containerOrientation'", ViewGroup.class);
    view = ButterKnifeUtils.findView(source, R.id.set_display_orientation, "field 'setDisplayOrientation' and method 'onSetDisplayOrientation'");
    target.setDisplayOrientation = ButterKnifeUtils.castView(view, R.id.set_display_orientation, "field 'setDisplayOrientation'", ExtendedFloatingActionButton.class);
    setDisplayOrientationView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetDisplayOrientation(v);
      }
    });
    target.containerBatterySaver = ButterKnifeUtils.findViewAsType(source, R.id.container_battery_saver, "field 'containerBatterySaver'", ViewGroup.class);
    view = ButterKnifeUtils.findView(source, R.id.set_android_battery_saver, "field 'setAndroidBatterySaver' and method 'onSetAndroidBatterySaver'");
    target.setAndroidBatterySaver = ButterKnifeUtils.castView(view, R.id.set_android_battery_saver, "field 'setAndroidBatterySaver'", ExtendedFloatingActionButton.class);
    setAndroidBatterySaverView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetAndroidBatterySaver(v);
      }
    });
    // Text views for the same four settings. They carry no listeners, so unbind only nulls them.
    target.wifi = ButterKnifeUtils.findViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    target.location = ButterKnifeUtils.findViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.orientation = ButterKnifeUtils.findViewAsType(source, R.id.orientation, "field 'orientation'", TextView.class);
    target.batterySaver = ButterKnifeUtils.findViewAsType(source, R.id.battery_saver, "field 'batterySaver'", TextView.class);
    // Bound only for its click. Nothing is cast or stored on the fragment, which is why the
    // description names just the method.
    view = ButterKnifeUtils.findView(source, R.id.new_profile, "method 'onNewProfileClick'");
    newProfileView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewProfileClick();
      }
    });
    // Click-only, like new_profile. The handler takes no argument.
    view = ButterKnifeUtils.findView(source, R.id.manage_app_profiles, "method 'onManageAppProfiles'");
    manageAppProfilesView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageAppProfiles();
      }
    });
    // The last click-only view. Its reference lives solely in editProfilesView.
    view = ButterKnifeUtils.findView(source, R.id.edit_profiles, "method 'onEditProfilesClick'");
    editProfilesView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfilesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the work below while the fragment stays
    // usable here.
    NewPerAppProfiles target = this.target;
    // A second call finds null here and throws. Without this check it would reach the View fields
    // nulled by the first call and fail at setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind is rejected by the check above even if a
    // later step throws.
    this.target = null;

    // Nulls every fragment field the constructor set, including those backed by clickable views.
    // The three click-only views have no fragment field to clear.
    target.master = null;
    target.startOver = null;
    target.onboarding = null;
    target.simple = null;
    target.advanced = null;
    target.noobMode = null;
    target.next = null;
    target.main = null;
    target.startServiceTitle = null;
    target.startService = null;
    target.containerSelectedApp = null;
    target.letsGetStarted = null;
    target.chooseAppTitle = null;
    target.chooseApp = null;
    target.selectedApp = null;
    target.containerLowPowerCluster = null;
    target.containerHighPerfCluster = null;
    target.cpuMaxFreqTitle = null;
    target.cpuMaxFreqDescription = null;
    target.lowPowerCluster = null;
    target.setLowPowerCluster = null;
    target.highPerfCluster = null;
    target.setHighPerfCluster = null;
    target.containerGpuMaxFreq = null;
    target.gpuMaxFreqTitle = null;
    target.gpuMaxFreqDescription = null;
    target.gpuMaxFreq = null;
    target.setGpuMaxFreq = null;
    target.deviceSettingsTitle = null;
    target.deviceSettingsDescriptions = null;
    target.containerWiFi = null;
    target.setWifi = null;
    target.containerLocation = null;
    target.setLocationMode = null;
    target.containerOrientation = null;
    target.setDisplayOrientation = null;
    target.containerBatterySaver = null;
    target.setAndroidBatterySaver = null;
    target.wifi = null;
    target.location = null;
    target.orientation = null;
    target.batterySaver = null;

    // Removes both listeners from start_over, matching the two set in the constructor.
    startOverView.setOnClickListener(null);
    startOverView.setOnLongClickListener(null);
    startOverView = null;
    simpleView.setOnClickListener(null);
    simpleView = null;
    advancedView.setOnClickListener(null);
    advancedView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    startServiceView.setOnClickListener(null);
    startServiceView = null;
    chooseAppView.setOnClickListener(null);
    chooseAppView = null;
    setLowPowerClusterView.setOnClickListener(null);
    setLowPowerClusterView = null;
    setHighPerfClusterView.setOnClickListener(null);
    setHighPerfClusterView = null;
    setGpuMaxFreqView.setOnClickListener(null);
    setGpuMaxFreqView = null;
    setWifiView.setOnClickListener(null);
    setWifiView = null;
    setLocationModeView.setOnClickListener(null);
    setLocationModeView = null;
    setDisplayOrientationView.setOnClickListener(null);
    setDisplayOrientationView = null;
    setAndroidBatterySaverView.setOnClickListener(null);
    setAndroidBatterySaverView = null;
    // The click-only views are reachable only through these fields, so this is the only cleanup
    // they get.
    newProfileView.setOnClickListener(null);
    newProfileView = null;
    manageAppProfilesView.setOnClickListener(null);
    manageAppProfilesView = null;
    editProfilesView.setOnClickListener(null);
    editProfilesView = null;
  }
}
