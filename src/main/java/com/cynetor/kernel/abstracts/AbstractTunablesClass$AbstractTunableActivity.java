/*
 * Base screen for the tunable activities, with a toolbar that offers up navigation and a list
 * view, both bound by ButterKnife from activity_tunables and themed blue grey. Home finishes the
 * screen, and the donate menu item opens InAppPurchasesActivity. The filePath constructor only
 * writes static state, the field here and App's tunable name, so it takes effect even when it runs
 * on an instance that is thrown away.
 */
package com.cynetor.kernel.abstracts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.InAppPurchasesActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ActivityThemer;

public class AbstractTunablesClass$AbstractTunableActivity extends AppCompatActivity {
        /**
         * Static, so it is shared by every tunable screen and is overwritten by each call to the
         * filePath constructor.
         */
        private static String tunableName;
        @Bind(R.id.my_toolbar)
        protected Toolbar mToolbar;
        @Bind(android.R.id.list)
        protected ListView mListView;

        public AbstractTunablesClass$AbstractTunableActivity() {
        }

        public AbstractTunablesClass$AbstractTunableActivity(String filePath) {
            tunableName = filePath;
            App.setTunableName(filePath);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_tunables);
            // Binding must come after setContentView, or the required views cannot be found.
            ButterKnife.bind(this);

            //Darker status bar color on API 21 and above
            final int statusBarColor = (Build.VERSION.SDK_INT >= 21) ?
                    R.color.blue_grey_600 : R.color.blue_grey_500;

            setSupportActionBar(mToolbar);
            // getSupportActionBar is non-null here because setSupportActionBar has just installed
            // the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.blue_grey_500));
            ActivityThemer.setStatusBarColor(this, getResources().getColor(statusBarColor));
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handled items return true, and anything else is passed to the superclass.
            boolean ret = true;
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                case R.id.donate:
                    startActivity(new Intent(this, InAppPurchasesActivity.class));
                    break;
                default:
                    ret = super.onOptionsItemSelected(item);
            }

            return ret;
        }

        @Override
        protected void onDestroy() {
            // Unbinding before super.onDestroy releases the bound view references while the
            // activity is being torn down.
            ButterKnife.unbind(this);
            super.onDestroy();
        }
    }
