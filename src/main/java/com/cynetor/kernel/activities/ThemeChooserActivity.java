/*
 * Binds the two buttons through ThemeChooserActivity$$ViewBinder after setContentView and unbinds
 * them in onDestroy. Both click handlers end by finishing the activity.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cynetor.kernel.R;

/**
 * Shown instead of the theme list while the dark theme is not bought: it explains that the theme
 * comes with a donation and offers the donation screen.
 */
public class ThemeChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_chooser);
        ButterKnife.bind(this);
    }

    /**
     * The activity finishes after opening the donation screen, so going back from there skips this
     * prompt.
     */
    public void onPositiveClick() {
        startActivity(new Intent(this, InAppPurchasesActivity.class));
        finish();
    }

    public void onNegativeClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
