/*
 * Activity for RGB calibration. It loads a red, green and blue triple from colors.readProfile(),
 * clamps each value to getMaxValue(), and shows it both as text and as SeekBar progress. Edits go
 * to RgbTextWatcher and drags go to RgbSeekBarListener. It also raises window brightness to full
 * when the max_brightness_for_calibration preference is on, and the switch reflects that
 * preference.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.List;

public class ColorControl$RgbCalibration
  extends AppCompatActivity
{
  @Bind({R.id.edit_blue})
  protected EditText mBlue;
  @Bind({R.id.edit_green})
  protected EditText mGreen;
  @Bind({R.id.edit_red})
  protected EditText mRed;
  @Bind({R.id.max_brightness_for_calibration})
  protected SwitchCompat maxBrightnessSwitch;
  AbstractColors colors;
  /**
   * After clamping in onCreate, entries 0, 1 and 2 hold red, green and blue.
   */
  List values;
  @Bind({R.id.seekbar_blue})
  protected SeekBar sBlue;
  @Bind({R.id.seekbar_green})
  protected SeekBar sGreen;
  @Bind({R.id.seekbar_red})
  protected SeekBar sRed;
  private SeekBar.OnSeekBarChangeListener seekBarListener = new RgbSeekBarListener(this);
  private TextWatcher textWatcher = new RgbTextWatcher(this);
  
  public void onCreate(Bundle savedInstanceState)
  {
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_rgb_calibration);
    ButterKnife.bind(this);
    this.colors = App.device.getColorsInstance();
    this.values = this.colors.readProfile();
    // Clamp each channel to the maximum value
    this.values.set(0, String.valueOf(Math.min(this.colors.getMaxValue(), Integer.valueOf((String)this.values.get(0)).intValue())));
    this.values.set(1, String.valueOf(Math.min(this.colors.getMaxValue(), Integer.valueOf((String)this.values.get(1)).intValue())));
    this.values.set(2, String.valueOf(Math.min(this.colors.getMaxValue(), Integer.valueOf((String)this.values.get(2)).intValue())));
    // The fields show the clamped strings: with getMaxValue() at 255, a stored red of "300"
    // becomes "255" both in values and in mRed.
    this.mRed.setText((String)this.values.get(0));
    this.mGreen.setText((String)this.values.get(1));
    this.mBlue.setText((String)this.values.get(2));
    // Watchers are added after setText so the initial fill does not trigger RgbTextWatcher.
    this.mRed.addTextChangedListener(this.textWatcher);
    this.mGreen.addTextChangedListener(this.textWatcher);
    this.mBlue.addTextChangedListener(this.textWatcher);
    // Progress is the channel value itself; the listener ignores values below the minimum.
    this.sRed.setMax(this.colors.getMaxValue());
    this.sGreen.setMax(this.colors.getMaxValue());
    this.sBlue.setMax(this.colors.getMaxValue());
    // setMax runs first because SeekBar clamps progress to its current max.
    this.sRed.setProgress(Integer.parseInt((String)this.values.get(0)));
    this.sGreen.setProgress(Integer.parseInt((String)this.values.get(1)));
    this.sBlue.setProgress(Integer.parseInt((String)this.values.get(2)));
    // As with the text fields, the shared listener is attached only once progress holds the loaded
    // value.
    this.sRed.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreen.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlue.setOnSeekBarChangeListener(this.seekBarListener);
    // Defaults to true when the preference has never been written.
    boolean isChecked = App.prefs.getBoolean("max_brightness_for_calibration", true);
    // This only raises brightness; when the preference is off, the window brightness is left
    // untouched here.
    if (isChecked)
    {
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      layoutParams.screenBrightness = 1.0F;
      getWindow().setAttributes(layoutParams);
    }
    // The switch is set before its listener is attached, so restoring its state does not fire
    // MaxBrightnessCheckListener.
    this.maxBrightnessSwitch.setChecked(isChecked);
    this.maxBrightnessSwitch.setOnCheckedChangeListener(new MaxBrightnessCheckListener(this));
  }
  
  protected void onDestroy()
  {
    ButterKnife.unbind(this);
    super.onDestroy();
  }
}
