/*
 * Shows the screen built from the activity_manual_flasher_dialog layout and makes its toolbar the
 * action bar.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;

public class ManualFlasherDialog extends AppCompatActivity {

    @BindView(R.id.my_toolbar) protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_flasher_dialog);
        // Binding must follow setContentView, because the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }
}
