/*
 * Registers for light readings when created and reacts to each one. While the screen is on, it
 * compares the lux value with the threshold and writes 1 or 0 to the panel's hbm file through the
 * root shell, but only when the value differs from the last write. hbmValue is the only state: it
 * avoids repeated shell calls and tells onDestroy whether high brightness must be switched off.
 * Without a light sensor, the service keeps running but never writes.
 */
package com.cynetor.kernel.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellUtils;

/**
 * Turns the panel's high brightness mode on while the ambient light is at or above the
 * hbm_threshold preference (lux), and off below it.
 */
public class AmbientLightSensorService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private PowerManager powerManager;

    /**
     * The value last written to the hbm file, null until the first write.
     */
    private String hbmValue;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Devices without a light sensor get no listener, and hbm is never touched.
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it, and onCreate registers the
        // listener again.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // isInteractive exists from API 20; older releases use isScreenOn.
        boolean screenIsOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH
                ? powerManager.isInteractive() : powerManager.isScreenOn();
        // Readings are ignored while the screen is off, so hbm keeps whatever value it had when
        // the screen went off.
        if (!screenIsOn) return;

        int threshold;
        try {
            // The preference is read on every reading, so a changed threshold applies at the next
            // one; a value such as "abc" falls back to the default.
            threshold = Integer.parseInt(App.prefs.getString("hbm_threshold",
                    getString(R.string.hbm_threshold_default)));
        } catch (NumberFormatException e) {
            threshold = Integer.parseInt(getString(R.string.hbm_threshold_default));
        }

        // With a threshold of 5000, a reading of 5000 gives "1" and 4999 gives "0".
        String value = event.values[0] >= threshold ? "1" : "0";
        // hbmValue is null at the start, so the first reading with the screen on always writes.
        if (!value.equals(hbmValue)) {
            writeHbm(value);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void writeHbm(String value) {
        ShellUtils.runCommands(getString(R.string.echo,
                App.device.getColorsInstance().getHbmFile().getAbsolutePath(), value));
        hbmValue = value;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops readings from arriving during or after the final write.
        sensorManager.unregisterListener(this);
        // Leaves the panel as this service found it when it had switched high brightness on.
        if ("1".equals(hbmValue)) {
            writeHbm("0");
        }

        super.onDestroy();
    }
}
