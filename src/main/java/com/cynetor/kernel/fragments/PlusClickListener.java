/*
 * Steps the seek bar with id android.R.id.progress, found in the clicked view's parent, up by one
 * and stops at its max.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.SeekBar;

class PlusClickListener implements View.OnClickListener {
    final ColorControl control;

    PlusClickListener(ColorControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        SeekBar seekBar = (SeekBar) ((View) v.getParent()).findViewById(android.R.id.progress);
        int value = seekBar.getProgress();
        // At getMax() the click is ignored; e.g. with max 100, progress 99 becomes 100, and a
        // further click does nothing, not even the window reapply.
        if (value != seekBar.getMax()) {
            value++;
            seekBar.setProgress(value);
            control.getActivity().getWindow().setAttributes(control.getActivity().getWindow().getAttributes());
        }
    }
}
