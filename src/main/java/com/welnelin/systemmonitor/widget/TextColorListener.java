/*
 * Sets a color passed to a on the text color swatch and on the preview, then invalidates the
 * preview so it redraws with the new text color.
 */
package com.welnelin.systemmonitor.widget;

   class TextColorListener implements net.margaritov.preference.colorpicker.c_2 {

    final ConfigureBatteryWidgetActivity activity;

    TextColorListener(ConfigureBatteryWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {
        activity.colorSquare.setBackgroundColor(color);

        activity.circleView.setTextColor(color);
        activity.circleView.invalidate();
    }
}
