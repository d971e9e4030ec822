/*
 * Shows a three-channel gamma editor that reuses the RGB calibration layout. Each channel's text
 * box shows the stored gamma value, and its seek bar starts 30 steps higher. One TunaSeekListener
 * is attached to all three bars after the positions are set. onDestroy releases the bound views.
 */
package com.cynetor.kernel;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.settings.ColorSettings;

import java.util.List;

public class ColorControl$TunaGammaCalibration extends Activity {

    @InjectView(android.R.id.title)
    protected TextView tvDialogTitle;

    @InjectView(R.id.edit_red)
    protected EditText mRed;

    @InjectView(R.id.edit_green)
    protected EditText mGreen;

    @InjectView(R.id.edit_blue)
    protected EditText mBlue;

    @InjectView(R.id.seekbar_red)
    protected SeekBar sRed;

    @InjectView(R.id.seekbar_green)
    protected SeekBar sGreen;

    @InjectView(R.id.seekbar_blue)
    protected SeekBar sBlue;

    ColorSettings settings;

    /**
     * Holds the gamma values as strings in red, green, blue order; only the first three entries
     * are read.
     */
    List values;

    private SeekBar.OnSeekBarChangeListener seekListener = new TunaSeekListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The RGB layout is reused, so its color_palette view is present but never bound by this
        // activity.
        setContentView(R.layout.dialog_rgb_calibration);
        ButterKnife.inject(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        tvDialogTitle.setText(R.string.gamma_calibration_title);

        settings = new ColorSettings().getDeviceSettings();
        values = settings.getGammaValues();

        mRed.setText((CharSequence)values.get(0));
        mGreen.setText((CharSequence)values.get(1));
        mBlue.setText((CharSequence)values.get(2));

        sRed.setMax(settings.getGammaMax());
        sGreen.setMax(settings.getGammaMax());
        sBlue.setMax(settings.getGammaMax());

        // The bar shows the stored value plus 30, while the text box keeps the raw string: a
        // stored "-10" starts the bar at 20 and "0" starts it at 30. A sum outside 0 to the gamma
        // maximum is clamped by SeekBar.
        sRed.setProgress(Integer.parseInt((String)values.get(0)) + 30);
        sGreen.setProgress(Integer.parseInt((String)values.get(1)) + 30);
        sBlue.setProgress(Integer.parseInt((String)values.get(2)) + 30);

        sRed.setOnSeekBarChangeListener(seekListener);
        sGreen.setOnSeekBarChangeListener(seekListener);
        sBlue.setOnSeekBarChangeListener(seekListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
