/*
 * Activity for Mako gamma calibration. It reads fifteen string values from the device's colors
 * object, shows each on its own SeekBar, and gives all fifteen bars one MakoSeekBarListener.
 * Indices 0 to 11 hold red, green and blue in grays, mids, blacks, whites order; 12 is saturation,
 * 13 is contrast and 14 is brightness. Each bar is also tagged with the matching entry of
 * colors.getValue().
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.List;

public class ColorControl$MakoGammaCalibration
  extends Activity
{
  AbstractColors colors;
  /**
   * Built at field initialisation with this activity; the one instance serves all fifteen bars.
   */
  private SeekBar.OnSeekBarChangeListener seekBarListener = new MakoSeekBarListener(this);
  /**
   * Strings from colors.getValues(). There must be at least fifteen numeric entries, or onCreate
   * throws while setting progress.
   */
  private List values;
  @Bind({16908310})
  protected TextView tvDialogTitle;
  @Bind({R.id.seekbar_blue_blacks})
  protected SeekBar sBlueBlacks;
  @Bind({R.id.seekbar_blue_grays})
  protected SeekBar sBlueGrays;
  @Bind({R.id.seekbar_blue_mids})
  protected SeekBar sBlueMids;
  @Bind({R.id.seekbar_blue_whites})
  protected SeekBar sBlueWhites;
  @Bind({R.id.brightness})
  protected SeekBar sBrightness;
  @Bind({R.id.contrast})
  protected SeekBar sContrast;
  @Bind({R.id.seekbar_green_blacks})
  protected SeekBar sGreenBlacks;
  @Bind({R.id.seekbar_green_grays})
  protected SeekBar sGreenGrays;
  @Bind({R.id.seekbar_green_mids})
  protected SeekBar sGreenMids;
  @Bind({R.id.seekbar_green_whites})
  protected SeekBar sGreenWhites;
  @Bind({R.id.seekbar_red_blacks})
  protected SeekBar sRedBlacks;
  @Bind({R.id.seekbar_red_grays})
  protected SeekBar sRedGrays;
  @Bind({R.id.seekbar_red_mids})
  protected SeekBar sRedMids;
  @Bind({R.id.seekbar_red_whites})
  protected SeekBar sRedWhites;
  @Bind({R.id.saturation})
  protected SeekBar sSaturation;
  
  public void onCreate(Bundle bundle)
  {
    // The theme comes first, then super.onCreate and the layout, then ButterKnife.bind. The bound
    // fields are null until that bind runs, and everything below uses them.
    ThemeUtils.applyTheme(this);
    super.onCreate(bundle);
    setContentView(R.layout.dialog_mako_gamma_calibration);
    ButterKnife.bind(this);
    // Replaces the window background with a ColorDrawable of the colour resource passed by number.
    getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, 17170445)));
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // Overrides this window's brightness with a fixed fraction, lower than the 1.0F used by the
    // Tuna dialog and the profile list.
    layoutParams.screenBrightness = 0.39215687F;
    getWindow().setAttributes(layoutParams);
    this.tvDialogTitle.setText(R.string.gamma_calibration_title);
    this.colors = App.device.getColorsInstance();
    this.values = this.colors.getValues();
    // Every bar gets the same maximum, colors.getDefaultValue(), and it is set before any
    // progress. SeekBar clamps progress to its current max, which starts at 100, so with a default
    // of 255 a stored "200" set first would land at 100.
    this.sRedGrays.setMax(this.colors.getDefaultValue());
    this.sRedMids.setMax(this.colors.getDefaultValue());
    this.sRedBlacks.setMax(this.colors.getDefaultValue());
    this.sRedWhites.setMax(this.colors.getDefaultValue());
    this.sGreenGrays.setMax(this.colors.getDefaultValue());
    this.sGreenMids.setMax(this.colors.getDefaultValue());
    this.sGreenBlacks.setMax(this.colors.getDefaultValue());
    this.sGreenWhites.setMax(this.colors.getDefaultValue());
    this.sBlueGrays.setMax(this.colors.getDefaultValue());
    this.sBlueMids.setMax(this.colors.getDefaultValue());
    this.sBlueBlacks.setMax(this.colors.getDefaultValue());
    this.sBlueWhites.setMax(this.colors.getDefaultValue());
    this.sSaturation.setMax(this.colors.getDefaultValue());
    this.sContrast.setMax(this.colors.getDefaultValue());
    this.sBrightness.setMax(this.colors.getDefaultValue());
    // Progress is the parsed stored value itself, with no offset; Integer.parseInt throws on a
    // non-numeric entry.
    this.sRedGrays.setProgress(Integer.parseInt((String)this.values.get(0)));
    this.sRedMids.setProgress(Integer.parseInt((String)this.values.get(1)));
    this.sRedBlacks.setProgress(Integer.parseInt((String)this.values.get(2)));
    this.sRedWhites.setProgress(Integer.parseInt((String)this.values.get(3)));
    this.sGreenGrays.setProgress(Integer.parseInt((String)this.values.get(4)));
    this.sGreenMids.setProgress(Integer.parseInt((String)this.values.get(5)));
    this.sGreenBlacks.setProgress(Integer.parseInt((String)this.values.get(6)));
    this.sGreenWhites.setProgress(Integer.parseInt((String)this.values.get(7)));
    this.sBlueGrays.setProgress(Integer.parseInt((String)this.values.get(8)));
    this.sBlueMids.setProgress(Integer.parseInt((String)this.values.get(9)));
    this.sBlueBlacks.setProgress(Integer.parseInt((String)this.values.get(10)));
    this.sBlueWhites.setProgress(Integer.parseInt((String)this.values.get(11)));
    this.sSaturation.setProgress(Integer.parseInt((String)this.values.get(12)));
    this.sContrast.setProgress(Integer.parseInt((String)this.values.get(13)));
    this.sBrightness.setProgress(Integer.parseInt((String)this.values.get(14)));
    // Listeners are attached only after the initial progress is set, so loading the stored values
    // does not reach MakoSeekBarListener.
    this.sRedGrays.setOnSeekBarChangeListener(this.seekBarListener);
    this.sRedMids.setOnSeekBarChangeListener(this.seekBarListener);
    this.sRedBlacks.setOnSeekBarChangeListener(this.seekBarListener);
    this.sRedWhites.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreenGrays.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreenMids.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreenBlacks.setOnSeekBarChangeListener(this.seekBarListener);
    this.sGreenWhites.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlueGrays.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlueMids.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlueBlacks.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBlueWhites.setOnSeekBarChangeListener(this.seekBarListener);
    this.sSaturation.setOnSeekBarChangeListener(this.seekBarListener);
    this.sContrast.setOnSeekBarChangeListener(this.seekBarListener);
    this.sBrightness.setOnSeekBarChangeListener(this.seekBarListener);
    // getValue() is cast to a List and called again for each bar. The tag at index i matches that
    // bar's values index; for example, sContrast gets entry 13. Unlike ColorControl's gamma row,
    // this path does not accept a String from getValue().
    this.sRedGrays.setTag(((List)this.colors.getValue()).get(0));
    this.sRedMids.setTag(((List)this.colors.getValue()).get(1));
    this.sRedBlacks.setTag(((List)this.colors.getValue()).get(2));
    this.sRedWhites.setTag(((List)this.colors.getValue()).get(3));
    this.sGreenGrays.setTag(((List)this.colors.getValue()).get(4));
    this.sGreenMids.setTag(((List)this.colors.getValue()).get(5));
    this.sGreenBlacks.setTag(((List)this.colors.getValue()).get(6));
    this.sGreenWhites.setTag(((List)this.colors.getValue()).get(7));
    this.sBlueGrays.setTag(((List)this.colors.getValue()).get(8));
    this.sBlueMids.setTag(((List)this.colors.getValue()).get(9));
    this.sBlueBlacks.setTag(((List)this.colors.getValue()).get(10));
    this.sBlueWhites.setTag(((List)this.colors.getValue()).get(11));
    this.sSaturation.setTag(((List)this.colors.getValue()).get(12));
    this.sContrast.setTag(((List)this.colors.getValue()).get(13));
    this.sBrightness.setTag(((List)this.colors.getValue()).get(14));
  }
  
  /**
   * Unbinding clears all sixteen bound fields once the activity is destroyed.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    ButterKnife.unbind(this);
  }
}
