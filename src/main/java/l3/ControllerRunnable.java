package l3;

import c4.NightShiftController;

/**
 * A job for the night shift controller; job 0 starts it.
 */
public class ControllerRunnable implements Runnable {

    private final NightShiftController controller;
    private final int job;

    public ControllerRunnable(NightShiftController controller, int job) {
        this.controller = controller;
        this.job = job;
    }

    @Override
    public void run() {
        switch (job) {
            case 0:
                controller.start();
                break;
        }
    }
}
