/*
 * Carries out a deferred view change for a monitor fragment, on whatever thread it is posted to;
 * kind picks the fragment type and the change.
 */
package com.cynetor.kernel.fragments.system_health;

/**
 * A view update of the monitor fragments, posted to the main thread; kind tells which. Kind 0
 * (CpuFragmentLite) turns off the list's change animations, since its rows change every second.
 */
class UiRunnable implements Runnable {
    private final int kind;
    private final Object fragment;

    UiRunnable(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Kinds without a case do nothing.
        switch (kind) {
            case 0: {
                CpuFragmentLite cpuFragment = (CpuFragmentLite) fragment;
                // The view may be destroyed before this runs, so a missing binding skips the
                // change.
                if (cpuFragment.binding != null) {
                    cpuFragment.binding.recyclerView.setItemAnimator(null);
                }
                break;
            }
        }
    }
}
