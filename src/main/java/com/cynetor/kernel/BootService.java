package com.cynetor.kernel;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.cynetor.kernel.LayoutUtils.StringUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.perappmodes.PerAppModesService;

import java.io.File;
import java.util.Map;

/**
 * Runs once per start: restores saved kernel values, may start the per-app modes service, then
 * stops itself.
 */
public class BootService extends Service {

    /* How this works:
     *
     * 1. Iterate through the values saved in the shared preferences and
     *    write them back to the kernel.
     * 2. Start the PerAppModes service if it isn't running and isn't disabled.
     * 3. Stop this service.
     */

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Preference keys double as targets: each one is either a file path or the sysctl name of
        // the TCP congestion control setting.
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(BootService.this);

        // Even when restoring throws, the finally block still starts the per-app modes service.
        try {
            // Iterate through the entries in sharedprefs
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {

                // If the file still exists or if it's the TCP congestion
                // control parameter then put the value back
                if (new File(entry.getKey()).exists() ||
                        entry.getKey().equals("net.ipv4.tcp_congestion_control")) {
                    // Check if it's a sysctl param or a file write
                    if (StringUtils.areEqual(entry.getKey(),
                            "net.ipv4.tcp_congestion_control")) {
                        // The sysctl key is not a file path, so it goes through sysctl -w as
                        // "key=value" instead of an echo redirect.
                        ShellUtils.run(new String[]{"/data/data/com.cynetor.kernel/busybox sysctl -w "
                                + entry.getKey() + "=" + entry.getValue().toString()});
                    } else if (entry.getKey().equals("/sys/devices/system/cpu/cpu0"
                            + "/cpufreq/scaling_max_freq")
                            || entry.getKey().equals("/sys/devices/system/cpu/cpu0/"
                            + "cpufreq/scaling_min_freq")
                            || entry.getKey().equals("/sys/devices/system/cpu/cpu0/"
                            + "cpufreq/scaling_governor")) {
                        // The three cpu0 cpufreq entries go through writeCpuValue instead of a
                        // plain echo.
                        ShellUtils.writeCpuValue(entry.getKey(), entry.getValue().toString());
                    } else {
                        // Any other existing path gets the stored value written by a shell echo
                        // redirect.
                        ShellUtils.run(new String[]{"echo "
                                + entry.getValue().toString() + " > " + entry.getKey()});
                    }
                }
            }
        } catch (Exception exc) {
            // Restoring stops at the first failure
        } finally {
            // If the service isn't running and we will be
            // using the modes service
            if (!ShellUtils.isServiceRunning(BootService.this,
                    "com.cynetor.kernel.PerAppModesService") &&
                    !prefs.getBoolean("disable_per_app_modes_service", false)) {
                // Start the service
                Intent service = new Intent(BootService.this,
                        new PerAppModesService(BootService.this).getClass());
                startService(service);
            }
        }

        // This runs after the finally block, so it happens whether or not restoring failed.
        if (prefs.getBoolean("cpu_temp_notification", false)) {
            SettingsFragment.setCpuTempNotification(BootService.this,
                true);
        }

        // Stop the service
        stopSelf();

        // If the process is killed, the system does not recreate this service without a new start
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; this is a started service only.
        return null;
    }
}
