/*
 * Empty final class at the root of the kernel package, without members.
 */
package com.cynetor.kernel;

public final class KernelRoot {
}
