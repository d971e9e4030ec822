/*
 * Handles the back button: each click calls shiftRight on the fragment's battery history chart.
 */
package com.welnelin.systemmonitor.cache;

import android.view.View;

class PanBackListener implements View.OnClickListener {

    final BatteryFragment2 fragment;
    
    PanBackListener(BatteryFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View arg0) {
        fragment.batteryHistoryView.shiftRight();
    }
}
