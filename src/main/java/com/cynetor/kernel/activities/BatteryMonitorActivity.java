/*
 * Inflates activity_battery_monitor and keeps its scroll view in a public field.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynetor.kernel.R;

/**
 * The screen the battery widgets open. The tree shows only its scroll view (its binding); the newer battery
 * monitor that it held is not in the tree, so the view stays empty.
 */
public class BatteryMonitorActivity extends AppCompatActivity {

    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_monitor);
        // This must come after setContentView, and it yields null if the layout has no scroll_view
        // id.
        scrollView = findViewById(R.id.scroll_view);
    }
}
