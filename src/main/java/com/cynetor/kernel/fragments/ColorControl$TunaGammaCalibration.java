/*
 * Gamma calibration activity for Tuna that reuses the RGB calibration layout. It shows three
 * values from colors.getValues() as text and as SeekBar positions shifted up by 30. One
 * TunaSeekBarListener serves all three bars, and the window is set to full brightness.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.List;

public class ColorControl$TunaGammaCalibration
  extends Activity
{
  AbstractColors colors;
  private SeekBar.OnSeekBarChangeListener seekBarListener = new TunaSeekBarListener(this);
  List values;
  @Bind({R.id.edit_blue})
  protected EditText mBlue;
  @Bind({R.id.edit_green})
  protected EditText mGreen;
  @Bind({R.id.edit_red})
  protected EditText mRed;
  @Bind({R.id.seekbar_blue})
  protected SeekBar sBlue;
  @Bind({R.id.seekbar_green})
  protected SeekBar sGreen;
  @Bind({R.id.seekbar_red})
  protected SeekBar sRed;
  @Bind({16908310})
  protected TextView tvDialogTitle;
  
  public void onCreate(Bundle savedInstanceState)
  {
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_rgb_calibration);
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, 17170445)));
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.screenBrightness = 1.0F;
    getWindow().setAttributes(layoutParams);
    // The layout's title is overwritten with the gamma calibration string.
    this.tvDialogTitle.setText(R.string.gamma_calibration_title);
    this.colors = App.device.getColorsInstance();
    this.values = this.colors.getValues();
    // The text fields show the raw stored strings, with no offset and no text watcher attached.
    this.mRed.setText((String)this.values.get(0));
    this.mGreen.setText((String)this.values.get(1));
    this.mBlue.setText((String)this.values.get(2));
    // Max is set before progress so the shifted value is not clamped to SeekBar's starting max of
    // 100.
    this.sRed.setMax(this.colors.getDefaultValue());
    this.sGreen.setMax(this.colors.getDefaultValue());
    this.sBlue.setMax(this.colors.getDefaultValue());
    // Progress is the stored value plus 30: a stored "-10" gives 20 and a stored "0" gives 30. A
    // sum above getDefaultValue() is clamped to that max.
    this.sRed.setProgress(Integer.parseInt((String)this.values.get(0)) + 30);
    this.sGreen.setProgress(Integer.parseInt((String)this.values.get(1)) + 30);
    this.sBlue.setProgress(Integer.parseInt((String)this.values.get(2)) + 30);
    // Attached after progress is set, so the initial positions do not reach the listener.
    this.sRed.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreen.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlue.setOnSeekBarChangeListener(this.seekBarListener);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
