/*
 * Makes an image view act as an info button: a tap reads the view's tag as a sysfs path and shows
 * a dialog describing that tunable. The text comes from App.resourceCache when it holds one for
 * the path. Otherwise getDescription matches the path against known CPU frequency and governor
 * files and loads the string resource. Each constructor ends in init, which sets the view as its
 * own click listener.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.CpuCluster;
import com.cynetor.kernel.utils.GamesAchievements;

import java.util.Locale;

public class ImageViewInfo extends ImageView implements View.OnClickListener {

    public ImageViewInfo(Context context) {
        super(context);
        init();
    }

    public ImageViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String description = "";
        try {
            // A missing tag makes toString throw, which lands in the catch and shows the generic
            // no-description text.
            String path = v.getTag().toString();
            description = App.resourceCache.get(path);
            if (TextUtils.isEmpty(description)) {
                description = getDescription(path);
            }
            GamesAchievements.unlockAchievement("YOUR_ACHIEVEMENT_ID");
        } catch (Exception e) {
            description = App.getResString(R.string.no_description_yet);
        } finally {
            // Runs whether or not the lookup failed, so every tap shows a dialog with either the
            // found text or the fallback.
            new MaterialDialog.Builder(v.getContext())
                    .content(description)
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    /**
     * The substring checks run after the cluster checks and overwrite them on a match, and with no
     * match the result is no_description_yet. For example, if getHighClusterCpu returns 4,
     * /sys/devices/system/cpu/cpu4/cpufreq/scaling_max_freq gives the high-cluster max
     * description, while a path ending in hispeed_freq gives hispeed_freq_desc.
     */
    private String getDescription (String path) {
        int descriptionId = R.string.no_description_yet;

        if (App.device.isInitialized()) {
            if (path.equals(String.format(Locale.US,
                    "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq",
                    CpuCluster.getHighClusterCpu()))) {
                descriptionId = R.string.max_cpu_high_perf_cluster_desc;
            } else if (path.equals(String.format(Locale.US,
                    "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_min_freq",
                    CpuCluster.getHighClusterCpu()))) {
                descriptionId = R.string.min_cpu_high_perf_cluster_desc;
            }
        }

        if (path.contains("min_sample_time")) {
            descriptionId = R.string.min_sample_time_desc;
        } else if (path.contains("hispeed_freq")) {
            descriptionId = R.string.hispeed_freq_desc;
        } else if (path.contains("go_hispeed_load")) {
            descriptionId = R.string.go_hispeed_load_desc;
        } else if (path.contains("above_hispeed_delay")) {
            descriptionId = R.string.above_hispeed_delay_desc;
        } else if (path.contains("timer_rate")) {
            descriptionId = R.string.timer_rate_desc;
        }

        return App.getResString(descriptionId);
    }
}
