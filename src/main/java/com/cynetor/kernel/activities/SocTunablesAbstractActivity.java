/*
 * Lists the tunables under one path and shows them with readable values. On first launch it builds
 * a SocTunablesAbstract from the intent's "path" extra and runs an ls -d through the root shell
 * with a SocTunablesFileCallback; after recreation it reattaches the loader instead. The loader's
 * list is wrapped by onLoadFinished in a fresh ItemsAdapter, which calls formatValue back for each
 * row.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.SocTunablesAbstract;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.loaders.TunableLoader;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.CpuUtils;
import com.cynetor.kernel.utils.FrequencyUtils;
import com.cynetor.kernel.utils.RootShell;
import com.cynetor.kernel.utils.ThemeUtils;

import org.apache.commons.lang3.StringUtils;

import icepick.Icepick;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SocTunablesAbstractActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List> {

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;
    @Bind(android.R.id.list)
    protected ListView listView;
    protected SocTunablesAbstract socTunablesAbstract;
    private SocTunablesAbstractActivity$ItemsAdapter adapter;
    private String pathGlob;
    LinkedHashMap tunablesMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, and ButterKnife.bind needs setContentView
        // done first. Icepick restores after binding, so saved fields are in place before use.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tunables);
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.colorPrimaryDark));

        // A null bundle means a first launch. Otherwise socTunablesAbstract comes back through
        // Icepick, and the loader with id 2748 is reattached instead of listing again.
        if (savedInstanceState == null) {
            socTunablesAbstract = new SocTunablesAbstract(getIntent().getStringExtra("path"));
            // Quote the path so only the trailing wildcard is expanded by the shell
            pathGlob = "'" + socTunablesAbstract.path.replace("'", "'\\''") + "'*";
            // For a path /sys/x the pattern is '/sys/x'*, which matches every entry whose name
            // starts with /sys/x. An embedded quote becomes '\'' so that quoting closes, emits the
            // quote and reopens.
            RootShell.getInstance().shell.a(String.format(Locale.US, "ls -d %s", pathGlob), 0, new SocTunablesFileCallback(this));
        } else getSupportLoaderManager().initLoader(2748, null, this);
    }

    @Override
    public Loader<List> onCreateLoader(int id, Bundle args) {
        return new TunableLoader(this, tunablesMap);
    }

    @Override
    public void onLoadFinished(Loader<List> loader, List data) {
        // listView is null once onDestroy has unbound the views, so a result that arrives after
        // that is dropped.
        if (listView == null) return;
        // The old adapter goes through the d check and b before it is replaced, and the new one
        // goes through the d check and a. onDestroy repeats the first pair for the last adapter.
        if (adapter != null && App.pluginManager.d(adapter))
            App.pluginManager.b(adapter);
        adapter = new SocTunablesAbstractActivity$ItemsAdapter(this, this, R.layout.tunable_item_layout, data);
        if (!App.pluginManager.d(adapter))
            App.pluginManager.a(adapter);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader<List> loader) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    // Turns raw frequency values of known tunables into readable text
    String formatValue(String path, String value) {
        // A path not matched below returns its value unchanged.
        String finalString = value;
        // The per-core hispeed_freq path is matched against this core. It is the low-cluster CPU
        // by default, or the high-cluster CPU when the device is initialised and the path contains
        // cpu4.
        int cpuCore = CpuCluster.getLowClusterCpu();
        if (App.device.isInitialized()) {
            if (path.contains("cpu4"))
                cpuCore = CpuCluster.getHighClusterCpu();
        }

        if (path.equals(String.format(Locale.US, "/sys/devices/system/cpu/cpu%d/cpufreq/interactive/hispeed_freq", cpuCore)) || path
                .equals("/sys/devices/system/cpu/cpufreq/interactive/hispeed_freq") || path
                .equals("/sys/devices/system/cpu/cpufreq/interactive/sync_freq") || path
                .equals("/sys/devices/system/cpu/cpufreq/interactive/input_boost_freq") || path
                .equals("/sys/devices/system/cpu/cpufreq/interactive/screen_off_maxfreq") || path
                .equals("/sys/module/cpu_boost/parameters/sync_threshold") || path
                .equals("/sys/devices/system/cpu/cpufreq/conservative/input_boost_freq") || path
                .equals("/sys/class/misc/mako_hotplug_control/cpufreq_unplug_limit")) {
            finalString = CpuUtils.toMhz(value);
        } else if (path.equals("/sys/class/kgsl/kgsl-3d0/max_gpuclk") || path
                .equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/min_freq") || path
                .equals("/sys/class/devfreq/fdb00000.qcom,kgsl-3d0/max_freq")) {
            finalString = FrequencyUtils.formatMhz(value);
        } else if (path.equals("/sys/module/cpu_boost/parameters/input_boost_freq")) {
            // With the device initialised, the result has two lines labelled with the
            // little_cluster and big_cluster strings, each holding a toMhz figure from
            // getLowClusterIndex and getClusterIndex respectively.
            if (App.device.isInitialized()) {
                String lowCluster = CpuUtils.toMhz(String.valueOf(CpuCluster.getLowClusterIndex(value)));
                String highCluster = CpuUtils.toMhz(String.valueOf(CpuCluster.getClusterIndex(value)));
                finalString = App.getResString(R.string.little_cluster) + ": " + lowCluster + "\n" + App.getResString(R.string.big_cluster) + ": " + highCluster;
            } else {
                // Otherwise a value containing "0:" is read through getLowClusterIndex, and any
                // other value goes straight to toMhz.
                if (StringUtils.contains(value, "0:"))
                    value = CpuUtils.toMhz(String.valueOf(CpuCluster.getLowClusterIndex(value)));
                else value = CpuUtils.toMhz(value);
                finalString = value;
            }
        }
        return finalString;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // donate opens InAppPurchasesActivity, and home (the up arrow enabled in onCreate)
            // finishes the activity. Any other item goes to the superclass.
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchasesActivity.class));
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onResume() {
        // socTunablesAbstract must be set by now: onCreate builds it on first launch, or Icepick
        // restores it.
        super.onResume();

        // Set toolbar title
        setTitle(socTunablesAbstract.getLabel());
    }

    @Override
    protected void onDestroy() {
        // This is the same check and call as in onLoadFinished, applied to the last adapter before
        // the activity goes away.
        if (adapter != null && App.pluginManager.d(adapter))
            App.pluginManager.b(adapter);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
