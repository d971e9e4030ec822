/*
 * Moves to the next settings panel, wrapping from the last to the first. With seven panels, index
 * 6 becomes (6 + 1) % 7 = 0, and then showCurrentPanel shows only that one.
 */
package com.welnelin.systemmonitor.widget;

import android.view.View;

    class NextPanelClickListener implements View.OnClickListener {

        final ConfigureBatteryWidgetActivity activity;

        NextPanelClickListener(ConfigureBatteryWidgetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.currentPanel = (activity.currentPanel + 1) % activity.panels.length;
            activity.showCurrentPanel();

        }
    }
