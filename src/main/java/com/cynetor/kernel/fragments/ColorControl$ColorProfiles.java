/*
 * Activity that fills a ListView with the profiles from the device's colors object and hands item
 * clicks to ProfileItemClickListener. The window is forced to full brightness while the activity
 * is open.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

public class ColorControl$ColorProfiles
  extends AppCompatActivity
{
  @Bind({16908298})
  protected ListView mListView;
  private ArrayAdapter adapter;
  AbstractColors colors;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // The theme is applied before super.onCreate and setContentView so the layout is inflated with
    // it.
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_color_profiles);
    ButterKnife.bind(this);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.screenBrightness = 1.0F;
    getWindow().setAttributes(layoutParams);
    this.colors = App.device.getColorsInstance();
    if (this.mListView != null)
    {
      // An ArrayAdapter built with only a layout ID needs that layout to be a TextView; each
      // profile object is shown by its toString().
      this.adapter = new ArrayAdapter(this, R.layout.list_dialog_item_layout);
      this.adapter.addAll(this.colors.listProfiles());
      this.mListView.setAdapter(this.adapter);
      this.mListView.setOnItemClickListener(new ProfileItemClickListener(this));
    }
  }
  
  protected void onDestroy()
  {
    ButterKnife.unbind(this);
    super.onDestroy();
  }
}
