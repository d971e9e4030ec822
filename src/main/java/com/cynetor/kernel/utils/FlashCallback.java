package com.cynetor.kernel.utils;

class FlashCallback extends ShellCallback {

    final FlashTask task;

    FlashCallback(FlashTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onFinished() {
        // cleanAfter carries the registerCallbacks flag. When it is set, the device reboots after
        // the install commands finish.
        if(task.cleanAfter) {
            ShellUtils.shutdown();
        }
    }

}
