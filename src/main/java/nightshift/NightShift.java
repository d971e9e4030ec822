package nightshift;

import android.content.Intent;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.nightshift.NightShiftService;

/**
 * Hands a night shift action (16677 apply, 16678 start time changed, 16679 end time changed) to
 * NightShiftService.
 */
public class NightShift implements Runnable {

    private final int mode;

    public NightShift(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        Intent intent = new Intent(App.context, NightShiftService.class);
        intent.putExtra(NightShiftService.START_APPLY_ACTION, mode);
        App.context.startService(intent);
    }
}
