/*
 * Sets a color passed to a on the background swatch and on the preview's inner circle background,
 * then invalidates the preview so it redraws.
 */
package com.welnelin.systemmonitor.widget;

class InnerCircleBgColorListener implements net.margaritov.preference.colorpicker.c_2 {

    final ConfigureBatteryWidgetActivity activity;
    
    InnerCircleBgColorListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(int color) {
        activity.colorInnerCircleBg.setBackgroundColor(color);

        activity.circleView.setInnerCircleBgColor(color);
        activity.circleView.invalidate();
    }
}
