/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get, which the
 * public SDK does not expose. Any failure in the lookup or the call, such as the class being
 * absent off a device, gives "".
 */
package com.cynetor.kernel.utils;

import java.lang.reflect.Method;

public final class SystemProps {

    private SystemProps() {
    }

    /** The system property's value, or "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
