/*
 * Feeds the inner circle width seek bar into the preview. Each progress change, whether from the
 * user or from code after attachment, sets the width, invalidates the preview and updates the
 * label. Start and stop of tracking are ignored.
 */
package com.welnelin.systemmonitor.widget;

import android.widget.SeekBar;

    class InnerCircleWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        
        final ConfigureBatteryWidgetActivity activity;
        
        InnerCircleWidthSeekBarListener(ConfigureBatteryWidgetActivity activity) {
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

            activity.circleView.setInnerCircleWidth(i);
            activity.circleView.invalidate();

            activity.circleWidthText.setText("Inner circle width: " + i);
        }
    }
