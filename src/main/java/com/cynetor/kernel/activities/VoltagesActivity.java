/*
 * onCreate copies CpuUtils.getVoltageTable() into a list of VoltageEntry objects in the map's
 * iteration order, and gives that same list to the adapter. The adapter's row buttons and the two
 * bulk buttons here both edit entry values in place, call writeVoltages to send every value in
 * list order as one shell command, and then refresh the list. The list is never reloaded from the
 * file after onCreate, so it holds what was last written.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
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
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the UV_mV_table, one row per frequency. A row's buttons move its voltage by 5, the bottom
 * buttons move every voltage by 25; each change writes the whole table back in file order.
 */
public class VoltagesActivity extends AppCompatActivity {

    static final String VOLTAGE_TABLE = "/sys/devices/system/cpu/cpu0/cpufreq/UV_mV_table";

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;
    @Bind(android.R.id.list)
    protected ListView listView;
    private VoltagesActivity$ItemsAdapter adapter;
    /**
     * The adapter edits these same objects, and the order of this list is the order writeVoltages
     * writes in.
     */
    List items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voltages);
        // Binding comes before setSupportActionBar because toolbar stays null until the binder
        // fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.colorPrimaryDark));

        items = new ArrayList();
        for (Object o : CpuUtils.getVoltageTable().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            items.add(new VoltageEntry(this, (String) e.getKey(), (String) e.getValue()));
        }
        adapter = new VoltagesActivity$ItemsAdapter(this, this, R.layout.voltages_item_layout, items);
        listView.setAdapter(adapter);
    }

    public void onPlus25Click() {
        changeAllVoltages(25);
    }

    public void onMinus25Click() {
        changeAllVoltages(-25);
    }

    /**
     * Adds step to every value, so 900 with -25 becomes 875; no upper or lower bound is applied. A
     * non-numeric value makes parseInt throw before the write, but the entries earlier in the loop
     * have already been changed.
     */
    private void changeAllVoltages(int step) {
        for (Object o : items) {
            VoltageEntry entry = (VoltageEntry) o;
            entry.value = String.valueOf(Integer.parseInt(entry.value) + step);
        }
        writeVoltages();
        adapter.notifyDataSetChanged();
    }

    // All values go out space-separated in a single echo, in table order
    void writeVoltages() {
        // For example, values 900 and 875 give "900 875 ", and trim drops the last space; an empty
        // list sends an empty value.
        StringBuilder build = new StringBuilder();
        for (Object o : items) {
            build.append(((VoltageEntry) o).value).append(" ");
        }
        ShellUtils.runCommands(App.getFormattedString(R.string.echo, VOLTAGE_TABLE, build.toString().trim()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchasesActivity.class));
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                // Ids not handled above return the superclass's answer directly, which skips the
                // return true below.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Because the title is set in onResume, it is reapplied every time the activity comes back
        // to the front.
        setTitle(R.string.voltage_control);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
