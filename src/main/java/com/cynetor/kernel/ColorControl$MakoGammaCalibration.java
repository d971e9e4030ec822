/*
 * Offers a full-screen gamma editor of fifteen seek bars for the device. onCreate reads
 * ColorSettings, sets each bar's range and starting position from the stored gamma values,
 * attaches one shared GammaSeekListener and tags each bar with its matching gamma path. Values and
 * paths are two parallel lists read by position 0 to 14, so bar i always reads value i and is
 * tagged with path i. onDestroy releases the bound views.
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
import butterknife.Optional;

import com.cynetor.kernel.settings.ColorSettings;

import java.util.List;

public class ColorControl$MakoGammaCalibration extends Activity {

    @InjectView(android.R.id.title)
    protected TextView tvDialogTitle;

    /**
     * These fields are optional, so they stay null when the layout lacks the text boxes; onCreate
     * never touches them.
     */
    @InjectView(R.id.edit_red) @Optional
    protected EditText mRed;

    @InjectView(R.id.edit_green) @Optional
    protected EditText mGreen;

    @InjectView(R.id.edit_blue) @Optional
    protected EditText mBlue;

    @InjectView(R.id.seekbar_red_grays)
    protected SeekBar sRedGrays;

    @InjectView(R.id.seekbar_red_mids)
    protected SeekBar sRedMids;

    @InjectView(R.id.seekbar_red_blacks)
    protected SeekBar sRedBlacks;

    @InjectView(R.id.seekbar_red_whites)
    protected SeekBar sRedWhites;

    @InjectView(R.id.seekbar_green_grays)
    protected SeekBar sGreenGrays;

    @InjectView(R.id.seekbar_green_mids)
    protected SeekBar sGreenMids;

    @InjectView(R.id.seekbar_green_blacks)
    protected SeekBar sGreenBlacks;

    @InjectView(R.id.seekbar_green_whites)
    protected SeekBar sGreenWhites;

    @InjectView(R.id.seekbar_blue_grays)
    protected SeekBar sBlueGrays;

    @InjectView(R.id.seekbar_blue_mids)
    protected SeekBar sBlueMids;

    @InjectView(R.id.seekbar_blue_blacks)
    protected SeekBar sBlueBlacks;

    @InjectView(R.id.seekbar_blue_whites)
    protected SeekBar sBlueWhites;

    @InjectView(R.id.saturation)
    protected SeekBar sSaturation;

    @InjectView(R.id.contrast)
    protected SeekBar sContrast;

    @InjectView(R.id.brightness)
    protected SeekBar sBrightness;

    /**
     * These are the device-specific settings, loaded once in onCreate and then read for the
     * maximum, the values and the paths.
     */
    ColorSettings settings;

    /**
     * Holds the stored gamma values as strings, one per bar, in red, green, blue order followed by
     * saturation, contrast and brightness.
     */
    private List values;

    /**
     * One listener instance is shared by all fifteen bars; it is created with this activity when
     * the object is constructed, before onCreate runs.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new GammaSeekListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mako_gamma_calibration);
        // This must come after setContentView so the lookups find the inflated views; the required
        // ones throw if they are missing.
        ButterKnife.inject(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        tvDialogTitle.setText(R.string.gamma_calibration_title);

        // The settings object returned here supplies every maximum, value and path used below.
        settings = new ColorSettings().getDeviceSettings();
        values = settings.getGammaValues();

        // Every bar shares the single gamma maximum, including saturation, contrast and
        // brightness, so each position runs from 0 to that maximum.
        sRedGrays.setMax(settings.getGammaMax());
        sRedMids.setMax(settings.getGammaMax());
        sRedBlacks.setMax(settings.getGammaMax());
        sRedWhites.setMax(settings.getGammaMax());
        sGreenGrays.setMax(settings.getGammaMax());
        sGreenMids.setMax(settings.getGammaMax());
        sGreenBlacks.setMax(settings.getGammaMax());
        sGreenWhites.setMax(settings.getGammaMax());
        sBlueGrays.setMax(settings.getGammaMax());
        sBlueMids.setMax(settings.getGammaMax());
        sBlueBlacks.setMax(settings.getGammaMax());
        sBlueWhites.setMax(settings.getGammaMax());
        sSaturation.setMax(settings.getGammaMax());
        sContrast.setMax(settings.getGammaMax());
        sBrightness.setMax(settings.getGammaMax());

        // Each value must be a decimal integer string: "12" gives 12, while "12.5" makes
        // Integer.parseInt throw NumberFormatException. The list needs at least fifteen entries or
        // get throws IndexOutOfBoundsException. A value above the maximum is clamped by SeekBar.
        sRedGrays.setProgress(Integer.parseInt((String)values.get(0)));
        sRedMids.setProgress(Integer.parseInt((String)values.get(1)));
        sRedBlacks.setProgress(Integer.parseInt((String)values.get(2)));
        sRedWhites.setProgress(Integer.parseInt((String)values.get(3)));
        sGreenGrays.setProgress(Integer.parseInt((String)values.get(4)));
        sGreenMids.setProgress(Integer.parseInt((String)values.get(5)));
        sGreenBlacks.setProgress(Integer.parseInt((String)values.get(6)));
        sGreenWhites.setProgress(Integer.parseInt((String)values.get(7)));
        sBlueGrays.setProgress(Integer.parseInt((String)values.get(8)));
        sBlueMids.setProgress(Integer.parseInt((String)values.get(9)));
        sBlueBlacks.setProgress(Integer.parseInt((String)values.get(10)));
        sBlueWhites.setProgress(Integer.parseInt((String)values.get(11)));
        sSaturation.setProgress(Integer.parseInt((String)values.get(12)));
        sContrast.setProgress(Integer.parseInt((String)values.get(13)));
        sBrightness.setProgress(Integer.parseInt((String)values.get(14)));

        // Listeners are attached only after the initial positions are set, so those setProgress
        // calls do not reach GammaSeekListener.
        sRedGrays.setOnSeekBarChangeListener(seekListener);
        sRedMids.setOnSeekBarChangeListener(seekListener);
        sRedBlacks.setOnSeekBarChangeListener(seekListener);
        sRedWhites.setOnSeekBarChangeListener(seekListener);
        sGreenGrays.setOnSeekBarChangeListener(seekListener);
        sGreenMids.setOnSeekBarChangeListener(seekListener);
        sGreenBlacks.setOnSeekBarChangeListener(seekListener);
        sGreenWhites.setOnSeekBarChangeListener(seekListener);
        sBlueGrays.setOnSeekBarChangeListener(seekListener);
        sBlueMids.setOnSeekBarChangeListener(seekListener);
        sBlueBlacks.setOnSeekBarChangeListener(seekListener);
        sBlueWhites.setOnSeekBarChangeListener(seekListener);
        sSaturation.setOnSeekBarChangeListener(seekListener);
        sContrast.setOnSeekBarChangeListener(seekListener);
        sBrightness.setOnSeekBarChangeListener(seekListener);

        // Each tag pairs a bar with the gamma path at the same index as its value, so a handler
        // given the bar can read its path from the tag. getGammaPaths must return a List of at
        // least fifteen strings here; the cast fails if it returns a String, a case ColorControl
        // handles separately.
        sRedGrays.setTag(((List<String>) settings.getGammaPaths()).get(0));
        sRedMids.setTag(((List<String>) settings.getGammaPaths()).get(1));
        sRedBlacks.setTag(((List<String>) settings.getGammaPaths()).get(2));
        sRedWhites.setTag(((List<String>) settings.getGammaPaths()).get(3));
        sGreenGrays.setTag(((List<String>) settings.getGammaPaths()).get(4));
        sGreenMids.setTag(((List<String>) settings.getGammaPaths()).get(5));
        sGreenBlacks.setTag(((List<String>) settings.getGammaPaths()).get(6));
        sGreenWhites.setTag(((List<String>) settings.getGammaPaths()).get(7));
        sBlueGrays.setTag(((List<String>) settings.getGammaPaths()).get(8));
        sBlueMids.setTag(((List<String>) settings.getGammaPaths()).get(9));
        sBlueBlacks.setTag(((List<String>) settings.getGammaPaths()).get(10));
        sBlueWhites.setTag(((List<String>) settings.getGammaPaths()).get(11));
        sSaturation.setTag(((List<String>) settings.getGammaPaths()).get(12));
        sContrast.setTag(((List<String>) settings.getGammaPaths()).get(13));
        sBrightness.setTag(((List<String>) settings.getGammaPaths()).get(14));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the nineteen view references set by inject in onCreate.
        ButterKnife.reset(this);
    }
}
