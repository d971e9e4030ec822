/*
 * Holds only constants; the private constructor keeps the class from being instantiated. Both
 * paths are under the same blocker node.
 */
package com.cynetor.kernel.internal;

/** Kernel nodes the app writes. */
public final class KernelPaths {

    private KernelPaths() {
    }

    /** The wakelocks the user blocks, ';'-separated (boeffla wakelock blocker). */
    public static final String BLOCKED_WAKELOCKS = "/sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker";
    /** The kernel's own blocked wakelocks, ';'-separated. */
    public static final String DEFAULT_BLOCKED_WAKELOCKS = "/sys/class/misc/boeffla_wakelock_blocker/wakelock_blocker_default";
}
