/*
 * Shows a new kernel's changelog on its own screen, under a toolbar that offers a donate entry and
 * an up arrow. onCreate sets the layout, binds the views and copies the new kernel and version
 * extras from the launching intent into static fields. onPostCreate then posts a runnable that
 * opens the changelog dialog 400 ms later with those views and the version. Leaving by back or up
 * plays the slide animations.
 */
package com.cynetor.kernel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.in_app_billing.InAppPurchaseActivityDialog;
import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.utils.ThemeUtils;

public class KernelDownload extends android.support.v7.app.e {

    /**
     * Static, so the latest launch's values are seen by every instance; both come from intent
     * extras and are null when an extra is absent.
     */
    static String newKernel;
    static String kernelVersion;

    /**
     * The changelog dialog posted in onPostCreate; onDestroy takes it back if it has not run yet.
     */
    private Runnable changelogDialog;

    @InjectView(R.id.my_toolbar)
    protected Toolbar mToolbar;

    @InjectView(R.id.changelog_layout)
    protected FrameLayout mChangelogLayout;

    @InjectView(android.R.id.background)
    protected View mBackgroundView;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        changelogDialog = new Runnable() {
            @Override
            public void run() {
                ChangelogDialog.newInstance(KernelDownload.this, mChangelogLayout, mBackgroundView, kernelVersion);
            }
        };
        // Runs 400 ms after onPostCreate, by which time onCreate has filled kernelVersion and the
        // injected views.
        App.getHandler().postDelayed(changelogDialog, 400);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kernel_download);
        ButterKnife.inject(this);


        // The status bar uses the darker 800 shade on Lollipop and later, and the toolbar's 700
        // shade otherwise.
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.color.cyan_800 : R.color.cyan_700;

        // The injected toolbar must be set as the support action bar before getSupportActionBar
        // can return it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().a(true);

        mToolbar.setBackgroundColor(getResources().getColor(R.color.cyan_700));
        ViewCompat.setElevation(mToolbar, 0f);

        ActivityThemer.setStatusBarColor(this, getResources().getColor(color));

        ViewCompat.setElevation(mBackgroundView, ThemeUtils.dpToPx(3f));

        newKernel = getIntent().getStringExtra("new_kernel");
        kernelVersion = getIntent().getStringExtra("kernel_version");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the transition applies to the finish that super starts.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean handled = true;

        // handled stays true for the two items handled here; any other id gets the superclass's
        // answer.
        switch (item.getItemId()) {
            case R.id.donate:
                Intent intent = new Intent(this, InAppPurchaseActivityDialog.class);
                startActivity(intent);
                break;
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    ListView listView;


    @Override
    protected void onDestroy() {
        // Bindings are cleared before the activity tears down, and a dialog still waiting would
        // find them gone.
        App.getHandler().removeCallbacks(changelogDialog);
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
