/*
 * Holds every view of fragment_klapse as a final public field. It groups them into three headers,
 * setting rows paired with summary texts, colour controls and backlight sliders. The constructor
 * takes all 40 views positionally: root first, then the remaining fields in alphabetical order of
 * their names. Nothing checks the arguments, and many neighbours share a type, so passing two
 * LinearLayouts or TextViews in swapped places compiles but binds the wrong views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of fragment_klapse, in the order Klapse passes them.
 */
public class FragmentKlapseBinding {
    public final LinearLayout root;
    /**
     * The three section headers are nested bindings, not plain views, so their child views are
     * reached through HeaderBinding.
     */
    public final HeaderBinding advancedHeader;
    /**
     * The rows here are LinearLayout containers; most have a matching *Summary TextView holding
     * the text shown under the row.
     */
    public final LinearLayout backlightRange;
    /**
     * red, green and blue are the colour rows; each has a Slider (seekbarRed and so on) and a
     * TextInputEditText (editRed and so on).
     */
    public final LinearLayout blue;
    public final LinearLayout dimmingEndTime;
    public final TextView dimmingEndTimeSummary;
    public final HeaderBinding dimmingHeader;
    public final LinearLayout dimmingPercentage;
    public final LinearLayout dimmingSchedule;
    public final TextView dimmingScheduleSummary;
    /**
     * The dimming group is a schedule row, start and end time rows, a percentage row and this
     * Slider, with dimmingSummary as its text.
     */
    public final Slider dimmingSeekbar;
    public final LinearLayout dimmingStartTime;
    public final TextView dimmingStartTimeSummary;
    public final TextView dimmingSummary;
    /**
     * Text fields are TextInputEditText, so callers read values through getText() rather than from
     * a slider.
     */
    public final TextInputEditText editBlue;
    public final TextInputEditText editGreen;
    public final TextInputEditText editRed;
    /**
     * endTime and startTime, with their summaries, are separate from the dimming start and end
     * times.
     */
    public final LinearLayout endTime;
    public final TextView endTimeSummary;
    public final LinearLayout endTransitionDuration;
    public final TextView endTransitionDurationSummary;
    public final LinearLayout green;
    /**
     * klapseMode is a row with its summary, not a switch.
     */
    public final LinearLayout klapseMode;
    public final TextView klapseModeSummary;
    /**
     * The backlight range has two Sliders, min and max, each with its own summary text, inside the
     * backlightRange row.
     */
    public final Slider maxBacklightSeekbar;
    public final TextView maxBacklightSummary;
    public final Slider minBacklightSeekbar;
    public final TextView minBacklightSummary;
    public final HeaderBinding nightModeHeader;
    /**
     * pulseFrequency and the two transition-duration rows each pair a LinearLayout with a summary
     * TextView.
     */
    public final LinearLayout pulseFrequency;
    public final TextView pulseFrequencySummary;
    public final LinearLayout red;
    public final Slider seekbarBlue;
    public final Slider seekbarGreen;
    public final Slider seekbarRed;
    /**
     * The only switch in the layout.
     */
    public final SwitchCompat setOnBoot;
    public final LinearLayout startTime;
    public final TextView startTimeSummary;
    public final LinearLayout startTransitionDuration;
    public final TextView startTransitionDurationSummary;

    /**
     * The parameter order must match the field order below it; a caller that inserts a new view
     * must add it here in the same alphabetical place.
     */
    public FragmentKlapseBinding(LinearLayout root,
            HeaderBinding advancedHeader,
            LinearLayout backlightRange,
            LinearLayout blue,
            LinearLayout dimmingEndTime,
            TextView dimmingEndTimeSummary,
            HeaderBinding dimmingHeader,
            LinearLayout dimmingPercentage,
            LinearLayout dimmingSchedule,
            TextView dimmingScheduleSummary,
            Slider dimmingSeekbar,
            LinearLayout dimmingStartTime,
            TextView dimmingStartTimeSummary,
            TextView dimmingSummary,
            TextInputEditText editBlue,
            TextInputEditText editGreen,
            TextInputEditText editRed,
            LinearLayout endTime,
            TextView endTimeSummary,
            LinearLayout endTransitionDuration,
            TextView endTransitionDurationSummary,
            LinearLayout green,
            LinearLayout klapseMode,
            TextView klapseModeSummary,
            Slider maxBacklightSeekbar,
            TextView maxBacklightSummary,
            Slider minBacklightSeekbar,
            TextView minBacklightSummary,
            HeaderBinding nightModeHeader,
            LinearLayout pulseFrequency,
            TextView pulseFrequencySummary,
            LinearLayout red,
            Slider seekbarBlue,
            Slider seekbarGreen,
            Slider seekbarRed,
            SwitchCompat setOnBoot,
            LinearLayout startTime,
            TextView startTimeSummary,
            LinearLayout startTransitionDuration,
            TextView startTransitionDurationSummary) {
        this.root = root;
        this.advancedHeader = advancedHeader;
        this.backlightRange = backlightRange;
        this.blue = blue;
        this.dimmingEndTime = dimmingEndTime;
        this.dimmingEndTimeSummary = dimmingEndTimeSummary;
        this.dimmingHeader = dimmingHeader;
        this.dimmingPercentage = dimmingPercentage;
        this.dimmingSchedule = dimmingSchedule;
        this.dimmingScheduleSummary = dimmingScheduleSummary;
        this.dimmingSeekbar = dimmingSeekbar;
        this.dimmingStartTime = dimmingStartTime;
        this.dimmingStartTimeSummary = dimmingStartTimeSummary;
        this.dimmingSummary = dimmingSummary;
        this.editBlue = editBlue;
        this.editGreen = editGreen;
        this.editRed = editRed;
        this.endTime = endTime;
        this.endTimeSummary = endTimeSummary;
        this.endTransitionDuration = endTransitionDuration;
        this.endTransitionDurationSummary = endTransitionDurationSummary;
        this.green = green;
        this.klapseMode = klapseMode;
        this.klapseModeSummary = klapseModeSummary;
        this.maxBacklightSeekbar = maxBacklightSeekbar;
        this.maxBacklightSummary = maxBacklightSummary;
        this.minBacklightSeekbar = minBacklightSeekbar;
        this.minBacklightSummary = minBacklightSummary;
        this.nightModeHeader = nightModeHeader;
        this.pulseFrequency = pulseFrequency;
        this.pulseFrequencySummary = pulseFrequencySummary;
        this.red = red;
        this.seekbarBlue = seekbarBlue;
        this.seekbarGreen = seekbarGreen;
        this.seekbarRed = seekbarRed;
        this.setOnBoot = setOnBoot;
        this.startTime = startTime;
        this.startTimeSummary = startTimeSummary;
        this.startTransitionDuration = startTransitionDuration;
        this.startTransitionDurationSummary = startTransitionDurationSummary;
    }
}
