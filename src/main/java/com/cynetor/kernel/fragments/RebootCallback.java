/*
 * Shell callback used by the auto flash reboot dialog. Once the queued shell commands finish, it
 * shuts the shell down.
 */
package com.cynetor.kernel.fragments;

import com.cynetor.kernel.utils.ShellCallback;
import com.cynetor.kernel.utils.ShellUtils;

class RebootCallback extends ShellCallback {
    final BackupRestore$AutoFlashReboot reboot;

    RebootCallback(BackupRestore$AutoFlashReboot autoFlashReboot) {
        super();
        this.reboot = autoFlashReboot;
    }

    @Override
    public void onFinished() {
        // Runs only after the commands have finished, so shutting down here cannot cut off the
        // reboot sequence partway.
        ShellUtils.shutdown();
    }

}
