/*
 * Shows the device's color profiles as a full-screen list. onCreate binds the views, loads the
 * device's ColorSettings, fills an ArrayAdapter with the profiles and hands taps to
 * ProfileClickListener. onDestroy releases the bound views.
 */
package com.cynetor.kernel;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.settings.ColorSettings;

public class ColorControl$ColorProfiles extends Activity {

    @InjectView(android.R.id.list)
    protected ListView mListView;

    @InjectView(android.R.id.text1)
    protected TextView tvTitle;

    ColorSettings settings;
    private ArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dialog_color_profiles);
        // This must follow setContentView, since the lookup searches the layout that was just
        // inflated.
        ButterKnife.inject(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        settings = new ColorSettings().getDeviceSettings();
        tvTitle.setText(R.string.color_profiles_title);

        if (mListView != null) {
            adapter = new ArrayAdapter(this,
                    R.layout.list_dialog_item_layout);
            // Each profile becomes one row built from list_dialog_item_layout; an empty profile
            // list just leaves the list blank.
            adapter.addAll(settings.getColorProfiles());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new ProfileClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
