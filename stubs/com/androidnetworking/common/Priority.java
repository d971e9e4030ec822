// Stand-in for Fast Android Networking's Priority (not served by any registry here): the request priorities the app names.
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only MEDIUM here; the library also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
