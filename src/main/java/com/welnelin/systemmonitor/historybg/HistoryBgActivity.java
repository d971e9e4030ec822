/*
 * Pages through background history with a ViewPager and picks its data source in onCreate. With a
 * SEE_ONLY extra, it loads a saved HistoryData from the "history" directory into the static
 * savedHistory and uses the quoted part of the name as its title. Otherwise it needs the service's
 * static historyData. If either source is missing, it shows a toast and finishes before any layout
 * is set. The options menu saves only the live history, through a name dialog whose buttons are
 * handled by SaveHistoryClickListener and CancelClickListener.
 */
package com.welnelin.systemmonitor.historybg;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.color.Colors;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;

/**
 * Shows the background history, one page per kind of data. With the SEE_ONLY extra it shows the
 * saved history of that file name; without it, the live history of HistoryBgService, which can be
 * saved from the menu.
 */
public class HistoryBgActivity extends AppCompatActivity {

    /**
     * Parallel arrays indexed by page: page 0 is HistoryFragment with the CPU title and a dark
     * blue background, so all three must grow together when a page is added.
     */
    static Class[] fragmentClasses = {HistoryFragment.class};
    static int[] tabTitles = {StringRes.cpu_title};
    static int[] tabBackgrounds = {Colors.holo_blue_dark};

    /**
     * Static, so it outlives this activity instance; in the code here it is assigned only in
     * onCreate, when a saved file is opened.
     */
    public static HistoryData savedHistory;

    String seeOnlyName;
    PagerTitleStrip titleStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        seeOnlyName = getIntent().getStringExtra("SEE_ONLY");
        if (seeOnlyName != null) {
            savedHistory = (HistoryData) BatteryService.readObjectInDir(getApplicationContext(), "history", seeOnlyName);
            // A null result from readObjectInDir means nothing could be read, which ends the
            // activity with a toast.
            if (savedHistory == null) {
                Toast.makeText(getApplicationContext(), StringRes.history_bg_file_not_found, Toast.LENGTH_SHORT).show();
                // Returning right after finish() keeps the rest of onCreate from setting a layout
                // on a finishing activity.
                finish();
                return;
            }
            // Takes the text between the first character and the last double quote: for the name
            // "walk"_2, lastIndexOf gives 5 and substring(1, 5) gives walk; a name with no double
            // quote after its first character makes substring throw.
            String displayName = seeOnlyName.substring(1, seeOnlyName.lastIndexOf('"'));
            setTitle(displayName);
        } else if (HistoryBgService.historyData == null) {
            Toast.makeText(getApplicationContext(), StringRes.history_bg_service_not_running, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setContentView(LayoutRes.history_bg_activity);

        ViewPager viewPager = (ViewPager) findViewById(ResourceIds.viewPager);
        titleStrip = (PagerTitleStrip) findViewById(ResourceIds.pager_title_strip);
        // The strip starts with page 0's background colour.
        titleStrip.setBackgroundResource(tabBackgrounds[0]);

        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The same adapter object also receives page-change events.
        viewPager.addOnPageChangeListener(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A saved history is already on disk, so only the live one can be saved.
        if (seeOnlyName == null) {
            getMenuInflater().inflate(MenuResources.bg_activity_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.save) {
            // The same field is handed to the save listener, so the text typed into the dialog
            // reaches it.
            EditText nameField = new EditText(this);
            new AlertDialog.Builder(this)
                    .setTitle(StringRes.history_bg_save_title)
                    .setView(nameField)
                    .setPositiveButton(android.R.string.ok, new SaveHistoryClickListener(this, nameField))
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                    .create().show();
            // Returning true marks the save item as handled; every other item goes to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
