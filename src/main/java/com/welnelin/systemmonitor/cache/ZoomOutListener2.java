/*
 * Handles clicks on the minus button by calling scrollForward on the fragment's battery history
 * chart, which onCreateView must have set.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class ZoomOutListener2 implements View.OnClickListener {

        
        final BatteryFragment2 fragment;
        
        ZoomOutListener2(BatteryFragment2 fragment) {
            this.fragment = fragment;
        }
        
        @Override
        public void onClick(View arg0) {
            fragment.batteryHistoryView.scrollForward();
        }
}
