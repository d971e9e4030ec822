/*
 * A switch that marks a tunable to be reapplied at boot: turning it on stores the tunable's value,
 * and turning it off removes that stored value. The view's tag decides how this is done. A
 * FileTunable saves or drops its own value, while a String tag is used as a preferences key. For
 * "color_profile" the colour profile is also restored or cleared, and any other key is filled from
 * the output of reading that path through a shell and ShellOutputSaver. onCheckedChanged compares
 * the new checked state with what is already stored and acts, with an optional toast, only when
 * they differ.
 */
package com.cynetor.kernel.views;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.abstracts.AbstractColors;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileTunable;
import com.cynetor.kernel.utils.ShellUtils;
import com.cynetor.kernel.utils.VibratorUtils;

import java.util.List;

public class ImageViewSetOnBoot extends SwitchCompat implements CompoundButton.OnCheckedChangeListener {

    public ImageViewSetOnBoot(Context context) {
        super(context);
        init();
    }

    public ImageViewSetOnBoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewSetOnBoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnCheckedChangeListener(this);
    }

    /**
     * remove is the inverse of the checked state; tags of any other type are ignored.
     */
    private void applyTunable(boolean remove, Object tag) {
        if (tag instanceof FileTunable) {
            FileTunable fileTunable = (FileTunable) tag;
            if (remove) {
                ((FileTunable) tag).removeSavedValue(fileTunable.path);
            } else {
                // The strong vibrator is kept in percent, the form applyValue saves and BootRunnable writes.
                ((FileTunable) tag).saveValue(fileTunable.path.equals("/sys/devices/virtual/timed_output/vibrator/vmax_mv_strong")
                        ? VibratorUtils.toPercent(fileTunable.currentValue) : fileTunable.currentValue);
            }
        } else if (tag instanceof String) {
            if (remove) {
                String path = (String) tag;
                switch (path) {
                    case "color_profile": {
                        AbstractColors colors = new AbstractColors();
                        colors = colors.getColors();
                        // Supported devices pass their path list; others pass null.
                        if (colors.isInvertSupported() || colors.isHueSupported()) {
                            colors.clearProfile((List) colors.getValue());
                        } else {
                            colors.clearProfile(null);
                        }
                        break;
                    }
                }
                // Runs for every String tag, so keys other than color_profile are only dropped
                // from preferences.
                App.prefs.edit().remove((String) tag).commit();
            } else {
                String path = (String) tag;
                switch (path) {
                    case "color_profile": {
                        AbstractColors colors = new AbstractColors();
                        colors = colors.getColors();
                        if (colors.isInvertSupported() || colors.isHueSupported()) {
                            colors.onRestoreProfile((List) colors.getValue(), colors.getValues());
                        } else {
                            colors.onRestoreProfile(null, null);
                        }
                        // Stores "1" as a marker so onCheckedChanged sees this key as set.
                        App.prefs.edit().putString((String) tag, "1").commit();
                        break;
                    }
                    default:
                        // The tag doubles as a file path here: its contents are read with cat, and
                        // ShellOutputSaver stores the output under the same key only once the
                        // callback receives the result.
                        ShellUtils.runCommandsWithOptions(new ShellOutputSaver(ImageViewSetOnBoot.this, tag),
                                true, new String[]{"cat " + tag});
                        break;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        if (tag != null) {
            boolean alreadySet;
            if (tag instanceof FileTunable) {
                // alreadySet is true when the stored state already matches the switch, for example
                // when checking a switch whose tunable has a saved value. In that case nothing is
                // applied and no toast shows, so setting the checked state to reflect saved data
                // does not save it again.
                alreadySet = ((FileTunable) tag).hasSavedValue() && isChecked ||
                        (!((FileTunable) tag).hasSavedValue() && !isChecked);
            } else if (tag instanceof String) {
                alreadySet = App.prefs.getString((String) tag, null) != null && isChecked ||
                        (App.prefs.getString((String) tag, null) == null && !isChecked);
            } else alreadySet = false;

            if (!alreadySet) {
                if (App.prefs.getBoolean("set_on_boot_toast", true)) {
                    Toast.makeText(App.context,
                            App.getFormattedString(R.string.set_on_boot_msg, isChecked),
                            Toast.LENGTH_SHORT).show();
                }
                applyTunable(!isChecked, tag);
            }
        }
    }
}
