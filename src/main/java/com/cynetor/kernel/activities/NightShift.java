/*
 * Provides the screen that controls a display colour-temperature shift, either switched on by hand
 * or run on a schedule. Its state lives in NightShiftPrefs: this screen reads that state in
 * onResume and writes it from the switches, the temperature seek bar and a pair of chained time
 * pickers. While the shift is active, moving the seek bar sends temperature commands through the
 * kernel shell at once. Schedule changes are passed to NightShiftService. A shared-preference
 * listener, registered only between onResume and onPause, keeps the manual switch in step when the
 * active flag is changed elsewhere.
 */
package com.cynetor.kernel.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.core.KernelController;
import com.cynetor.kernel.utils.DisplayTemperature;
import com.cynetor.kernel.utils.ThemeUtils;
import com.cynetor.kernel.utils.NightShiftPrefs;
import com.cynetor.kernel.services.nightshift.NightShiftService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import l3.NightShiftMode;

/**
 * Implements the preference listener so that outside changes to the active flag reach the manual
 * switch while the screen is visible.
 */
public class NightShift extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.my_toolbar) protected Toolbar toolbar;
    @BindView(R.id.temp_seekbar) protected View mTempSeekbar;
    @BindView(R.id.from) protected TextView clockFrom;
    @BindView(R.id.to) protected TextView clockTo;
    @BindView(R.id.night_shift_switch) protected SwitchCompat nightShiftSwitch;
    @BindView(R.id.manual_night_shift) protected SwitchCompat manualNightShift;
    /**
     * Found inside the mTempSeekbar container in onCreate, not bound by id like the fields above.
     */
    protected SeekBar tempSeekBar;
    protected View tempValueView;
    private TimePickerDialog fromPicker;
    private TimePickerDialog toPicker;

    private DateFormat timeFormat;

    /**
     * Static so onSharedPreferenceChanged can reattach the same instance after it changes the
     * switch in code.
     */
    private static CompoundButton.OnCheckedChangeListener manualSwitchListener =
        new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Returns early when the stored flag already matches, so a repeated check event writes
        // nothing and does not restore the display twice.
        if (NightShiftPrefs.getSettings().isActive() == isChecked) return;
        NightShiftPrefs.getSettings().setActive(isChecked);

        // Turning the shift off also calls restoreDisplay, while turning it on only stores the
        // flag.
        if (!isChecked) {
          NightShiftPrefs.restoreDisplay();
        }
      }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_shift);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                ContextCompat.getColor(App.context, R.color.colorPrimaryDark));
        }

        // Times of day are formatted in UTC so no zone offset is applied
        timeFormat = android.text.format.DateFormat.getTimeFormat(App.context);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The seek bar and its value view are children of this container, looked up by the
        // framework ids progress and icon1.
        mTempSeekbar.setVisibility(View.VISIBLE);
        tempSeekBar = ButterKnife.findById(mTempSeekbar, android.R.id.progress);
        tempValueView = ButterKnife.findById(mTempSeekbar, android.R.id.icon1);
        tempValueView.setTag("night_shift_value");
        // The stored temperature is set before the listener is attached, so loading it does not
        // run any shell commands.
        tempSeekBar.setProgress(NightShiftPrefs.getTemperature());
        tempSeekBar.setMax(32);
        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            List<String> values;
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Changes are applied live only while the shift is active; otherwise moving the bar
            // has no effect until onStopTrackingTouch saves it.
            if(NightShiftPrefs.getSettings().isActive()) {
                values = NightShiftPrefs.getTemperatureCommands(progress);
                KernelController.getInstance().getShell().run(values);
              // Re-apply the window attributes so the screen is redrawn
              getWindow().setAttributes(getWindow().getAttributes());
            }
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {
          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            // Saves only when the drag ends, so the values sent during the drag are applied but
            // not stored.
            NightShiftPrefs.setTemperature(seekBar.getProgress());
          }
        });
    }

    /**
     * Builds a Calendar in the formatter's UTC zone with the stored hour and minute and zero
     * seconds, so the displayed time equals the stored one: hour 22, minute 30 shows as "22:30",
     * or as "10:30 PM" when the locale uses a 12-hour clock. The date part is ignored.
     */
    private String formatTime(NightShiftMode time) {
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeZone(timeFormat.getTimeZone());
        midnight.set(Calendar.HOUR_OF_DAY, time.hour);
        midnight.set(Calendar.MINUTE, time.minute);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return timeFormat.format(midnight.getTime());
    }

    /**
     * Opens the start-time picker, and its callback then opens the end-time picker, so one tap
     * edits both ends of the schedule in order. Both pickers open on the stored times and follow
     * the system 24-hour setting.
     */
    @OnClick(R.id.time_picker) protected void onTimerPickerClick(View v) {
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(App.context);
        final NightShiftMode fromTime = NightShiftPrefs.getSettings().getStartTime();
        final NightShiftMode toTime = NightShiftPrefs.getSettings().getEndTime();
        // toPicker is built first because the start-time callback calls toPicker.show().
        toPicker = new TimePickerDialog(
                v.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                NightShiftMode time = new NightShiftMode(hour, minute);
                NightShiftPrefs.getSettings().setEndTime(time);
                // The service is told about the change only while the schedule is on; the new time
                // is stored either way.
                if (NightShiftPrefs.getSettings().isScheduled()) {
                    Intent intent = new Intent(App.context,
                            NightShiftService.class);
                    intent.putExtra(NightShiftService.START_APPLY_ACTION,
                            16679);
                    startService(intent);
                }
                clockTo.setText(formatTime(time));
            }
        }, toTime.hour, toTime.minute, is24Hour);
        fromPicker = new TimePickerDialog(
                v.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                NightShiftMode time = new NightShiftMode(hour, minute);
                NightShiftPrefs.getSettings().setStartTime(time);
                if (NightShiftPrefs.getSettings().isScheduled()) {
                    Intent intent = new Intent(App.context,
                            NightShiftService.class);
                    intent.putExtra(NightShiftService.START_APPLY_ACTION,
                            16678);
                    startService(intent);
                }
                clockFrom.setText(formatTime(time));
                toPicker.show();
            }
        }, fromTime.hour, fromTime.minute, is24Hour);
        fromPicker.show();
    }

    /**
     * The listener is attached, so setProgress(16) also applies the value at once when the shift
     * is active; it is then stored.
     */
    @OnClick(R.id.restore_to_defaults) protected void onRestoreToDefaultsClick() {
        tempSeekBar.setProgress(16);
        NightShiftPrefs.setTemperature(tempSeekBar.getProgress());
    }

    private void applyNightShift(boolean activate) {
        if (activate) {
            DisplayTemperature.start();
        } else {
            DisplayTemperature.stop();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Other preference keys are ignored.
        if (s.equals("night_shift_active")) {
            boolean active = sharedPreferences.getBoolean(s, false);
            // The listener is detached while the switch is set in code, so the change is not
            // written back to the preferences.
            manualNightShift.setOnCheckedChangeListener(null);
            manualNightShift.setChecked(active);
            manualNightShift.setOnCheckedChangeListener(manualSwitchListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any item not listed here is passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchasesActivity.class));
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitle(R.string.night_shift);

        // Both switches are set from the stored state before their listeners are attached below.
        nightShiftSwitch.setChecked(NightShiftPrefs.getSettings().isScheduled());
        manualNightShift.setChecked(NightShiftPrefs.getSettings().isActive());

        nightShiftSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // Stores the schedule flag and also starts or stops DisplayTemperature to match.
                NightShiftPrefs.getSettings().setScheduled(isChecked);
                applyNightShift(isChecked);
            }
        });
        manualNightShift.setOnCheckedChangeListener(manualSwitchListener);

        clockFrom.setText(formatTime(NightShiftPrefs.getSettings().getStartTime()));
        clockTo.setText(formatTime(NightShiftPrefs.getSettings().getEndTime()));

        // Paired with the unregister in onPause, so preference changes reach this screen only
        // while it is in the foreground.
        App.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any picker still open, so no dialog outlives the activity's window.
        if (fromPicker != null && fromPicker.isShowing()) {
            fromPicker.dismiss();
        }

        if (toPicker != null && toPicker.isShowing()) {
            toPicker.dismiss();
        }
        super.onDestroy();
    }
}
