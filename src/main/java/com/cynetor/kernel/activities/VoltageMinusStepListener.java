/*
 * On click, calls the adapter's applyVoltageChange with its items, the clicked view, 5 and "m".
 * VoltagePlusStepListener differs only in passing "p".
 */
package com.cynetor.kernel.activities;

import android.view.View;

class VoltageMinusStepListener implements View.OnClickListener {
    final VoltagesActivity$ItemsAdapter adapter;

    VoltageMinusStepListener(VoltagesActivity$ItemsAdapter itemsAdapter) {
        this.adapter = itemsAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.applyVoltageChange(adapter.items, v, 5, "m");
    }
}
