/*
 * Hosts the support screen. It applies the theme, sets up the toolbar as the action bar with an up
 * arrow, colours the status bar on Lollipop and later, and removes the list's dividers. The up
 * arrow finishes the activity, and the bound views are released in onDestroy.
 */
package com.cynetor.kernel.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ThemeUtils;

public class SupportActivity extends AppCompatActivity {

    @Bind(R.id.my_toolbar)
    protected Toolbar mToolbar;

    @Bind(android.R.id.list)
    protected ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be applied before super.onCreate, and ButterKnife.bind must follow
        // setContentView so that the views exist.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.colorPrimaryDark));
        // A divider height of 0 hides the lines between list rows.
        mListView.setDividerHeight(0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so the action bar gets no items besides the up
        // arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
