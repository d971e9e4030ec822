/*
 * Feeds the outer circle width seek bar into the preview. Each progress change sets the width,
 * invalidates the preview so it redraws, and updates the width label; tracking start and stop do
 * nothing.
 */
package com.welnelin.systemmonitor.widget;

import android.widget.SeekBar;

   class OuterCircleWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    final ConfigureBatteryWidgetActivity activity;
    
    OuterCircleWidthSeekBarListener(ConfigureBatteryWidgetActivity activity) {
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

        activity.circleView.setOuterCircleWidth(i);
        activity.circleView.invalidate();

        activity.outerCircleWidthText.setText("Outer circle width: " + i);
    }
}
