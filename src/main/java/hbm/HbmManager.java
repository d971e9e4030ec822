package hbm;

import android.content.Context;
import android.content.Intent;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.services.AmbientLightSensorService;
import com.cynetor.kernel.utils.ShellUtils;

/**
 * The panel's high brightness mode: its hbm file is written through the root shell, or the
 * ambient light sensor service is started to switch it by the light.
 */
public class HbmManager {

    private static HbmManager instance;

    public static synchronized HbmManager getInstance() {
        if (instance == null) {
            instance = new HbmManager();
        }
        return instance;
    }

    /**
     * Switches high brightness mode on now, or, when automatic, starts the ambient light sensor
     * service that switches it by the light.
     */
    public void enable(Context context, boolean automatic) {
        if (automatic) {
            context.startService(new Intent(context, AmbientLightSensorService.class));
        } else {
            setEnabled(true);
        }
    }

    public void setEnabled(boolean enabled) {
        ShellUtils.runCommands(App.context.getString(R.string.echo,
                App.device.getColorsInstance().getHbmFile().getAbsolutePath(), enabled ? "1" : "0"));
    }
}
