/*
 * Handles clicks on the plus button by calling scrollBackward on the fragment's battery history
 * chart, which onCreateView must have set.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class ZoomInListener2 implements View.OnClickListener {

        
        final BatteryFragment2 fragment;
        
        ZoomInListener2(BatteryFragment2 fragment) {
            this.fragment = fragment;
        }
        
        @Override
        public void onClick(View arg0) {
            fragment.batteryHistoryView.scrollBackward();
        }
}
