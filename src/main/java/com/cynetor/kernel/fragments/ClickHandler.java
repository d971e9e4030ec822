/*
 * Row click handler chosen by kind; only kind 3 acts, showing a long toast with the blocker file's
 * contents read through FileUtils.readFileOrDefault.
 */
package com.cynetor.kernel.fragments;

import android.view.View;
import android.widget.Toast;

import com.cynetor.kernel.utils.FileUtils;

/**
 * Click listener of the monitor's rows; kind tells which. Kind 3 (WakelocksFragment's blocker row)
 * shows the wakelocks boeffla's blocker holds back.
 */
public class ClickHandler implements View.OnClickListener {
    private final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                // The file is read on each tap, so the toast shows its current contents.
                Toast.makeText(v.getContext(), FileUtils.readFileOrDefault(ConfirmAction.WAKELOCK_BLOCKER),
                        Toast.LENGTH_LONG).show();
                break;
        }
    }
}
