/*
 * Settings screen for the PerfMon overlay service. U looks up every preference by key, seeds the
 * width and height defaults, and assigns this fragment to l on the service and defaults entries
 * and to k on twelve others. e handles taps on those two keys. b validates each new value, toggles
 * the dependent entries and restarts the service with the changed key. Q re-syncs the switch with
 * whether PerfMon is running and the overlay permission, and F turns it on after the permission
 * request. Every other method reads fields set in U, so U must run first.
 */
package com.cynetor.kernel.fragments.system_health;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.u_2;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.ConfirmAction;
import com.cynetor.kernel.services.PerfMon;

import helpers.PerfMonDefaults;
import helpers.ServiceUtils;

import java.lang.reflect.Field;
import java.util.Objects;

import preferences.PreferenceListener;

import tasks.ObserverUtils;

public class PerfMonFragment extends u_2
    implements androidx.preference.n_2, androidx.preference.m_2 {
  /**
   * These preference fields stay null until U assigns them.
   */
  public EditTextPreference widthPreference, heightPreference, refreshIntervalPreference;
  public SwitchPreferenceCompat serviceSwitch, showCpusSwitch, showCpusFreqSwitch, showCpusLoadSwitch,
      showRamSwitch, showGpusSwitch, showFpsSwitch, showOnlyClustersSwitch;
  public SeekBarPreference opacityPreference;
  public Preference defaultsPreference;

  /**
   * The width is stored as a string under perfmon_width_2 and falls back to "150". A stored value
   * that is not numeric makes parseInt throw NumberFormatException. The requireNonNull only checks
   * that a PerfMonDefaults instance exists; the fallback itself is the literal.
   */
  public static int getSavedWidth() {
    Objects.requireNonNull(PerfMonDefaults.getInstance());
    return Integer.parseInt(
        App.getPreferences()
            .getString(
                "perfmon_width_2",
                String.valueOf(150)));
  }

  /**
   * Same scheme as getSavedWidth, under perfmon_height_2 with a fallback of "275".
   */
  public static int getSavedHeight() {
    Objects.requireNonNull(PerfMonDefaults.getInstance());
    return Integer.parseInt(
        App.getPreferences()
            .getString(
                "perfmon_height_2",
                String.valueOf(275)));
  }

  @Override
  public final void m0(String rootKey) {
    n0(R.xml.fragment_perfmon, rootKey);
  }

  @Override
  public final void F(int requestCode, int resultCode, Intent data) {
    super.F(requestCode, resultCode, data);
    // 4125 is the request code e passes to k0. The switch is turned on only if overlay permission
    // now holds; otherwise nothing changes.
    if (requestCode == 4125
        && Settings.canDrawOverlays(this.l())) {
      serviceSwitch.B(true);
    }
  }

  @Override
  public final void Q() {
    M = true;

    boolean hasOverlayPermission = Settings.canDrawOverlays(l());

    serviceSwitch.B(
        ServiceUtils.getInstance().isRunning(
            l(),
            PerfMon.class));

    // serviceSwitch.T is read after B has set it from PerfMon's running state. The main entries
    // are enabled only if that holds and permission is granted.
    boolean interactable = hasOverlayPermission && serviceSwitch.T;

    defaultsPreference.u(interactable);
    opacityPreference.u(interactable);
    refreshIntervalPreference.u(interactable);
    widthPreference.u(interactable);
    heightPreference.u(interactable);
    showCpusSwitch.u(interactable);
    showGpusSwitch.u(interactable);
    showRamSwitch.u(interactable);
    showFpsSwitch.u(interactable);
    // The CPU sub-options follow showCpusSwitch.g() rather than interactable, matching the
    // perfmon_show_cpus branch in b.
    showCpusFreqSwitch.u(showCpusSwitch.g());
    showCpusLoadSwitch.u(showCpusSwitch.g());
    showOnlyClustersSwitch.u(showCpusSwitch.g());


    // This observe call runs on every pass through Q, not just once.
    ObserverUtils.observe(
        w(),
        new ConfirmAction(18),
        new ConsumerCallback(this, 0));
  }

  @Override
  public final boolean e(Preference preference) {
    // Keys are compared with equals on r, so a preference whose r is null would throw
    // NullPointerException.
    String key = preference.r;
    if (key.equals("perfmon_service")) {
      if (!Settings.canDrawOverlays(this.l())) {
        // Ask the user for the overlay permission; the result arrives in F()
        try {
          // The intent action is read from Settings by reflection. Any exception from the lookup,
          // the Uri or k0 is caught and ignored, and the method returns false either way.
          Field field =
              Settings.class.getDeclaredField(
                  "ACTION_MANAGE_OVERLAY_PERMISSION");

          Intent i =
              new Intent(
                  field.get(null)
                      .toString());

          i.setData(
              Uri.parse("package:" +
                  App.context.getPackageName()));

          k0(i, 4125);
        } catch (Exception e) {

        }
        return false;
      }
    } else if (key.equals("perfmon_defaults")) {
      // For the defaults key, ConfirmAction(19) is paired with ConsumerCallback index 1, and the
      // method returns true.
      ObserverUtils.observe(
          w(),
          new ConfirmAction(19),
          new ConsumerCallback(this, 1));
    }

    // Reached for the service key when permission is already granted, and for any other key.
    return true;
  }

  @Override
  public final void U(View view, Bundle savedInstanceState) {
    super.U(view, savedInstanceState);

    PreferenceCategory components = (PreferenceCategory)l0("components");

    serviceSwitch = (SwitchPreferenceCompat)l0("perfmon_service");

    refreshIntervalPreference = (EditTextPreference)l0("perfmon_refresh_interval");

    showCpusSwitch = (SwitchPreferenceCompat)l0("perfmon_show_cpus");
    showGpusSwitch = (SwitchPreferenceCompat)l0("perfmon_show_gpus");
    showRamSwitch = (SwitchPreferenceCompat)l0("perfmon_show_ram");

    showCpusLoadSwitch = (SwitchPreferenceCompat)l0("perfmon_show_cpus_load");
    showCpusFreqSwitch = (SwitchPreferenceCompat)l0("perfmon_show_cpus_freq");
    showFpsSwitch = (SwitchPreferenceCompat)l0("perfmon_show_fps");

    opacityPreference = (SeekBarPreference)l0("opacity");

    widthPreference = (EditTextPreference)l0("perfmon_width_2");
    heightPreference = (EditTextPreference)l0("perfmon_height_2");

    defaultsPreference = (Preference)l0("perfmon_defaults");

    showOnlyClustersSwitch = (SwitchPreferenceCompat)l0("perfmon_show_only_clusters");

    // The default width "150" and height "275" are set in z, the same literals the static getters
    // fall back to.
    Objects.requireNonNull(PerfMonDefaults.getInstance());
    widthPreference.z = String.valueOf(150);
    Objects.requireNonNull(PerfMonDefaults.getInstance());
    heightPreference.z = String.valueOf(275);

    // B receives the parsed and reformatted value, so a stored "0150" is written back as "150".
    widthPreference.B(String.valueOf(getSavedWidth()));
    heightPreference.B(String.valueOf(getSavedHeight()));

    // Each text entry gets a pair of PreferenceListener instances, one via x and one in a0,
    // numbered 9 to 14 in pairs.
    refreshIntervalPreference.x(
        new PreferenceListener(9));

    refreshIntervalPreference.a0 =
        new PreferenceListener(10);

    widthPreference.x(
        new PreferenceListener(11));

    widthPreference.a0 =
        new PreferenceListener(12);

    heightPreference.x(
        new PreferenceListener(13));

    heightPreference.a0 =
        new PreferenceListener(14);


    // l is set only on the two entries whose keys e handles.
    serviceSwitch.l = this;

    defaultsPreference.l = this;

    // Each preference given k = this has a key that b handles; defaultsPreference is not among
    // them.
    serviceSwitch.k = this;

    showCpusSwitch.k = this;

    showGpusSwitch.k = this;

    showRamSwitch.k = this;

    showCpusLoadSwitch.k = this;

    showCpusFreqSwitch.k = this;

    refreshIntervalPreference.k = this;

    showFpsSwitch.k = this;

    opacityPreference.k = this;

    widthPreference.k = this;

    heightPreference.k = this;

    showOnlyClustersSwitch.k = this;
  }

  @Override
  public final boolean b(Preference preference, Object newValue) {
    String key = preference.r;
    if (key.equals("perfmon_service")) {
      // Without overlay permission, a change to the service switch is rejected with false and
      // nothing else happens.
      boolean canDrawOverlays = Settings.canDrawOverlays(this.l());

      if (canDrawOverlays) {
        boolean enable = (boolean)newValue;

        defaultsPreference.u(enable);
        opacityPreference.u(enable);

        refreshIntervalPreference.u(enable);

        widthPreference.u(enable);
        heightPreference.u(enable);

        showCpusSwitch.u(enable);
        showGpusSwitch.u(enable);
        showRamSwitch.u(enable);
        showFpsSwitch.u(enable);

        showCpusFreqSwitch.u(showCpusSwitch.g());
        showCpusLoadSwitch.u(showCpusSwitch.g());
        showOnlyClustersSwitch.u(showCpusSwitch.g());

        // Turning the service off stops PerfMon and returns true. Turning it on starts it with a
        // null key only when canStart accepts the activity from Y(); otherwise the change returns
        // false even though the entries were already enabled.
        if (!enable) {
          Context context = this.l();
          context.stopService(new Intent(context, PerfMon.class));
          return true;
        }

        ServiceUtils helper = ServiceUtils.getInstance();
        androidx.appcompat.app.l_2 activity = Y();

        if (helper.canStart(activity)) {
          ServiceUtils.getInstance()
              .startPerfMon(
                  this.l(),
                  null);
          return true;
        }
      }

      return false;
    } else if (key.equals("perfmon_show_cpus")) {
      // After this branch the method falls through to the final return true.
      boolean bShow = (boolean)newValue;
      showCpusFreqSwitch.u(bShow);
      showCpusLoadSwitch.u(bShow);
      showOnlyClustersSwitch.u(bShow);

      ServiceUtils.getInstance()
          .startPerfMon(
              this.l(),
              key);

    } else {
      if (key.equals("perfmon_refresh_interval")) {
        String s = (String)newValue;
        // parseInt throws on text that is not numeric. For example, "50" is below 100, so a toast
        // is shown and the change rejected; "100" passes and the service restarts with this key.
        int interval = Integer.parseInt(s);

        if (interval < 100) {
          Toast.makeText(
              App.context,
              App.context.getString(R.string.cant_refresh_faster),
              Toast.LENGTH_SHORT
          ).show();

          return false;
        }

        ServiceUtils.getInstance()
            .startPerfMon(
                this.l(),
                key);

        return true;
      } else if (key.equals("perfmon_show_gpus")
          || key.equals("perfmon_show_ram")
          || key.equals("perfmon_show_cpus_freq")
          || key.equals("perfmon_show_cpus_load")
          || key.equals("perfmon_show_fps")
          || key.equals("opacity")
          || key.equals("perfmon_width_2")
          || key.equals("perfmon_height_2")
          || key.equals("perfmon_show_only_clusters")) {
        // Each listed key forwards the change to startPerfMon. A key not listed returns true
        // without restarting anything.
        ServiceUtils.getInstance()
            .startPerfMon(
                this.l(),
                key);

        return true;
      }
    }

    return true;
  }

}
