/*
 * Moves to the previous settings panel, wrapping from the first to the last. Index 0 becomes -1
 * and is reset to panels.length - 1, which is 6 for seven panels, before showCurrentPanel runs.
 */
package com.welnelin.systemmonitor.widget;

import android.view.View;

    class PrevPanelClickListener implements View.OnClickListener {

        final ConfigureBatteryWidgetActivity activity;

        PrevPanelClickListener(ConfigureBatteryWidgetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.currentPanel--;

            if(activity.currentPanel < 0) activity.currentPanel = activity.panels.length-1;

            activity.showCurrentPanel();
        }
    }
