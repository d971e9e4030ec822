/*
 * Shell callback that stores command output in preferences under the tag passed in, joining the
 * lines with tabs, so lines "a" and "b" become "a\tb". The tag must be a String or the cast fails,
 * and a null result stores nothing.
 */
package com.cynetor.kernel.views;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.ShellCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

class ShellOutputSaver extends ShellCallback {
    final Object tag;
    final ImageViewSetOnBoot boot;

    ShellOutputSaver(ImageViewSetOnBoot boot, Object tag) {
        this.boot = boot;
        this.tag = tag;
    }

    @Override
    public void onResult(ArrayList result) {
        if (result != null) {
            String joined = StringUtils.join(result, "\t");
            App.prefs.edit().putString((String) tag, joined).apply();
        }
    }

    @Override
    public void onFinished() {

    }
}
