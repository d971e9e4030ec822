package main;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.FileUtils;

import java.io.File;

import viewmodels.KlapseViewModel;

/**
 * The set-on-boot switches; kind tells which screen's values. Kind 2 (Klapse2): checked stores
 * every klapse parameter with its current value in the set-on-boot preferences, keyed by path;
 * unchecked removes them.
 */
public class BootSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int kind;

    public BootSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 2: {
                File[] files = new File(KlapseViewModel.PARAMETERS).listFiles();
                if (files == null) {
                    return;
                }
                SharedPreferences.Editor editor = App.prefs.edit();
                for (File file : files) {
                    if (checked) {
                        editor.putString(file.getPath(), FileUtils.readFileOrDefault(file.getPath()));
                    } else {
                        editor.remove(file.getPath());
                    }
                }
                editor.apply();
                break;
            }
        }
    }
}
