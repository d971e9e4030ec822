/*
 * Opens a b_2 color dialog seeded with the preview's current inner circle color and hands it the
 * activity's innerCircleColorPicker. It is attached to both the inner circle color panel and its
 * swatch.
 */
package com.welnelin.systemmonitor.widget;

import android.view.View;

import net.margaritov.preference.colorpicker.b_2;

 class InnerCircleColorClickListener implements View.OnClickListener {
    
    final ConfigureBatteryWidgetActivity activity;
    
    InnerCircleColorClickListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {

            b_2 cpView = new b_2(activity, activity.circleView.getInnerCircleColor());
            cpView.a(activity.innerCircleColorPicker);
            cpView.a(true);
            cpView.show();

    }
}
