package com.cynetor.kernel.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

import java.util.Locale;

public class PerformanceProfiles$PerformanceProfileReceiver extends BroadcastReceiver {

  // Maps the received profile action to its index and applies it as a system property
  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    // An action matching no profile string falls through to 1.
    int value = 1;
    // A null action does nothing: no setprop and no pref write.
    if (action != null) {
      if ( action.equals(context.getString(R.string.perf_profile_power_saving)) ) {
        value = 0;
      } else if ( action.equals(context.getString(R.string.perf_profile_balance)) ) {
        value = 1;
      } else if ( action.equals(context.getString(R.string.perf_profile_performance)) ) {
        value = 2;
      }
      int finalValue = value;
      // Locale.US keeps %d as ASCII digits whatever the device locale is. Example: performance
      // gives "setprop fku.perf.profile 2".
      ShellUtils.runCommands(String.format(Locale.US, "setprop %s %d", "fku.perf.profile", finalValue));
      // Persists the same value under the same key as the property.
      App.prefs.edit().putInt("fku.perf.profile", value).apply();
    }

  }
}
