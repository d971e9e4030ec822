package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.color_control.KlapseItem;
import com.cynetor.kernel.color_control.KlapseItems;
import com.cynetor.kernel.utils.FileUtils;

/**
 * The set-on-boot switches; kind tells which screen's values. Kind 1 (Klapse): checked stores
 * every /sys/klapse file with its current value in the set-on-boot preferences, keyed by path;
 * unchecked removes them.
 */
public class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int kind;

    public SwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1: {
                SharedPreferences.Editor editor = App.prefs.edit();
                for (Object object : KlapseItems.INSTANCE.items) {
                    String path = ((KlapseItem) object).path;
                    if (checked) {
                        editor.putString(path, FileUtils.readFileOrDefault(path));
                    } else {
                        editor.remove(path);
                    }
                }
                editor.apply();
                break;
            }
        }
    }
}
