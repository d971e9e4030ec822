package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.cynetor.kernel.R;

/**
 * The screen the battery widgets open: the battery monitor in a scroll view.
 */
public class BatteryMonitorActivity extends AppCompatActivity {

    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_monitor);
        scrollView = findViewById(R.id.scroll_view);
    }
}
