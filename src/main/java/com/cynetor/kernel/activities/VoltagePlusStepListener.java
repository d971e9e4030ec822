/*
 * On click, calls the adapter's applyVoltageChange with its items, the clicked view, 5 and "p".
 * VoltageMinusStepListener differs only in passing "m".
 */
package com.cynetor.kernel.activities;

import android.view.View;

class VoltagePlusStepListener implements View.OnClickListener {
    final VoltagesActivity$ItemsAdapter adapter;

    VoltagePlusStepListener(VoltagesActivity$ItemsAdapter itemsAdapter) {
        this.adapter = itemsAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.applyVoltageChange(adapter.items, v, 5, "p");
    }
}
