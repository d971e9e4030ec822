/*
 * Runnable posted to the main thread by FlashTask when unpacking or starting the install fails. It
 * shows a short error toast there, because the flash itself runs on a worker thread.
 */
package com.cynetor.kernel.utils;

import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

class FlashErrorToast implements Runnable {

    final FlashTask task;

    FlashErrorToast(FlashTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(App.context, R.string.error_anykernel_flash, Toast.LENGTH_SHORT).show();
    }

}
