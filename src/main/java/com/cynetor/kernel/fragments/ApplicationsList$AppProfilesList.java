/*
 * A dialog-style activity that lists profile names and records the tapped one as the profile for
 * one package. On a first start, onCreate takes the package name and list from the launching
 * intent; after recreation it takes them from saved state. It then shows the names in a ListView.
 * Picking an item writes that name into a file named after the package under per-app_profiles in
 * the app's data directory, passes a LabelHolder for the package to pluginManager.c, and closes.
 * The text2 button passes a Marker to c instead and closes.
 */
package com.cynetor.kernel.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.LabelHolder;
import com.cynetor.kernel.model.Marker;
import com.cynetor.kernel.utils.ThemeUtils;

import org.apache.commons.io.FileUtils;

import icepick.Icepick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ApplicationsList$AppProfilesList extends Activity implements AdapterView.OnItemClickListener {

  protected String packageName;

  protected ArrayList<String> profiles;

  @Bind(android.R.id.list) protected ListView listView;

  @Bind(android.R.id.text1) protected TextView title;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so the theme is in place before the content view is set.
    ThemeUtils.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profiles_list_dialog_layout);
    ButterKnife.bind(this);
    Icepick.restoreInstanceState(this, savedInstanceState);

    getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, android.R.color.transparent)));

    // After recreation, Icepick has already filled both fields from the bundle, so the intent is
    // read only on a first start.
    if(savedInstanceState == null) {
      packageName = getIntent().getStringExtra("packageName");
      profiles = getIntent().getStringArrayListExtra("profiles");
    }

    title.setText(R.string.apply_profile);

    listView.setAdapter(new ArrayAdapter(this, R.layout.list_dialog_item_layout, profiles));
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String dataDir = getApplicationInfo().dataDir;

    // The per-app profile file holds the name of the chosen profile
    File file = new File(dataDir + "/per-app_profiles/" + packageName);

    try {
      FileUtils.writeStringToFile(file, profiles.get(position), "UTF-8");
    } catch (IOException ignored) {}

    App.pluginManager.c(new LabelHolder(packageName));

    finish();
  }

  @OnClick(android.R.id.text2) protected void onNewProfileClick() {
    App.pluginManager.c(new Marker());

    finish();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Paired with the Icepick.restoreInstanceState call in onCreate, which runs with the same bundle.
    Icepick.saveInstanceState(this, savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Clears the bound view fields before the activity is torn down.
    ButterKnife.unbind(this);
    super.onDestroy();
  }
}
