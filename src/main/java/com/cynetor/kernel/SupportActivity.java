/*
 * Shows the support screen. onCreate sets the activity_support layout, injects the toolbar and
 * list through ButterKnife, and makes the toolbar the action bar with an up button. It then colors
 * the toolbar and status bar by API level and removes the list dividers. The options menu closes
 * the screen on up and opens the donate dialog. The injected views are cleared in onDestroy before
 * the superclass runs.
 */
package com.cynetor.kernel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.in_app_billing.InAppPurchaseActivityDialog;

public class SupportActivity extends android.support.v7.app.e {

    @InjectView(R.id.my_toolbar)
    protected Toolbar mToolbar;
    @InjectView(android.R.id.list)
    protected ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.inject(this);

        // On API 21 (Lollipop) and later the status bar uses grey_1000_b; older versions use
        // grey_900, matching the toolbar.
        int statusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.color.grey_1000_b : R.color.grey_900;

        // Use the toolbar as the action bar, with the up button shown
        a(mToolbar);
        g().a(true);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.grey_900));
        ActivityThemer.setStatusBarColor(this, getResources().getColor(statusBarColor));

        // setPadding takes raw pixels, so the 22-pixel side inset is not scaled for screen
        // density. Top and bottom stay 0.
        mListView.setPadding(22, 0, 22, 0);
        mListView.setDividerHeight(0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchaseActivityDialog.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Home and donate return true so the event is consumed; other items were passed to the
        // superclass above.
        return true;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
