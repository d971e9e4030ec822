/*
 * Every progress change, whether from the user or from code (the fromUser flag is ignored), sets
 * circleView's percentage-circle width to the progress value. It then calls invalidate so the view
 * redraws. Touch start and stop do nothing.
 */
package com.welnelin.systemmonitor.widget;

import android.widget.SeekBar;

class PercentageCircleWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ConfigureBatteryWidgetActivity activity;

    PercentageCircleWidthSeekBarListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        activity.circleView.setPercentageCircleWidth(i);
        activity.circleView.invalidate();
    }
}
