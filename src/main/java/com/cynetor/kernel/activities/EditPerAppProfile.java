/*
 * Applies the app theme, shows the profile name in the toolbar with an up arrow, and places a
 * NewPerAppProfile fragment, given the same name, in the container.
 */
package com.cynetor.kernel.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.fragments.NewPerAppProfile;
import com.cynetor.kernel.utils.ThemeUtils;

/**
 * Hosts NewPerAppProfile for an existing profile, passed as "profile_name". The fragment finds
 * the save button by the fab id in this layout.
 */
public class EditPerAppProfile extends AppCompatActivity {

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views are built with it.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_per_app_profile);
        ButterKnife.bind(this);

        // This is null when the starting intent has no profile_name extra, and the title and the
        // fragment then both receive null.
        String profileName = getIntent().getStringExtra("profile_name");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(profileName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            NewPerAppProfile fragment = new NewPerAppProfile();
            Bundle args = new Bundle();
            args.putString("profile_name", profileName);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
