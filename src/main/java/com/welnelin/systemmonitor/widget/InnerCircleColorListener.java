/*
 * Sets a color passed to a on the inner circle swatch and on the preview, then invalidates the
 * preview so the change is drawn at once.
 */
package com.welnelin.systemmonitor.widget;

class InnerCircleColorListener implements net.margaritov.preference.colorpicker.c_2 {

    final ConfigureBatteryWidgetActivity activity;
    
    InnerCircleColorListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(int color) {
        activity.colorInnerCircle.setBackgroundColor(color);

        activity.circleView.setInnerCircleColor(color);
        activity.circleView.invalidate();
    }
}
