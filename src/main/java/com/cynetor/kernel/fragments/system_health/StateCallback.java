package com.cynetor.kernel.fragments.system_health;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Result handler of the monitor fragments' background checks; kind tells which. Kind 6
 * (WakelocksFragment) shows the blocker row only when the kernel has the wakelock blocker.
 */
class StateCallback implements Observer<Object> {
    private final int kind;
    private final Object fragment;

    StateCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        switch (kind) {
            case 6: {
                WakelocksFragment wakelocksFragment = (WakelocksFragment) fragment;
                if (wakelocksFragment.binding != null) {
                    wakelocksFragment.binding.textView.setVisibility(
                            Boolean.TRUE.equals(result) ? View.VISIBLE : View.GONE);
                }
                break;
            }
        }
    }
}
