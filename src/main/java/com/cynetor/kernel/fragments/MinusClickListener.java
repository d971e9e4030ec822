/*
 * Steps the seek bar with id android.R.id.progress, found in the clicked view's parent, down by
 * one and stops at zero.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.SeekBar;

class MinusClickListener implements View.OnClickListener {
    final ColorControl control;

    MinusClickListener(ColorControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        SeekBar seekBar = (SeekBar) ((View) v.getParent()).findViewById(android.R.id.progress);
        int value = seekBar.getProgress();
        // At 0 the click does nothing, the window reapply included; e.g. progress 5 becomes 4,
        // then the activity window's own attributes are set again.
        if (value != 0) {
            value--;
            seekBar.setProgress(value);
            control.getActivity().getWindow().setAttributes(control.getActivity().getWindow().getAttributes());
        }
    }
}
