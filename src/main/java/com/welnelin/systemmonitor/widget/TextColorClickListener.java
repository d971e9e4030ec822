/*
 * Opens a b_2 color dialog seeded with the preview's current text color and hands it the
 * activity's textColorPicker. It is attached to both the text color panel and its swatch.
 */
package com.welnelin.systemmonitor.widget;

import android.view.View;

import net.margaritov.preference.colorpicker.b_2;

    class TextColorClickListener implements View.OnClickListener {

        final ConfigureBatteryWidgetActivity activity;

        TextColorClickListener(ConfigureBatteryWidgetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            b_2 cpView = new b_2(activity, activity.circleView.getTextColor());
            cpView.a(activity.textColorPicker);
            cpView.a(true);
            cpView.show();

        }
    }
