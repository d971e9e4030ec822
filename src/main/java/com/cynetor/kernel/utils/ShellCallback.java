/*
 * No-op base for shell callbacks; subclasses override onFinished or onResult.
 */
package com.cynetor.kernel.utils;

import java.util.ArrayList;

public class ShellCallback {
    public void onFinished() {}

    public void onResult(ArrayList<String> output) {}
}
