/*
 * Opens a b_2 color dialog for the inner circle background. The dialog is seeded with the
 * preview's current inner circle color and given the activity's innerCircleBgColorPicker.
 */
package com.welnelin.systemmonitor.widget;

import android.view.View;

import net.margaritov.preference.colorpicker.b_2;

class InnerCircleBgClickListener implements View.OnClickListener {

    final ConfigureBatteryWidgetActivity activity;
    
    InnerCircleBgClickListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {

        b_2 cpView = new b_2(activity, activity.circleView.getInnerCircleColor());
        cpView.a(activity.innerCircleBgColorPicker);
        cpView.a(true);
        cpView.show();

    }
}
