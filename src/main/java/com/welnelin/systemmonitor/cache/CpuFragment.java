/*
 * Draws CPU usage graphs and text stats for up to four cores, fed by a CpuMonitor that calls back
 * onSampled. onResume creates the monitor and onPause stops it. Each sample adds a value to every
 * shown MonitorView and posts text updates through the Handler, whose runnables write into the
 * package-private TextViews. The displayAllCores preference, flipped from the options menu,
 * switches between one graph with the main stats panel and up to four graphs with the per-core
 * panel. Static history lists carry graph values across view recreation.
 */
package com.welnelin.systemmonitor.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnelin.systemmonitor.CpuStatsConfig;
import com.welnelin.systemmonitor.MonitorView;
import com.welnelin.systemmonitor.sampler.CpuMonitor;
import com.welnelin.systemmonitor.sampler.SampleListener;
import com.welnelin.systemmonitor.format.CpuInfo;

import java.util.List;

public class CpuFragment extends Fragment implements SampleListener {

    /**
     * Preference value times 1000, read in onCreateView and passed to CpuMonitor by
     * startMonitoring.
     */
    public static int updateFrequency;

    private Context context;
    private Handler handler;

    private View rootView;
    private MonitorView monitorView1;
    private MonitorView monitorView2;
    private MonitorView monitorView3;
    private MonitorView monitorView4;
    private MonitorView[] monitorViews;

    private int coreCount;
    /**
     * Static and read by onSampled, so the sample loop uses the count from the latest
     * readCoreSettings call.
     */
    private static int displayedCores;

    private static boolean displayAllCores;

    TextView usageAvg;
    TextView speedValue;
    TextView minSpeedValue;
    TextView maxSpeedValue;

    private TextView[] cpuTitles;

    TextView[] cpuStatTitles;
    TextView[] cpuStatValues;

    private View quadCoreLayout;

    private View statsLayout;
    private View statsLayoutCpu;

    /**
     * Static so graph values outlive the view: onDestroyView stores each MonitorView's list here
     * and onCreateView adds them into the new views.
     */
    private static List cpu1History;
    private static List cpu2History;
    private static List cpu3History;
    private static List cpu4History;

    /**
     * Non-null only between startMonitoring and stopMonitoring.
     */
    private CpuMonitor monitorUpdater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        // Must run before onResume, because startMonitoring passes updateFrequency to the monitor.
        loadUpdateFrequency();

        // Created on the thread running onCreateView, so posted runnables run on that thread's
        // looper.
        handler = new Handler();
        rootView = inflater.inflate(com.welnelin.systemmonitor.color.LayoutRes.cpu_fragment_layout, null);

        monitorView1 = (MonitorView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.monitorview);
        // Null on first creation; afterwards it holds the list saved by onDestroyView.
        if (cpu1History != null) {
            monitorView1.values.addAll(cpu1History);
        }

        monitorView2 = (MonitorView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.monitorview2);
        if (cpu2History != null) {
            monitorView2.values.addAll(cpu2History);
        }

        monitorView3 = (MonitorView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.monitorview3);
        if (cpu3History != null) {
            monitorView3.values.addAll(cpu3History);
        }

        monitorView4 = (MonitorView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.monitorview4);
        if (cpu4History != null) {
            monitorView4.values.addAll(cpu4History);
        }

        // Index i stands for core view i in onSampled and in the three stat arrays below.
        monitorViews = new MonitorView[]{monitorView1, monitorView2, monitorView3, monitorView4};

        usageAvg = (TextView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.usageAvg);
        speedValue = (TextView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.speedValue);
        minSpeedValue = (TextView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.minSpeedValue);
        maxSpeedValue = (TextView) rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.maxSpeedValue);

        quadCoreLayout = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.quadCoreLayout);

        statsLayout = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.stats_layout);
        statsLayoutCpu = rootView.findViewById(com.welnelin.systemmonitor.color.ResourceIds.stats_layout_cpu);

        cpuStatTitles = new TextView[4];
        cpuStatValues = new TextView[4];
        cpuTitles = new TextView[4];

        // IDs are looked up by name, e.g. i = 2 resolves cpuStatTitle2, cpuStatVal2 and cpuTitle2.
        for (int i = 0; i < 4; ++i) {
            int cpuStatTitleResId = getResources().getIdentifier("cpuStatTitle" + i, "id", context.getPackageName());
            int cpuStatValueResId = getResources().getIdentifier("cpuStatVal" + i, "id", context.getPackageName());
            int cpuTitleResId = getResources().getIdentifier("cpuTitle" + i, "id", context.getPackageName());

            cpuStatTitles[i] = (TextView) rootView.findViewById(cpuStatTitleResId);
            cpuStatValues[i] = (TextView) rootView.findViewById(cpuStatValueResId);
            cpuTitles[i] = (TextView) rootView.findViewById(cpuTitleResId);
        }

        // Needs monitorViews and all three stat arrays filled first, since it indexes all of them.
        updateCoreVisibility();

        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * displayedCores is 1 when the preference is off, otherwise the core count capped at the four
     * views: 2 cores give 2, 8 cores give 4.
     */
    private void readCoreSettings() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);

        coreCount = CpuInfo.getCoreCount();
        displayAllCores = p.getBoolean("displayAllCores", true);

        if (!displayAllCores) {
            displayedCores = 1;
        } else {
            displayedCores = Math.min(coreCount, monitorViews.length);
        }
    }

    private void updateCoreVisibility() {
        readCoreSettings();

        // Hides indexes from 3 down to displayedCores, e.g. with 2 shown it hides 3 and 2; with 4
        // shown it hides none.
        for (int i = 3; i >= displayedCores; --i) {
            monitorViews[i].setVisibility(View.GONE);
            cpuStatTitles[i].setVisibility(View.GONE);
            cpuStatValues[i].setVisibility(View.GONE);
            cpuTitles[i].setVisibility(View.GONE);
        }

        for (int i = 0; i < displayedCores; ++i) {
            monitorViews[i].setVisibility(View.VISIBLE);
            cpuStatTitles[i].setVisibility(View.VISIBLE);
            cpuStatValues[i].setVisibility(View.VISIBLE);
            cpuTitles[i].setVisibility(View.VISIBLE);
        }

        // quadCoreLayout shows in landscape only when all four cores are shown, in portrait from
        // two cores up.
        boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        if (landscape) {
            if (displayedCores < 4) {
                quadCoreLayout.setVisibility(View.GONE);
            } else {
                quadCoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (displayedCores < 2) {
                quadCoreLayout.setVisibility(View.GONE);
            } else {
                quadCoreLayout.setVisibility(View.VISIBLE);
            }
        }

        // Several cores use the per-core stats panel filled by postCoreStats; one core uses the
        // main panel filled by postMainStats.
        if (displayedCores > 1) {
            statsLayout.setVisibility(View.GONE);
            statsLayoutCpu.setVisibility(View.VISIBLE);
        } else {
            statsLayout.setVisibility(View.VISIBLE);
            statsLayoutCpu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toggle menu is only offered when the device reports more than one core.
        int coreCount = CpuInfo.getCoreCount();

        if (coreCount > 1) {
            inflater.inflate(com.welnelin.systemmonitor.color.MenuResources.cpu_fragment_menu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.welnelin.systemmonitor.color.ResourceIds.display_all_cores) {
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = p.edit();

            // This local shadows the static field; the static one is refreshed by readCoreSettings
            // inside updateCoreVisibility after the write.
            boolean displayAllCores = p.getBoolean("displayAllCores", true);
            displayAllCores = !displayAllCores;

            e.putBoolean("displayAllCores", displayAllCores);
            // commit writes synchronously, so readCoreSettings below already sees the flipped
            // value.
            e.commit();

            updateCoreVisibility();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // Keeps references to the lists, not copies; onCreateView later adds their items into the
        // new views.
        cpu1History = monitorView1.values;
        cpu2History = monitorView2.values;
        cpu3History = monitorView3.values;
        cpu4History = monitorView4.values;

        super.onDestroyView();
    }

    @Override
    public void onSampled() {
        // with more than one core shown, the first usage entry is skipped
        int offset = 1;

        if (displayedCores == 1) {
            offset = 0;
        }

        for (int i = 0; i < displayedCores; ++i) {
            monitorViews[i].offline = CpuInfo.isOffline(i);
            // With four views shown, views 0 to 3 read usage[1] to usage[4]; with one view, view 0
            // reads usage[0].
            monitorViews[i].addValue(monitorUpdater.usage[i + offset], CpuStatsConfig.sPageScrolled);

            // In landscape views 1 and 3 get the first border flag set, in portrait views 2 and 3;
            // the rest get only the last flag.
            boolean landscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

            if (landscape) {
                if (i == 1 || i == 3) {
                    monitorViews[i].setBorders(true, false, false, true);
                } else {
                    monitorViews[i].setBorders(false, false, false, true);
                }
            } else {
                if (i == 2 || i == 3) {
                    monitorViews[i].setBorders(true, false, false, true);
                } else {
                    monitorViews[i].setBorders(false, false, false, true);
                }
            }

            // Text stats are posted only when CpuStatsConfig.sPageScrolled is true, the same flag
            // handed to addValue.
            if (CpuStatsConfig.sPageScrolled) {
                if (displayedCores > 1) {
                    // Usage text uses i + offset but busy text uses i, e.g. view 1 gets usage text
                    // 2 and busy text 1.
                    postCoreStats(i, monitorUpdater.getUsageText(i + offset), monitorUpdater.getBusyText(i));
                } else {
                    // The four texts land in usageAvg, speedValue, minSpeedValue and maxSpeedValue
                    // in that order, through parameters named utilization, minSpeed, maxSpeed and
                    // avgSpeed.
                    postMainStats(monitorUpdater.getUsageText(i + offset), monitorUpdater.getBusyText(0), monitorUpdater.getIdleText(0), monitorUpdater.getTotalText(0));
                }
            }
        }
    }

    private void postMainStats(String utilization, String minSpeed, String maxSpeed, String avgSpeed) {
        // The views are written later by the runnable on the handler's thread, not in this method.
        handler.post(new UpdateMainStatsRunnable(this, utilization, minSpeed, maxSpeed, avgSpeed));
    }

    private void postCoreStats(int core, String frequency, String utilization) {
        handler.post(new UpdateCoreStatsRunnable(this, core, frequency, utilization));
    }

    /**
     * Clears the field after requestStop, so a second call does nothing.
     */
    public void stopMonitoring() {
        if (monitorUpdater != null) {
            monitorUpdater.requestStop();
            monitorUpdater = null;
        }
    }

    /**
     * Stops any running monitor first so only one CpuMonitor feeds this fragment.
     */
    public void startMonitoring() {
        if (monitorUpdater != null) {
            stopMonitoring();
        }

        // This fragment is passed as the SampleListener that receives onSampled.
        monitorUpdater = new CpuMonitor(updateFrequency, true, this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sampling runs only while the fragment is resumed; onResume starts it again.
        stopMonitoring();
    }

    @Override
    public void onResume() {
        super.onResume();
        startMonitoring();
    }

    private void loadUpdateFrequency() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored setting defaults to 1 and is multiplied by 1000, e.g. a stored 3 gives 3000.
        updateFrequency = p.getInt(getString(com.welnelin.systemmonitor.color.StringRes.settings_app_cpu_updatefreq_key), 1) * 1000;
    }
}
