/*
 * Fragment listing how long a CPU cluster spent at each frequency state, one row per state with a
 * progress bar, label, formatted time and percentage. updateCpuFreqs clears the bound container
 * and rebuilds it. On devices with two clusters it first adds a pair of buttons whose listeners
 * are built from this fragment. onSilverClusterClick and onGoldClusterClick rebuild the list for
 * the cluster ids from CpuClusters, and the first view shows cluster 0.
 */
package com.cynetor.kernel.system_health;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.device.DeviceInfo;
import com.cynetor.kernel.utils.CpuClusters;
import com.cynetor.kernel.utils.cpu.CpuFreqFormatter;
import com.cynetor.kernel.utils.cpu.CpuFreqReader;
import com.cynetor.kernel.utils.cpu.CpuFreqReader.FreqState;

import java.util.List;

public class CpuFreqStatsFragment extends Fragment {

    @BindView(R.id.cpus)
    protected ViewGroup cpuLayout;

    private Unbinder unbinder;

    /**
     * Created once per fragment and reused by every silver button made on each rebuild.
     */
    private View.OnClickListener silverClickListener = new SilverClusterClickListener(this);

    private View.OnClickListener goldClickListener = new GoldClusterClickListener(this);

    final void onSilverClusterClick(View view) {
        updateCpuFreqs(CpuClusters.getSilverCluster());
    }

    final void onGoldClusterClick(View view) {
        updateCpuFreqs(CpuClusters.getGoldCluster());
    }

    /**
     * Rebuilds from scratch on each call: all children, the cluster buttons included, are removed
     * first, so the buttons are recreated and always sit above the list.
     */
    private void updateCpuFreqs(int cluster) {
        try {
            cpuLayout.removeAllViews();
            if (DeviceInfo.getInstance().hasTwoClusters()) {
                LinearLayout buttonsContainer = new LinearLayout(u());
                buttonsContainer.setOrientation(LinearLayout.HORIZONTAL);
                buttonsContainer.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                LayoutInflater inflater = LayoutInflater.from(u());
                // Inflated with a null parent, so layout params on the button XML's root are not
                // applied.
                Button silverButton = (Button) inflater.inflate(R.layout.button_silver_cluster,null);
                silverButton.setOnClickListener(silverClickListener);
                Button goldButton = (Button) inflater.inflate(R.layout.button_gold_cluster, null);
                goldButton.setOnClickListener(goldClickListener);
                buttonsContainer.addView(silverButton);
                buttonsContainer.addView(goldButton);
                cpuLayout.addView(buttonsContainer);
            }
            // A failure anywhere from here on is caught below and leaves whatever rows were added
            // so far.
            List<FreqState> states = CpuFreqReader.getFreqStates(cluster);
            for (int state = 0; state < states.size(); state++) {
                FreqState freqState = states.get(state);
                View v = LayoutInflater.from(u()).inflate(R.layout.cpu_freq_state_item, null);
                ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
                TextView freq = (TextView) v.findViewById(R.id.tvFreq);
                TextView time = (TextView) v.findViewById(R.id.tvFreqTime);
                TextView percent = (TextView) v.findViewById(R.id.tvFreqPercentage);
                // The percentage is truncated to an int for the bar, so 37.9 shows as 37, while
                // the text uses the formatter's output.
                progressBar.setProgress((int) freqState.percent);
                freq.setText(freqState.label);
                time.setText(CpuFreqFormatter.formatTime(freqState.freqTime, u()));
                percent.setText(CpuFreqFormatter.formatPercent(freqState.percent));
                // The first state in the returned list is drawn in bold; its position depends on
                // the order getFreqStates returns.
                if (state == 0) {
                    freq.setTypeface(freq.getTypeface(), Typeface.BOLD);
                    // All three fields take the frequency view's typeface as their base, so they
                    // share one font.
                    time.setTypeface(freq.getTypeface(), Typeface.BOLD);
                    percent.setTypeface(freq.getTypeface(), Typeface.BOLD);
                }
                // Each row's id is its position in the list, starting at 0.
                v.setId(state);
                cpuLayout.addView(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cpu_freq_state_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Cluster index 0 is shown before either button is pressed.
        updateCpuFreqs(0);
        return v;
    }

    @Override
    public void k() {
        // Unbinding sets cpuLayout to null, so updateCpuFreqs must not run after this.
        unbinder.unbind();
        super.k();
    }
}
